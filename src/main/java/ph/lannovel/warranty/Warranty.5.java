package ph.lannovel.warranty;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import ph.lannovel.lang.MObject;
import ph.lannovel.lang.logger.CErrorLogger;
import ph.lannovel.util.Utilities;

/**
 * Warranty lookups and claim detail updates, run on the inherited connection. Each call stores its
 * statement in the shared stmt field.
 */
public class Warranty extends MObject {

	/**
	 * Returns "NAME - BRANCH" for the dealer code, upper-cased and trimmed. If several rows match,
	 * the last one wins. Returns null when no row matches or the query fails. A null code throws
	 * NullPointerException.
	 */
	public String getDealerNameFromCode(String dealerCode) {
		String result = null;
		ResultSet rsx = null;
		String SQL = "SELECT NAME , BRANCH " + " FROM mvxbint.dlrdmt1105 "
				+ "WHERE DLRCDE=?";
		try {
			PreparedStatement ps = dbConnect.prepareStatement(SQL);
			ps.setString(1, dealerCode.toUpperCase().trim());
			stmt = ps;
			rsx = ps.executeQuery();
			while (rsx.next()) {
				result = rsx.getString("NAME").trim() + " - "
						+ rsx.getString("BRANCH").trim();
			}
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
			result = null;
		}
		return result;
	}

	/**
	 * Same lookup keyed on USERID. Returns "NAME - BRANCH", or null when nothing matches or the
	 * query fails.
	 */
	public String getDealerNameBranchFromUsername(String userName) {
		String result = null;
		ResultSet rsx = null;
		String SQL = "SELECT NAME , BRANCH " + " FROM mvxbint.dlrdmt1105 "
				+ "WHERE USERID=?";
		try {
			PreparedStatement ps = dbConnect.prepareStatement(SQL);
			ps.setString(1, userName.toUpperCase().trim());
			stmt = ps;
			rsx = ps.executeQuery();
			while (rsx.next()) {
				result = rsx.getString("NAME").trim() + " - "
						+ rsx.getString("BRANCH").trim();
			}
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
			result = null;
		}
		return result;
	}

	/**
	 * Same USERID lookup as getDealerNameBranchFromUsername, but returns only the trimmed NAME.
	 */
	public String getDealerNameFromUsername(String userName) {
		String result = null;
		ResultSet rsx = null;
		String SQL = "SELECT NAME , BRANCH " + " FROM mvxbint.dlrdmt1105 "
				+ "WHERE USERID=?";
		try {
			PreparedStatement ps = dbConnect.prepareStatement(SQL);
			ps.setString(1, userName.toUpperCase().trim());
			stmt = ps;
			rsx = ps.executeQuery();
			while (rsx.next()) {
				result = rsx.getString("NAME").trim();
			}
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
			result = null;
		}
		return result;
	}

