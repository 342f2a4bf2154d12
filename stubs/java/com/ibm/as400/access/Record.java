// Stand-in for the IBM i (jt400): one record read from a file of the embedded H2 host database.
package com.ibm.as400.access;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * The fields of one record by name.
 */
public class Record {

	private final Map<String, Object> fields = new HashMap<>();

	Record(ResultSet row) throws SQLException {
		for (int i = 1; i <= row.getMetaData().getColumnCount(); i++)
			fields.put(row.getMetaData().getColumnLabel(i).toUpperCase(), row.getObject(i));
	}

	public Object getField(String name) {
		return fields.get(name.toUpperCase());
	}
}
