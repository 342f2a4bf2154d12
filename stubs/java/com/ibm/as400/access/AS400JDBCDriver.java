// Stand-in for the IBM i (jt400's JDBC driver): answers jdbc:as400: URLs from the embedded H2
// host database MMPCPROD (DB2 mode) in the folder of system property standin.dir.
package com.ibm.as400.access;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * JDBC driver for {@code jdbc:as400://HOST;naming=sql;libraries=LIB1,LIB2}: opens the host
 * database as the signing-on user (an H2 user is an IBM i user profile), sets the library list as
 * the schema search path and rewrites the DB2 for i spellings H2 lacks.
 */
public class AS400JDBCDriver implements Driver {

	static {
		try {
			DriverManager.registerDriver(new AS400JDBCDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** String literals and quoted names (kept), names ending in #, char(x, USA), date('...'). */
	private static final Pattern DB2 = Pattern.compile("('(?:[^']|'')*'|\"[^\"]*\")"
			+ "|\\bchar\\s*\\(\\s*([\\w.]+)\\s*,\\s*usa\\s*\\)|\\bdate\\s*\\(\\s*'([^']*)'\\s*\\)"
			+ "|([A-Za-z_][\\w@$]*#)", Pattern.CASE_INSENSITIVE);

	private static final Pattern USA = Pattern.compile("(\\d\\d)/(\\d\\d)/(\\d{4})");

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith("jdbc:as400:");
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) return null;
		Matcher m = Pattern.compile(";libraries=([^;]*)", Pattern.CASE_INSENSITIVE).matcher(url);
		String libraries = m.find() ? m.group(1).replace(" ", "").toUpperCase() : "";
		Connection connection = open(info.getProperty("user"), info.getProperty("password"));
		if (!libraries.isEmpty()) try (Statement s = connection.createStatement()) {
			s.execute("SET SCHEMA " + libraries.split(",")[0]);
			s.execute("SET SCHEMA_SEARCH_PATH " + libraries);
		} catch (SQLException e) {
			connection.close();
			throw e;
		}
		return (Connection) wrap(connection, Connection.class, null);
	}

	/**
	 * Opens the host database as a user profile; a wrong or empty password is refused. A new
	 * database is first created by an internal administrator and loaded with standin/schema.sql.
	 */
	public static synchronized Connection open(String user, String password) throws SQLException {
		File dir = new File(System.getProperty("standin.dir", "target/standin")).getAbsoluteFile();
		String url = "jdbc:h2:file:" + dir.getPath().replace('\\', '/') + "/MMPCPROD;MODE=DB2;AUTO_SERVER=TRUE";
		if (!new File(dir, "MMPCPROD.mv.db").exists()) {
			try (Connection admin = DriverManager.getConnection(url, "QSECOFR", UUID.randomUUID().toString());
					InputStreamReader script = new InputStreamReader(AS400JDBCDriver.class.getResourceAsStream(
							"/standin/schema.sql"), StandardCharsets.UTF_8)) {
				org.h2.tools.RunScript.execute(admin, script);
			} catch (SQLException | java.io.IOException | RuntimeException e) {
				for (File f : dir.listFiles((d, n) -> n.startsWith("MMPCPROD."))) f.delete();
				throw e instanceof SQLException ? (SQLException) e : new SQLException("stand-in schema: " + e, e);
			}
		}
		if (user == null || user.isEmpty() || password == null || password.isEmpty())
			throw new SQLException("Password or user profile is not valid.", "08004");
		return DriverManager.getConnection(url, user.trim(), password);
	}

	/** Rewrites only what DB2 for i accepts and H2 does not. */
	static String rewrite(String sql) {
		Matcher m = DB2.matcher(sql);
		StringBuilder out = new StringBuilder();
		while (m.find()) {
			String to;
			if (m.group(1) != null) to = m.group(1);
			else if (m.group(2) != null) to = "TO_CHAR(" + m.group(2) + ", 'MM/DD/YYYY')";
			else if (m.group(3) != null) to = "DATE '" + USA.matcher(m.group(3).trim()).replaceFirst("$3-$1-$2") + "'";
			else to = '"' + m.group(4).toUpperCase() + '"';
			m.appendReplacement(out, Matcher.quoteReplacement(to));
		}
		return m.appendTail(out).toString();
	}

	/** Wraps a JDBC object so that SQL is rewritten and results are wrapped in turn. */
	static Object wrap(Object target, Class<?> type, String sql) {
		return Proxy.newProxyInstance(AS400JDBCDriver.class.getClassLoader(), new Class<?>[] {type},
				new Wrapper(target, sql));
	}

	private static class Wrapper implements InvocationHandler {
		final Object target;
		final String sql;
		final TreeMap<Integer, Object> parameters = new TreeMap<>();
		int resultSet = 1;
		ResultSet more;

		Wrapper(Object target, String sql) {
			this.target = target;
			this.sql = sql;
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			String name = method.getName();
			if (name.equals("equals")) return proxy == args[0];
			if (args != null && args.length > 0 && args[0] instanceof String
					&& (name.startsWith("prepare") || name.startsWith("execute") || name.equals("addBatch")))
				args[0] = rewrite((String) args[0]);
			if (name.startsWith("set") && args != null && args.length > 1 && args[0] instanceof Integer)
				parameters.put((Integer) args[0], args[1]);
			if (name.startsWith("execute")) resultSet = 1;
			if (target instanceof CallableStatement && resultSet > 1) {
				if (name.equals("getResultSet")) return more;
				if (name.equals("getMoreResults")) return nextResultSet();
			}
			Object result;
			try {
				result = method.invoke(target, args);
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				// jt400 reports reading a column with no current row as HY109, H2 as 02000.
				if (target instanceof ResultSet && cause instanceof SQLException
						&& "02000".equals(((SQLException) cause).getSQLState()))
					throw new SQLException("Cursor position not valid.", "HY109", cause);
				throw cause;
			}
			if (target instanceof CallableStatement && name.equals("getMoreResults") && !(Boolean) result)
				return nextResultSet();
			Class<?> type = method.getReturnType();
			if (result != null && List.of(ResultSet.class, Statement.class, PreparedStatement.class,
					CallableStatement.class).contains(type))
				return wrap(result, type, args != null && args.length > 0 && args[0] instanceof String ? (String) args[0] : null);
			return result;
		}

		/**
		 * A program with several result sets is one alias: result set n is the same call with n as
		 * an extra last argument (jt400's getMoreResults); false when the alias has no such form.
		 */
		private boolean nextResultSet() throws SQLException {
			resultSet++;
			if (more != null) more.close();
			more = null;
			if (sql == null || !sql.trim().endsWith(")")) return false;
			String call = sql.trim().substring(0, sql.trim().length() - 1) + (parameters.isEmpty() ? "?)" : ", ?)");
			Connection connection = ((Statement) target).getConnection();
			try {
				CallableStatement next = connection.prepareCall(call);
				for (var p : parameters.entrySet()) next.setObject(p.getKey(), p.getValue());
				next.setInt(parameters.size() + 1, resultSet);
				more = (ResultSet) wrap(next.executeQuery(), ResultSet.class, null);
				return true;
			} catch (SQLException e) {
				return false;
			}
		}
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
