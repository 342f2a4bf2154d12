// Stand-in for the IBM i (jt400's record-level access): a keyed read is a SELECT on LIB.FILE of
// the embedded H2 host database where the key fields equal the key values.
package com.ibm.as400.access;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A file read by key, given by its member path /QSYS.LIB/LIB.LIB/FILE.FILE/MBR.MBR.
 */
public class KeyedFile {

	public static final int READ_ONLY = 0;
	public static final int COMMIT_LOCK_LEVEL_NONE = 3;

	private final AS400 system;
	private final String path;
	private RecordFormat format;

	public KeyedFile(AS400 system, String path) {
		this.system = system;
		this.path = path;
	}

	public void setRecordFormat(RecordFormat format) throws PropertyVetoException {
		this.format = format;
	}

	public void open(int openType, int blockingFactor, int commitLockLevel) throws AS400Exception, AS400SecurityException, InterruptedException, IOException {
		if (format == null) format = AS400FileRecordDescription.format(system, path);
		system.getHostConnection();
	}

	/** Each read is a query of its own, so nothing stays open to close. */
	public void close() throws AS400Exception, AS400SecurityException, InterruptedException, IOException {
	}

	/**
	 * The first record whose key fields equal the key values, or null. Text is compared without
	 * trailing blanks, as the IBM i pads character fields; numbers are compared as numbers.
	 */
	public Record read(Object[] key) throws AS400Exception, AS400SecurityException, InterruptedException, IOException {
		StringBuilder sql = new StringBuilder("SELECT * FROM " + format.library + "." + format.file + " WHERE 1=1");
		for (int i = 0; i < key.length && i < format.keys.size(); i++)
			sql.append(key[i] instanceof BigDecimal ? " AND " + format.keys.get(i) + " = ?"
					: " AND RTRIM(" + format.keys.get(i) + ") = RTRIM(?)");
		try (PreparedStatement ps = system.getHostConnection().prepareStatement(sql + " FETCH FIRST 1 ROW ONLY")) {
			for (int i = 0; i < key.length && i < format.keys.size(); i++) ps.setObject(i + 1, key[i]);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? new Record(rs) : null;
			}
		} catch (SQLException e) {
			throw new AS400Exception(new AS400Message("STI0002", e.getMessage()));
		}
	}
}
