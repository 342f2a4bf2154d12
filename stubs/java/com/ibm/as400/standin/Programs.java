// Stand-in for the IBM i: the host programs and stored procedures (MPQ1xx, MPQ2xx, MPQ304,
// HIS101-HIS104), H2 aliases of the embedded host database that answer with a query over the
// stand-in files, or where none fits over the file of the program's own name.
package com.ibm.as400.standin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * One static method a program, called by H2 with the caller's connection and the program's inputs.
 */
public class Programs {

	private static ResultSet query(Connection c, String sql, Object... inputs) throws SQLException {
		PreparedStatement ps = c.prepareStatement(sql);
		for (int i = 0; i < inputs.length; i++) ps.setObject(i + 1, inputs[i]);
		return ps.executeQuery();
	}

	/** Parts inquiry: description, stock, orders, price, class and model of an item. */
	public static ResultSet mpq304(Connection c, String item) throws SQLException {
		return query(c, "SELECT * FROM MVXBINT.MPQ304 WHERE ITEMNO = ?", item);
	}

	/** Description and dealer net price of an item. */
	public static ResultSet mpq105(Connection c, String item) throws SQLException {
		return query(c, "SELECT MMITDS AS DESCRIPTION, COALESCE(ODSAPR, 0) AS DNP FROM MVXBDTALIV.MITMAS"
				+ " LEFT JOIN MVXBDTALIV.OPRBAS ON ODITNO = MMITNO WHERE MMITNO = ?", item);
	}

	/** Shipments of a part. */
	public static ResultSet mpq106(Connection c, String part) throws SQLException {
		return query(c, "SELECT * FROM MVXBINT.PINVSH WHERE PART_NO = ? ORDER BY INVOICED_DATE DESC", part);
	}

	/** Alternate of an item. */
	public static ResultSet mpq107(Connection c, String item) throws SQLException {
		return query(c, "SELECT MAALIT AS ALT FROM MVXBDTALIV.MITALT69 WHERE MAITNO = ?", item);
	}

	/** Back orders of a part. */
	public static ResultSet mpq108(Connection c, String part) throws SQLException {
		return query(c, "SELECT * FROM MVXBINT.PBOLINL01 WHERE OBITNO = ? ORDER BY OBRGDT", part);
	}

	/** Received lines of a supplier invoice (the invoice number names the supplier's invoice). */
	public static ResultSet mpq201(Connection c, String supplier, String invoice) throws SQLException {
		return query(c, "SELECT * FROM MVXBINT.PITRCV WHERE SIDIVN = ? ORDER BY SILOT, SICASE, SIITEM", invoice);
	}

	/** Signatories of the receiving report. */
	public static ResultSet mpq202(Connection c) throws SQLException {
		return query(c, "SELECT * FROM MVXBINT.MPQ202 ORDER BY SGSEQN");
	}

	/** Suppliers. */
	public static ResultSet mpq203(Connection c) throws SQLException {
		return query(c, "SELECT * FROM MVXBINT.MPQ203 ORDER BY SUNO");
	}

	/** Cases (lot and case number), lines and quantity imported for a supplier invoice. */
	public static ResultSet mpq204(Connection c, String scannedQuantity, String invoice) throws SQLException {
		return query(c, "SELECT COUNT(DISTINCT SILOT || SICASE) AS \"CASE\", COUNT(*) AS LINES, COALESCE(SUM(SIQTY), 0) AS QTY"
				+ " FROM MVXBDTALIV.MSLINE WHERE SIDIVN = ?", invoice);
	}

	/** Back-ordered quantity of the parts received in one case of an invoice lot. */
	public static ResultSet mpq205(Connection c, String invoice, String lot, String box) throws SQLException {
		return query(c, "SELECT COALESCE(SUM(BACKORDER), 0) AS BO FROM MVXBINT.PITRCV LEFT JOIN MVXBINT.OOLINEL88"
				+ " ON OBITNO = SIPPNO WHERE SIDIVN = ? AND SILOT = ? AND SICASE = ?", invoice, lot, box);
	}

	/** Credit lines: limit, outstanding invoices, open order lines (POINV) and balance of each customer. */
	public static ResultSet mpq206(Connection c) throws SQLException {
		return query(c, "SELECT OKCUNO, OKCUNM, OKPYNO, OKSTAT, OKTOIN, OKCRL3, POINV, OKCRL3 - OKTOIN - POINV AS BAL FROM"
				+ " (SELECT C.*, COALESCE((SELECT SUM(OBLNAM) FROM MVXBINT.OOLINEL16 WHERE OBCUNO = OKCUNO AND OBORST <> 77), 0)"
				+ " AS POINV FROM MVXBINT.OCUSMAL15 C) ORDER BY OKCUNO");
	}

	/** Dependents for hospitalization: the first of its three result sets. */
	public static ResultSet his101(Connection c, String employee) throws SQLException {
		return his101(c, employee, 1);
	}

	/** Result set 1 to 3 of HIS101 (getMoreResults asks for the next one). */
	public static ResultSet his101(Connection c, String employee, int set) throws SQLException {
		// H2 first calls with 0 for the columns only (URL jdbc:columnlist:connection)
		if ((set < 1 || set > 3) && !c.getMetaData().getURL().startsWith("jdbc:columnlist"))
			throw new SQLException("HIS101 has no result set " + set);
		return query(c, "SELECT * FROM MVXBINT.HIS101 WHERE EMPNO = ? AND SETNO = ?", employee, set);
	}

	/** Promotion history. */
	public static ResultSet his102(Connection c, String employee) throws SQLException {
		return query(c, "SELECT * FROM MVXBINT.HIS102 WHERE EMPNO = ? ORDER BY EFFDATE", employee);
	}

	/** Trainings. */
	public static ResultSet his103(Connection c, String employee) throws SQLException {
		return query(c, "SELECT * FROM MVXBINT.HIS103 WHERE EMPNO = ? ORDER BY TRDATE", employee);
	}

	/** Awards. */
	public static ResultSet his104(Connection c, String employee) throws SQLException {
		return query(c, "SELECT * FROM MVXBINT.HIS104 WHERE EMPNO = ? ORDER BY AWDATE", employee);
	}
}
