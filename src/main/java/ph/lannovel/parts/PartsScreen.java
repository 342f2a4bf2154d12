package ph.lannovel.parts;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import ph.lannovel.MLookAndFeel.lang.MColor;
import ph.lannovel.MLookAndFeel.lang.MFont;
import ph.lannovel.MLookAndFeel.swing.MInternalFrame;
import ph.lannovel.MLookAndFeel.swing.Statics;
import ph.lannovel.connection.AccessAS;
import ph.lannovel.lang.MObject;
import ph.lannovel.lang.MRSMapper;

/**
 * A Genuine Parts screen: the inputs its class takes at the top, what the class returns in fields
 * and tables below. Its class works on the sign-on's connection and AS400.
 */
@SuppressWarnings("serial")
abstract class PartsScreen extends MInternalFrame {

	final JTable table = new JTable();
	final JScrollPane tableScroll;

	PartsScreen(String title) {
		setTitle(title);
		setSize(932, 630);
		tableScroll = table(table, 260, 330);
	}

	/**Opens the screen on the desktop pane.**/
	public void open() {
		Statics.desktopPane.add(this);
		shows();
		toFront();
		load();
	}

	/**Shows what the screen has without an input; a screen with inputs waits for its search.**/
	void load() {
	}

	JScrollPane table(JTable table, int y, int height) {
		JScrollPane scroll = new JScrollPane(table);
		scroll.setBounds(50, y, 830, height);
		getContentPane().add(scroll);
		return scroll;
	}

	JLabel label(String text, int x, int y) {
		JLabel label = new JLabel(text);
		label.setFont(MFont.robotoLight(13));
		label.setForeground(MColor.MSilver);
		label.setBounds(x, y, 150, 20);
		getContentPane().add(label);
		return label;
	}

	JTextField field(String text, int x, int y) {
		label(text, x, y);
		JTextField field = new JTextField();
		field.setFont(MFont.robotoLight(15));
		field.setBounds(x, y + 18, 150, 26);
		getContentPane().add(field);
		return field;
	}

	/**A value the class returns, shown under its label.**/
	JLabel value(String text, int x, int y) {
		label(text, x, y);
		JLabel value = label("", x, y + 18);
		value.setFont(MFont.robotoLight(16));
		value.setForeground(Color.DARK_GRAY);
		return value;
	}

	JButton button(String text, int x, int y, ActionListener action) {
		JButton button = new JButton(text);
		button.setFont(MFont.robotoLight(14));
		button.setBounds(x, y, 160, 28);
		button.addActionListener(action);
		getContentPane().add(button);
		return button;
	}

	<T extends MObject> T joined(T object) {
		object.setConnection(AccessAS.getConnection());
		object.setAS400System(AccessAS.getAS400());
		return object;
	}

	/**@return whether every field is filled; says so when one is empty**/
	boolean filled(JTextField... fields) {
		for (JTextField field : fields) {
			if (field.getText().trim().isEmpty()) {
				clear(table);
				statePane("Fill in the fields", "Each field of this search is needed.");
				return false;
			}
		}
		hideStatePane();
		return true;
	}

	void clear(JTable table) {
		table.setModel(new DefaultTableModel());
	}

	/**
	 * Shows the beans in the table, a row each, the values of their @Column fields in order;
	 * says so when there are none.
	 */
	boolean showRows(List<?> beans, String... headers) {
		DefaultTableModel model = new DefaultTableModel(headers, 0);
		try {
			for (Object bean : beans) {
				List<Object> row = new ArrayList<>();
				for (Field field : bean.getClass().getDeclaredFields()) {
					if (field.getAnnotation(Column.class) == null) {
						continue;
					}
					field.setAccessible(true);
					row.add(field.get(bean));
				}
				model.addRow(row.toArray());
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		table.setModel(model);
		return found(!beans.isEmpty());
	}

	/**Shows the rows of a result set in a table, with its column labels.**/
	boolean showRows(JTable table, ResultSet rs) {
		DefaultTableModel model = new DefaultTableModel();
		try {
			model = MRSMapper.tableModel(rs.getMetaData());
			while (rs.next()) {
				model.addRow(MRSMapper.row(rs));
			}
		} catch (SQLException | NullPointerException e) {
			e.printStackTrace();
		}
		table.setModel(model);
		return model.getRowCount() > 0;
	}

	boolean found(boolean found) {
		if (found) {
			hideStatePane();
		} else {
			statePane("No record found", "Nothing matches this search.");
		}
		return found;
	}
}
