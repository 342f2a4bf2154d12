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
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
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

	/** DB2 for i spellings that H2 lacks, one group each (see rewrite); literals are kept. */
	private static final Pattern DB2 = Pattern.compile(String.join("|",
			"'(\\d\\d)/'\\s*\\|\\|\\s*'(\\d\\d)/'\\s*\\|\\|\\s*(\\w+\\s*\\([^()]*\\)|\\((?:[^()]|\\([^()]*\\))*\\))", // '12/'||'31/'||YEAR(..)
			"(?<=[=<>]\\s{0,9})'(\\d{1,2}/\\d{1,2}/\\d{4})'", // = '12/31/2020'
			"('(?:[^']|'')*'|\"[^\"]*\")", // other literals and quoted names
			"\\bchar\\s*\\(\\s*([\\w.]+)\\s*,\\s*usa\\s*\\)", // char(x, USA)
			"\\bdate\\s*\\(\\s*'([^']*)'\\s*\\)", // date('...')
			"\\bcurrent_date\\s*-\\s*([a-z_][\\w.]*)\\b(?!\\s*\\()", // CURRENT_DATE - column
			"(?<=[\\d)])\\s+(day|month|year)s?\\b(?!\\s*\\()", // labelled duration: 1 MONTH
			"([a-z_][\\w@$]*#)", // ROW#
			",(\\s*[\\w.]+(?:\\s+(?!(?:left|right|inner|full|join)\\b)\\w+)?\\s+(?:(?:left|right|inner|full)\\s+(?:outer\\s+)?)?join\\b)", // a, b LEFT JOIN
			"\\bdate\\s*\\(\\s*([a-z_][\\w.]*)\\s*\\)"), // date(column) of a USA date text
			Pattern.CASE_INSENSITIVE);

	/** A date in USA format, which DB2 for i takes wherever it takes a date. */
	private static final Pattern USA = Pattern.compile("(\\d{1,2})/(\\d{1,2})/(\\d{4})");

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
	 * Opens the host database as a user profile; H2 refuses a wrong or empty password. A new
	 * database is first created by an internal administrator and loaded with standin/schema.sql.
	 */
	static synchronized Connection open(String user, String password) throws SQLException {
		File dir = new File(System.getProperty("standin.dir", "target/standin")).getAbsoluteFile();
		String url = "jdbc:h2:file:" + dir.getPath().replace('\\', '/') + "/MMPCPROD;MODE=DB2;AUTO_SERVER=TRUE;NON_KEYWORDS=KEY,VALUE,YEAR";
		if (!new File(dir, "MMPCPROD.mv.db").exists()) {
			try (Connection admin = DriverManager.getConnection(url, "QSECOFR", UUID.randomUUID().toString());
					InputStreamReader script = new InputStreamReader(AS400JDBCDriver.class.getResourceAsStream(
							"/standin/schema.sql"), StandardCharsets.UTF_8)) {
				org.h2.tools.RunScript.execute(admin, script);
				defaults(admin);
			} catch (SQLException | java.io.IOException | RuntimeException e) {
				File[] files = dir.listFiles((d, n) -> n.startsWith("MMPCPROD."));
				for (int i = 0; files != null && i < files.length; i++) files[i].delete();
				throw e instanceof SQLException ? (SQLException) e : new SQLException("stand-in schema: " + e, e);
			}
		}
		return DriverManager.getConnection(url, user == null ? "" : user.trim(), password == null ? "" : password);
	}

	/** Gives every table column without a default the DDS default: blanks, zero, 0001-01-01, 00:00:00. */
	private static void defaults(Connection admin) throws SQLException {
		List<String> alter = new ArrayList<>();
		try (Statement s = admin.createStatement(); ResultSet c = s.executeQuery("SELECT C.TABLE_SCHEMA, C.TABLE_NAME, COLUMN_NAME,"
				+ " DATA_TYPE FROM INFORMATION_SCHEMA.COLUMNS C JOIN INFORMATION_SCHEMA.TABLES T ON T.TABLE_SCHEMA = C.TABLE_SCHEMA"
				+ " AND T.TABLE_NAME = C.TABLE_NAME WHERE TABLE_TYPE = 'BASE TABLE' AND COLUMN_DEFAULT IS NULL"
				+ " AND C.TABLE_SCHEMA <> 'INFORMATION_SCHEMA'")) {
			while (c.next()) {
				String type = c.getString(4);
				alter.add("ALTER TABLE \"" + c.getString(1) + "\".\"" + c.getString(2) + "\" ALTER COLUMN \"" + c.getString(3)
						+ "\" SET DEFAULT " + (type.contains("CHAR") ? "''" : type.equals("DATE") ? "DATE '0001-01-01'"
						: type.startsWith("TIME") ? "TIME '00:00:00'" : "0"));
			}
			for (String a : alter) s.execute(a);
		}
	}

	/**
	 * Rewrites only what DB2 for i accepts and H2 does not: a USA date built from parts or compared
	 * as a literal, char(x, USA) as MM/DD/YYYY, date('...'), CURRENT_DATE - column as days,
	 * labelled durations as intervals, names ending in # quoted in upper case, the comma before
	 * "b LEFT JOIN c ON a.x = c.x" as CROSS JOIN, so that the ON clause sees a, and date(column) of
	 * a USA date text.
	 */
	static String rewrite(String sql) {
		Matcher m = DB2.matcher(sql);
		StringBuilder out = new StringBuilder();
		while (m.find()) {
			String to;
			if (m.group(1) != null) to = "CAST(" + m.group(3) + " || '-" + m.group(1) + "-" + m.group(2) + "' AS DATE)";
			else if (m.group(4) != null) to = "'" + iso(m.group(4)) + "'";
			else if (m.group(5) != null) to = m.group(5);
			else if (m.group(6) != null) to = "TO_CHAR(" + m.group(6) + ", 'MM/DD/YYYY')";
			else if (m.group(7) != null) to = "CAST('" + iso(m.group(7)) + "' AS DATE)";
			else if (m.group(8) != null) to = "DATEDIFF(DAY, " + m.group(8) + ", CURRENT_DATE)";
			else if (m.group(9) != null) to = m.group(9).equalsIgnoreCase("year") ? " * INTERVAL '12' MONTH" : " * INTERVAL '1' " + m.group(9).toUpperCase();
			else if (m.group(10) != null) to = '"' + m.group(10).toUpperCase() + '"';
			else if (m.group(11) != null) to = " CROSS JOIN" + m.group(11);
			else to = "CAST(PARSEDATETIME(TRIM(" + m.group(12) + "), 'M/d/yyyy') AS DATE)";
			m.appendReplacement(out, Matcher.quoteReplacement(to));
		}
		return m.appendTail(out).toString();
	}

	/** A USA date as ISO text; other text unchanged. */
	static String iso(String text) {
		Matcher m = USA.matcher(text.trim());
		return m.matches() ? String.format("%s-%02d-%02d", m.group(3), Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))) : text;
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
			if (name.startsWith("set") && args != null && args.length > 1 && args[0] instanceof Integer) {
				// a USA date given for a date, or where H2 cannot tell the type (BETWEEN ? AND ?)
				if (target instanceof PreparedStatement && args[1] instanceof String && USA.matcher(((String) args[1]).trim()).matches()) {
					ParameterMetaData p = ((PreparedStatement) target).getParameterMetaData();
					int type = p.getParameterType((Integer) args[0]);
					if (type == Types.DATE || type == Types.VARCHAR && p.getPrecision((Integer) args[0]) == 0) args[1] = iso((String) args[1]);
				}
				parameters.put((Integer) args[0], args[1]);
			}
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
					throw new SQLException("Stand-in: no current row to read a column from.", "HY109", cause);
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