	/**
	 * Rows for the engine's three-character prefix come first, then the generic rows (blank
	 * prefix) whose position code (column 0) and work code (column 2) pair is not already among
	 * them. For engine "4D56ABC" the prefix is "4D5". An engine number shorter than three
	 * characters throws StringIndexOutOfBoundsException. Returns null if either query fails.
	 */
	public DefaultTableModel getFlatRateList(String flatRateCode,
			String engineNumber, String modelCode) {
		DefaultTableModel temp = new DefaultTableModel(new Object[][] {}, 
				new String[] { "", "Position", "", "Work", "SubWork", "",
						"HRS", "MaxQTY" }) {
			Class[] columnTypes = new Class[] { String.class, String.class,
					String.class, String.class, String.class, String.class,
					String.class, String.class };
			boolean[] columnEditables = new boolean[] { false, false, false,
					false, false, false, false, false };

			public Class getColumnClass(int columnIndex) {
				return this.columnTypes[columnIndex];
			}

			public boolean isCellEditable(int row, int column) {
				return this.columnEditables[column];
			}
		};
		DefaultTableModel temp2 = new DefaultTableModel(new Object[][] {}, 
				new String[] { "", "Position", "", "Work", "SubWork", "",
						"HRS", "MaxQTY" }) {
			Class[] columnTypes = new Class[] { String.class, String.class,
					String.class, String.class, String.class, String.class,
					String.class, String.class };
			boolean[] columnEditables = new boolean[] { false, false, false,
					false, false, false, false, false };

			public Class getColumnClass(int columnIndex) {
				return this.columnTypes[columnIndex];
			}

			public boolean isCellEditable(int row, int column) {
				return this.columnEditables[column];
			}
		};
		DefaultTableModel tobeReturn = new DefaultTableModel(new Object[][] {},
				new String[] { "", "Position", "", "Work", "SubWork", "",
						"HRS", "MaxQTY" }) {
			private static final long serialVersionUID = 1L;

			Class[] columnTypes = new Class[] { String.class, String.class,
					String.class, String.class, String.class, String.class,
					String.class, String.class };
			boolean[] columnEditables = new boolean[] { false, false, false,
					false, false, false, false, false };

			public Class getColumnClass(int columnIndex) {
				return this.columnTypes[columnIndex];
			}

			public boolean isCellEditable(int row, int column) {
				return this.columnEditables[column];
			}
		};
		ResultSet rsx = null;
		try {
			String filler = getMMCModelCode(modelCode);
			// rates specific to the engine prefix
			String SQL = " SELECT WMPOCD, WMWOCD, WMFLRT, WMHSPN, WMHSPC,  WMADWO, WMHOUR, WMMXQT, WMHSPV, WRDESC, WWWOCD, WWDESC FROM mvxbwty.wfrtpml01, mvxbwty.wflart, mvxbwty.wwcdma where  WMPOCD=WRPOCD and WMWOCD=WWWOCD  and WMFLRT = ?"
					+ " "
					+ "and  WMHSPV=?";
			PreparedStatement ps = dbConnect.prepareStatement(SQL);
			ps.setString(1, filler);
			// Only the first three characters of the engine number select the engine-specific
			// rates.
			ps.setString(2, engineNumber.substring(0, 3));
			stmt = ps;
			rsx = ps.executeQuery();
			int y = 0;
			while (rsx.next()) {
				y++;
				temp.addRow(new Object[] { rsx.getString(1).trim(),
						rsx.getString("WRDESC").trim(),
						rsx.getString("WMWOCD").trim(),
						rsx.getString("WWDESC").trim(),
						rsx.getString("WMADWO").trim(),
						rsx.getString("WMHSPC").trim(),
						rsx.getString("WMHOUR").trim(),
						rsx.getString("WMMXQT").trim() });
			}
			// generic rates without an engine prefix
			SQL = " SELECT WMPOCD, WMWOCD, WMFLRT, WMHSPN, WMHSPC, WMADWO, WMHOUR, WMMXQT, WMHSPV, WRDESC, WWWOCD, WWDESC FROM mvxbwty.wfrtpml01, mvxbwty.wflart, mvxbwty.wwcdma where  WMPOCD=WRPOCD and WMWOCD=WWWOCD  and WMFLRT = ?"
					+ " " + "and  WMHSPV=''";
			PreparedStatement genericPs = dbConnect.prepareStatement(SQL);
			genericPs.setString(1, filler);
			stmt = genericPs;
			rsx = genericPs.executeQuery();
			int rowCount = temp.getRowCount();
			y = 0;
			int counter = 0;
			while (rsx.next()) {
				counter++;
				temp2.addRow(new Object[] { rsx.getString(1).trim(),
						rsx.getString("WRDESC").trim(),
						rsx.getString("WMWOCD").trim(),
						rsx.getString("WWDESC").trim(),
						rsx.getString("WMADWO").trim(),
						rsx.getString("WMHSPC").trim(),
						rsx.getString("WMHOUR").trim(),
						rsx.getString("WMMXQT").trim() });
			}
			// The engine-specific rows are copied first, so they come before every generic row in
			// the returned model.
			for (int x = 0; x <= temp.getRowCount() - 1; x++) {
				tobeReturn.addRow(new Object[] { temp.getValueAt(x, 0),
						temp.getValueAt(x, 1), temp.getValueAt(x, 2),
						temp.getValueAt(x, 3), temp.getValueAt(x, 4),
						temp.getValueAt(x, 5), temp.getValueAt(x, 6),
						temp.getValueAt(x, 7) });
			}
			// generic rates are added only where no engine-specific rate exists
			for (int x = 0; x <= temp2.getRowCount() - 1; x++) {
				// Both sides are trimmed before comparing, so padding from fixed-width database
				// columns does not stop a match.
				boolean itExist = checkifExisted(temp2.getValueAt(x, 0).toString().trim(),
						temp2.getValueAt(x, 2).toString().trim(), temp);
				if (itExist == false) {
					tobeReturn.addRow(new Object[] { temp2.getValueAt(x, 0),
							temp2.getValueAt(x, 1), temp2.getValueAt(x, 2),
							temp2.getValueAt(x, 3), temp2.getValueAt(x, 4),
							temp2.getValueAt(x, 5), temp2.getValueAt(x, 6),
							temp2.getValueAt(x, 7) });
				}
			}
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
			return null;
		}
		return tobeReturn;
	}

