// Stand-in for the IBM i (jt400): builds the integrated-file-system path of a file member, which
// the stand-in record access reads as LIB.FILE in the embedded H2 host database.
package com.ibm.as400.access;

/**
 * The path of a member of a file in a library.
 */
public class QSYSObjectPathName {

	private final String path;

	/** Member *FILE names the member with the file's own name (%FILE%). */
	public QSYSObjectPathName(String library, String object, String member, String type) {
		path = "/QSYS.LIB/" + library.toUpperCase() + ".LIB/" + object.toUpperCase() + ".FILE/"
				+ ("*FILE".equalsIgnoreCase(member) ? "%FILE%" : member.toUpperCase()) + "." + type.toUpperCase();
	}

	public String getPath() {
		return path;
	}
}
