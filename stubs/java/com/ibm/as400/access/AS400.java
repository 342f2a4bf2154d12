// Stand-in for the IBM i (jt400's AS400 system): its services are one JDBC connection to the
// embedded H2 host database, signed on as the same user profile.
package com.ibm.as400.access;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * An IBM i system signed on as one user profile.
 */
public class AS400 {

	public static final int RECORDACCESS = 4;

	private final String user;
	private final String password;
	private Connection connection;

	public AS400(String system, String user, String password) {
		this.user = user;
		this.password = password;
	}

	/** Signs on; a wrong password is refused. */
	public void connectService(int service) throws AS400SecurityException, IOException {
		getHostConnection();
	}

	public void disconnectService(int service) {
		disconnectAllServices();
	}

	public void disconnectAllServices() {
		try {
			if (connection != null) connection.close();
		} catch (SQLException e) {
			// already gone
		}
		connection = null;
	}

	/** Stand-in only: the host database connection that record access and program calls use. */
	public Connection getHostConnection() throws AS400SecurityException {
		try {
			if (connection == null || connection.isClosed()) connection = AS400JDBCDriver.open(user, password);
			return connection;
		} catch (SQLException e) {
			throw new AS400SecurityException(e.getMessage());
		}
	}
}
