package ph.lannovel.lang;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 * Loads a CSV file into a table. The first line names the columns; each later line is one row.
 * Fields may be quoted with double quotes.
 */
public class MCSVLoader {

	private static final String SPLIT = ",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)";

	private final Connection connection;

	public MCSVLoader(Connection connection) {
		this.connection = connection;
	}

	/**
	 * @param truncateBeforeLoad empty the table first
	 * @throws Exception when the file is empty or a row does not fit the table; the table then keeps
	 * what it held before
	 */
	public void loadCSV(String csvFile, String tableName, boolean truncateBeforeLoad) throws Exception {
		connection.setAutoCommit(false);
		try (BufferedReader reader = new BufferedReader(new FileReader(csvFile))) {
			String header = reader.readLine();
			if (header == null) {
				throw new Exception("No columns in " + csvFile);
			}
			String[] columns = header.split(SPLIT);
			StringBuilder sql = new StringBuilder("insert into " + tableName + " (");
			for (int i = 0; i < columns.length; i++) {
				sql.append(i > 0 ? "," : "").append(unquote(columns[i]));
			}
			sql.append(") values (").append("?,".repeat(columns.length - 1)).append("?)");

			if (truncateBeforeLoad) {
				connection.createStatement().executeUpdate("delete from " + tableName);
			}
			try (PreparedStatement ps = connection.prepareStatement(sql.toString())) {
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.trim().isEmpty()) {
						continue;
					}
					String[] values = line.split(SPLIT, -1);
					for (int i = 0; i < columns.length; i++) {
						ps.setString(i + 1, i < values.length ? unquote(values[i]) : null);
					}
					ps.executeUpdate();
				}
			}
			connection.commit();
		} catch (Exception e) {
			connection.rollback();
			throw e;
		} finally {
			connection.setAutoCommit(true);
		}
	}

	private static String unquote(String field) {
		field = field.trim();
		if (field.length() > 1 && field.startsWith("\"") && field.endsWith("\"")) {
			field = field.substring(1, field.length() - 1).replace("\"\"", "\"");
		}
		return field;
	}
}
