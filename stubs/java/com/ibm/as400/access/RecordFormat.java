// Stand-in for the IBM i (jt400): the record format of a file of the embedded H2 host database,
// with the key fields a keyed read compares.
package com.ibm.as400.access;

import java.util.ArrayList;
import java.util.List;

/**
 * Record format of a file: its library, name and key fields.
 */
public class RecordFormat {

	final String library;
	final String file;
	final List<String> keys = new ArrayList<>();

	RecordFormat(String library, String file) {
		this.library = library;
		this.file = file;
	}

	public void addKeyFieldDescription(String name) {
		keys.add(name.toUpperCase());
	}
}