	/**
	 * Maps a model code to the code the flat-rate table uses in WMFLRT. The model code is trimmed
	 * but not upper-cased, unlike the dealer lookups.
	 */
	public String getMMCModelCode(String modelCode) {
		try {
			String SQL = " SELECT  WVPCDE FROM kzpplib.wvcdmal01  where    WVMOCD=?";
			PreparedStatement ps = dbConnect.prepareStatement(SQL);
			ps.setString(1, modelCode.trim());
			stmt = ps;
			rs = ps.executeQuery();
			// If no row matches, reading WVPCDE throws SQLException, so the catch shows a dialog
			// and returns an empty string.
			rs.next();
			String filler = rs.getString("WVPCDE").trim();
			return filler;
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(null,
					"Cannot Find MMC Model Code Flat Rate");
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
			return "";
		}
	}

	/**
	 * Linear scan of the table that returns true when a row has the same trimmed column 0 and
	 * column 2. The caller passes the arguments already trimmed.
	 */
	boolean checkifExisted(String posCode, String workCode,
			DefaultTableModel temp) {
		for (int x = 0; x <= temp.getRowCount() - 1; x++) {
			String CposCode = temp.getValueAt(x, 0).toString().trim();
			String CworCode = temp.getValueAt(x, 2).toString().trim();
			if (temp.getValueAt(x, 0).toString().trim().equals("110010")) {}
			if ((posCode.equals(CposCode)) && (workCode.equals(CworCode)))
				return true;
		}
		return false;
	}

