package ph.lannovel.lang;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.swing.table.DefaultTableModel;

/**
 * Maps each row of a result set to a new object, setting each field whose @Column name matches a
 * column label, ignoring case. Fields with no column and columns with no field are skipped.
 */
public class MRSMapper<T> {

	public List<T> mapRersultSetToObject(ResultSet rs, Class<T> outputClass) {
		List<T> outputList = new ArrayList<>();
		if (rs == null) {
			return outputList;
		}
		try {
			ResultSetMetaData meta = rs.getMetaData();
			Map<Integer, Field> fields = new HashMap<>();
			for (Field field : outputClass.getDeclaredFields()) {
				Column column = field.getAnnotation(Column.class);
				if (column == null) {
					continue;
				}
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					if (meta.getColumnLabel(i).equalsIgnoreCase(column.name())) {
						field.setAccessible(true);
						fields.put(i, field);
					}
				}
			}
			while (rs.next()) {
				T bean = outputClass.getDeclaredConstructor().newInstance();
				for (Map.Entry<Integer, Field> entry : fields.entrySet()) {
					Object value = rs.getObject(entry.getKey());
					if (value != null) {
						entry.getValue().set(bean, convert(value, entry.getValue().getType()));
					}
				}
				outputList.add(bean);
			}
		} catch (SQLException | ReflectiveOperationException e) {
			e.printStackTrace();
		}
		return outputList;
	}

	/**Converts a column value to the type of the field it is set on.**/
	private static Object convert(Object value, Class<?> type) {
		if (type.isInstance(value)) {
			return value;
		}
		String text = value.toString();
		if (type == String.class) {
			return text;
		}
		if (type == int.class || type == Integer.class) {
			return new BigDecimal(text.trim()).intValue();
		}
		if (type == BigDecimal.class) {
			return new BigDecimal(text.trim());
		}
		if (type == char.class || type == Character.class) {
			return text.isEmpty() ? ' ' : text.charAt(0);
		}
		return value;
	}

	/** An empty table with the column labels of a result set. */
	public static DefaultTableModel tableModel(ResultSetMetaData metaData) throws SQLException {
		DefaultTableModel model = new DefaultTableModel();
		for (int column = 1; column <= metaData.getColumnCount(); column++) {
			model.addColumn(metaData.getColumnLabel(column));
		}
		return model;
	}

	/** The values of the current row of a result set. */
	public static Object[] row(ResultSet resultSet) throws SQLException {
		Object[] values = new Object[resultSet.getMetaData().getColumnCount()];
		for (int column = 1; column <= values.length; column++) {
			values[column - 1] = resultSet.getObject(column);
		}
		return values;
	}
}
