package ph.lannovel.connection;

import com.ibm.as400.access.AS400;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import ph.lannovel.parts.util.PartsUtil;

/**
 * Sign-on to the IBM i named by the Parts settings (key Server, default localhost): one AS400
 * system and one JDBC connection with SQL naming, shared by the screens until sign-off.
 */
public class AccessAS {

	/**Signed-on user profile, null when nobody is signed on.**/
	public static String userid;

	/**Libraries of the names that the code leaves unqualified.**/
	public static final String LIBRARIES = "MVXBINT,MVXBWTY,ISPISLIB";

	private static AS400 as400;
	private static Connection connection;

	/**
	 * Signs on; a refused profile or password throws and leaves nobody signed on.
	 */
	public static void signOn(String user, String password) throws SQLException {
		String server = PartsUtil.getProperties("Server");
		if (server == null || server.trim().isEmpty()) {
			server = "localhost";
		}
		connection = DriverManager.getConnection("jdbc:as400://" + server.trim() + ";naming=sql;libraries=" + LIBRARIES, user, password);
		as400 = new AS400(server.trim(), user, password);
		userid = user.trim().toUpperCase();
	}

	public static Connection getConnection(){
		return connection;
	}

	public static AS400 getAS400(){
		return as400;
	}

	public static boolean isSignedOn(){
		return connection != null;
	}

	/**Closes the connection and the services, as MObject.logout does.**/
	public static void signOff(){
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (as400 != null) {
			as400.disconnectAllServices();
		}
		connection = null;
		as400 = null;
		userid = null;
	}
}