	/**
	 * Filters a table shaped like the one from getFlatRateList into a new model and installs it on
	 * the table. Empty position and work codes keep every row. One non-empty code keeps rows
	 * matching that code. Two non-empty codes keep rows matching both. The four conditions exclude
	 * each other, so each row is added at most once. A null cell throws NullPointerException
	 * through toString.
	 */
	public void getFilteredFlatRateList(JTable flatRateListTable,
			DefaultTableModel getFlatRateListTableModel, String positionCode,
			String workCode) {
		DefaultTableModel resultTM = new DefaultTableModel(new Object[][] {}, 
				new String[] { "", "Position", "", "Work", "SubWork", "",
						"Hours", "MaxQTY" }) {
			private static final long serialVersionUID = 1L;
			Class[] columnTypes = new Class[] { String.class, String.class,
					String.class, String.class, String.class, String.class,
					String.class, String.class };
			boolean[] columnEditables = new boolean[] { false, false, false,
					false, false, false, false, false };

			public Class getColumnClass(int columnIndex) {
				return this.columnTypes[columnIndex];
			}

			public boolean isCellEditable(int row, int column) {
				return this.columnEditables[column];
			}
		};
		for (int x = 0; x <= getFlatRateListTableModel.getRowCount() - 1; x++) {
			String posC = getFlatRateListTableModel.getValueAt(x, 0).toString();
			String worC = getFlatRateListTableModel.getValueAt(x, 2).toString();
			// Only a work code is given.
			if ((positionCode.isEmpty()) && (!workCode.isEmpty())
					&& (worC.trim().equals(workCode.trim()))) {
				resultTM.addRow(new String[] {
						posC,
						getFlatRateListTableModel.getValueAt(x, 1).toString(),
						worC,
						getFlatRateListTableModel.getValueAt(x, 3).toString(),
						getFlatRateListTableModel.getValueAt(x, 4).toString(),
						getFlatRateListTableModel.getValueAt(x, 5).toString(),
						getFlatRateListTableModel.getValueAt(x, 6).toString(),
						getFlatRateListTableModel.getValueAt(x, 7).toString() });
			}
			if ((workCode.isEmpty()) && (!positionCode.isEmpty())
					&& (posC.trim().equals(positionCode.trim()))) {
				resultTM.addRow(new String[] {
						posC,
						getFlatRateListTableModel.getValueAt(x, 1).toString(),
						worC,
						getFlatRateListTableModel.getValueAt(x, 3).toString(),
						getFlatRateListTableModel.getValueAt(x, 4).toString(),
						getFlatRateListTableModel.getValueAt(x, 5).toString(),
						getFlatRateListTableModel.getValueAt(x, 6).toString(),
						getFlatRateListTableModel.getValueAt(x, 7).toString() });
			}
			if ((!workCode.isEmpty()) && (!positionCode.isEmpty())
					&& (posC.trim().equals(positionCode.trim()))
					&& (worC.trim().equals(workCode.trim()))) {
				resultTM.addRow(new String[] {
						posC,
						getFlatRateListTableModel.getValueAt(x, 1).toString(),
						worC,
						getFlatRateListTableModel.getValueAt(x, 3).toString(),
						getFlatRateListTableModel.getValueAt(x, 4).toString(),
						getFlatRateListTableModel.getValueAt(x, 5).toString(),
						getFlatRateListTableModel.getValueAt(x, 6).toString(),
						getFlatRateListTableModel.getValueAt(x, 7).toString() });
			}
			// No filter is given, so every row is kept.
			if ((workCode.isEmpty()) && (positionCode.isEmpty())) {
				resultTM.addRow(new String[] {
						posC,
						getFlatRateListTableModel.getValueAt(x, 1).toString(),
						worC,
						getFlatRateListTableModel.getValueAt(x, 3).toString(),
						getFlatRateListTableModel.getValueAt(x, 4).toString(),
						getFlatRateListTableModel.getValueAt(x, 5).toString(),
						getFlatRateListTableModel.getValueAt(x, 6).toString(),
						getFlatRateListTableModel.getValueAt(x, 7).toString() });
			}
		}
		// Replacing the model resets the columns, so the row sorter and widths are applied after
		// it. The widths assume the eight columns built above.
		flatRateListTable.setModel(resultTM);
		flatRateListTable.setAutoCreateRowSorter(true);
		flatRateListTable.getColumnModel().getColumn(0).setPreferredWidth(40);
		flatRateListTable.getColumnModel().getColumn(1).setPreferredWidth(170);
		flatRateListTable.getColumnModel().getColumn(2).setPreferredWidth(20);
		flatRateListTable.getColumnModel().getColumn(3).setPreferredWidth(170);
		flatRateListTable.getColumnModel().getColumn(4).setPreferredWidth(50);
		flatRateListTable.getColumnModel().getColumn(5).setPreferredWidth(30);
		flatRateListTable.getColumnModel().getColumn(6).setPreferredWidth(30);
		flatRateListTable.getColumnModel().getColumn(7).setPreferredWidth(30);
	}

	/**
	 * Returns the open ResultSet, which the caller reads and closes. On SQLException the error is
	 * logged and null is returned.
	 */
	public ResultSet getFlatRate(String flatRateCode, String positionCode,
			String engineNumber) {
		ResultSet rsx = null;
		String SQL = " SELECT * FROM mvxbwty.wfrtpml01 where WPOCD=?"
				+ " and WMFLRT = ?" + " " + "and  WMHSPV=?";
		String enginePrefix = engineNumber.substring(0, 3);
		try {
			PreparedStatement ps = dbConnect.prepareStatement(SQL);
			ps.setString(1, positionCode);
			ps.setString(2, flatRateCode);
			ps.setString(3, enginePrefix);
			stmt = ps;
			rsx = ps.executeQuery();
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
		}
		return rsx;
	}

