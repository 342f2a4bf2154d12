// Stand-in for the IBM i (jt400): retrieves a file's record format by checking that LIB.FILE
// exists in the embedded H2 host database.
package com.ibm.as400.access;

import java.io.IOException;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The record description of a file given by its path /QSYS.LIB/LIB.LIB/FILE.FILE.
 */
public class AS400FileRecordDescription {

	private final AS400 system;
	private final String path;

	public AS400FileRecordDescription(AS400 system, String path) {
		this.system = system;
		this.path = path;
	}

	public RecordFormat[] retrieveRecordFormat() throws AS400Exception, AS400SecurityException, InterruptedException, IOException {
		return new RecordFormat[] {format(system, path)};
	}

	static RecordFormat format(AS400 system, String path) throws AS400Exception, AS400SecurityException {
		String[] names = path.toUpperCase().replaceFirst("^/QSYS\\.LIB/", "").split("/");
		RecordFormat format = new RecordFormat(names[0].replaceFirst("\\.LIB$", ""), names.length > 1 ? names[1].replaceFirst("\\.FILE$", "") : "");
		try (Statement s = system.getHostConnection().createStatement()) {
			s.executeQuery("SELECT * FROM " + format.library + "." + format.file + " WHERE 1=0").close();
		} catch (SQLException e) {
			throw new AS400Exception(new AS400Message("STI0001", "Stand-in: no file " + format.library + "/" + format.file + "."));
		}
		return format;
	}
}
