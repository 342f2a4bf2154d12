/*
 * Keeps one connection to the local database, opened on first use, and runs each query or update
 * as a new statement on it. Callers pass whole SQL text and get back a result set or an update
 * count. APPDATA must be set.
 */
package ph.lannovel.lang;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The local Derby database beside the offline one (%APPDATA%\MMPC\MMPCISTD), default schema
 * MMPCISTD, holding tmpmdlclr(MDLCDE, CLRCD). It is created when missing.
 */
public class MLocalDatabase {

	private static Connection connection;

	private static Connection getConnection() throws SQLException {
		// A closed connection is reopened here, and the table check below runs again, so tmpmdlclr
		// is created only when the metadata does not find it.
		if (connection == null || connection.isClosed()) {
			String appDataLib = System.getenv("APPDATA").toString();
			connection = DriverManager.getConnection("jdbc:derby:" + appDataLib + "\\MMPC\\MMPCISTD;create=true", "MMPCISTD", "MMPCISTD");
			if (!connection.getMetaData().getTables(null, "MMPCISTD", "TMPMDLCLR", null).next()) {
				connection.createStatement().executeUpdate("create table tmpmdlclr (MDLCDE varchar(20), CLRCD varchar(20))");
			}
		}
		return connection;
	}

	public static ResultSet executeSQL(String SQLQuery) throws SQLException {
		return getConnection().createStatement().executeQuery(SQLQuery);
	}

	public static int executeSQLUpdate(String SQLQuery) throws SQLException {
		return getConnection().createStatement().executeUpdate(SQLQuery);
	}
}