	/**
	 * This and the lookups below return the shared rs field and reassign stmt. The next lookup on
	 * this object replaces both, so read each result before making another call. On SQLException
	 * rs keeps its earlier value.
	 */
	public ResultSet getWorkCodes() {
		String SQL = "SELECT WWWOCD, WWDESC FROM wwcdma ";
		try {
			stmt = dbConnect.createStatement();
			rs = stmt.executeQuery(SQL);
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
		}
		return rs;
	}

	public ResultSet getDefectTypes() {
		String SQL = "SELECT WDDFTY, WDDTDS FROM wdefty ";
		try {
			stmt = dbConnect.createStatement();
			rs = stmt.executeQuery(SQL);
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
		}
		return rs;
	}

	public ResultSet getDefectList(String defectType) {
		String SQL = " SELECT WDDFNO, WDDNDS FROM wdefma WHERE WDDFTY = ? ";
		try {
			PreparedStatement ps = dbConnect.prepareStatement(SQL);
			// the value is compared with a blank on each side
			ps.setString(1, " " + defectType + " ");
			stmt = ps;
			rs = ps.executeQuery();
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
		}
		return rs;
	}

	public ResultSet getLocationCode() {
		String SQL = " SELECT WDTLCD, WDTLDS FROM WDTLCD ";
		try {
			stmt = dbConnect.createStatement();
			rs = stmt.executeQuery(SQL);
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
		}
		return rs;		
	}

	public ResultSet getSubLocationCode(String locationCode) {
		String SQL = "SELECT WDTLSC, WDTSDS FROM wdtlsc WHERE WDTLCD=? ";
		try {
			PreparedStatement ps = dbConnect.prepareStatement(SQL);
			ps.setString(1, locationCode);
			stmt = ps;
			rs = ps.executeQuery();
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
		}
		return rs;		
	}

	public ResultSet getSubLocationList(String locationCode, String subLocationCode) {
		String SQL = "SELECT WDTLNO, WDLNDS FROM wdtlma WHERE WDTLCD=? and WDTLSC=?";
		try {
			PreparedStatement ps = dbConnect.prepareStatement(SQL);
			ps.setString(1, locationCode);
			ps.setString(2, subLocationCode);
			stmt = ps;
			rs = ps.executeQuery();
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
		}
		return rs;		
	}

	public ResultSet getStateCode() {
		String SQL = "SELECT WDPSCD, WDPSDS FROM wdpscd";
		try {
			stmt = dbConnect.createStatement();
			rs = stmt.executeQuery(SQL);
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
		}
		return rs;
	}

	public ResultSet getStateList(String stateCode) {
		String SQL = " SELECT WDPSNO, WDPNDS FROM wdpsma WHERE WDPSCD =? ";
		try {
			PreparedStatement ps = dbConnect.prepareStatement(SQL);
			ps.setString(1, stateCode);
			stmt = ps;
			rs = ps.executeQuery();
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
		}
		return rs;
	}

	public ResultSet getVehicleConditionCode() {
		String SQL = "SELECT WDVCCD, WDVCDS FROM wdvccd ";
		try {
			stmt = dbConnect.createStatement();
			rs = stmt.executeQuery(SQL);
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
		}
		return rs;
	}

	public ResultSet getVehicleConditionList(String vehicleConditionCode) {
		String SQL = "SELECT WDVCNO, WDVNDS FROM wdvcma WHERE WDVCCD =? ";
		try {
			PreparedStatement ps = dbConnect.prepareStatement(SQL);
			ps.setString(1, vehicleConditionCode);
			stmt = ps;
			rs = ps.executeQuery();
		} catch (SQLException e) {
			CErrorLogger.ErrorLogger(CErrorLogger.getCurrentMethodName(),
					Warranty.class.getName(), e);
		}
		return rs;		
	}

	/**
	 * Replaces every labor row of the claim. It deletes the existing rows for the dealer and
	 * claim, then inserts one row per table row. An empty table leaves the claim with no labor
	 * rows. SQLException goes to the caller. If an insert fails, the delete has already run.
	 */
	public void updateLaborDetails(String DEALER_CODE, String CLAIM_NUMBER,
			DefaultTableModel LABOR) throws SQLException {
			// The delete runs first so that the inserts below become the whole labor set for the
			// claim.
			String SQL = " delete from wlbdtl where wldlcd=? and wlclno=? ";
			PreparedStatement delete = dbConnect.prepareStatement(SQL);
			delete.setString(1, String.valueOf(DEALER_CODE));
			delete.setString(2, String.valueOf(CLAIM_NUMBER));
			stmt = delete;
			delete.executeUpdate();
					
			int rowCount = LABOR.getRowCount();
			SQL = "Insert Into WLBDTL (WLDLCD, WLCLNO, WLPOCD, WLWOCD, WLSWCD, WLLBQT, WLOPHR, WLMNLB, WLOAMT, WLRGDT, WLRGTM, WLUSID) " +
				 "values (?, ?, ?, ?, ?, ?, ?, ?, ?, current_date, current_time, user)";
			PreparedStatement insert = dbConnect.prepareStatement(SQL);
			stmt = insert;
			// Table columns map as follows: 0 to WLPOCD, 2 to WLWOCD, 4 to WLSWCD, 7 to WLLBQT, 6
			// to WLOPHR, 9 to WLMNLB and 8 to WLOAMT. The registration date, time and user come
			// from the database.
			for(int x=0;x<=rowCount-1;x++){
				 insert.setString(1, String.valueOf(DEALER_CODE));
				 insert.setString(2, String.valueOf(CLAIM_NUMBER));
				 insert.setString(3, String.valueOf(LABOR.getValueAt(x, 0)));
				 insert.setString(4, String.valueOf(LABOR.getValueAt(x, 2)));
				 insert.setString(5, String.valueOf(LABOR.getValueAt(x, 4)));
				 insert.setString(6, String.valueOf(LABOR.getValueAt(x, 7)));
				 insert.setString(7, String.valueOf(LABOR.getValueAt(x, 6)));
				 // Column 9 must hold a Boolean. Any other type throws ClassCastException.
				 insert.setString(8, String.valueOf(Utilities.parseYESNO((Boolean) LABOR.getValueAt(x, 9))));
				 insert.setString(9, String.valueOf(Utilities.formatNumberWithoutComma(LABOR.getValueAt(x, 8).toString())));
				 insert.executeUpdate();
			}
		}

	/**
	 * Replaces every sublet row of the claim, the same way as updateLaborDetails: delete, then one
	 * insert per row. Columns 0 to 4 are stored as text, column 5 as the amount without commas,
	 * and column 6 as the yes/no flag.
	 */
	public void updateSubletLabor(String DEALER_CODE, String CLAIM_NUMBER,
			DefaultTableModel SL) throws SQLException {
		String SQL = " delete from wlbsbl where wldlcd=? and wlclno=? ";
		PreparedStatement delete = dbConnect.prepareStatement(SQL);
		delete.setString(1, String.valueOf(DEALER_CODE));
		delete.setString(2, String.valueOf(CLAIM_NUMBER));
		stmt = delete;
		delete.executeUpdate();
				
		int rowCount = SL.getRowCount();
		SQL = "Insert Into wlbsbl (WLDLCD, WLCLNO, WLPOCD, WLDESC, WLWOCD, WLSTNM, WLORNO, WLOAMT, WLMNLB, WLRGDT, WLRGTM, WLUSID) " +
			 "values (?, ?, ?, ?, ?, ?, ?, ?, ?, current_date, current_time, user)";
		PreparedStatement insert = dbConnect.prepareStatement(SQL);
		stmt = insert;
		for(int x=0;x<=rowCount-1;x++){
			 insert.setString(1, String.valueOf(DEALER_CODE));
			 insert.setString(2, String.valueOf(CLAIM_NUMBER));
			 insert.setString(3, SL.getValueAt(x, 0).toString());
			 insert.setString(4, SL.getValueAt(x, 1).toString());
			 insert.setString(5, SL.getValueAt(x, 2).toString());
			 insert.setString(6, SL.getValueAt(x, 3).toString());
			 insert.setString(7, SL.getValueAt(x, 4).toString());
			 insert.setString(8, String.valueOf(Utilities.formatNumberWithoutComma(SL.getValueAt(x, 5).toString())));
			 // Column 6 must hold a Boolean. Any other type throws ClassCastException.
			 insert.setString(9, String.valueOf(Utilities.parseYESNO((Boolean) SL.getValueAt(x, 6))));
			 insert.executeUpdate();
		}
	}	
}
