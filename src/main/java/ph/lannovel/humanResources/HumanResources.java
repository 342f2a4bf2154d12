/*
 * Data access for employee records, using the connection, statement, result-set and as400 fields
 * inherited from MObject. Most query methods store their statement and result set in those shared
 * fields and return the open ResultSet, so the caller reads it, and a later call on the same
 * object replaces the fields. getEmployeeBasicInfo merges several lookups into one string map for
 * HRPrint. getPhoto copies a stored photo to C:\HRTemp\<number>.png. getHR reads three result sets
 * from one procedure call into table models.
 */
package ph.lannovel.humanResources;

import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.IFSFileInputStream;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;

import ph.lannovel.lang.MObject;
import ph.lannovel.lang.MRSMapper;
import ph.lannovel.util.Utilities;

public class HumanResources extends MObject {

    /**
     * getHR resets this counter to 1 and increments it once per row; getEmployeeBasicInfo declares
     * its own local x instead.
     */
    int x;

    public HumanResources() {

    }

    public HumanResources(Connection connection) {
	setConnection(connection);
    }

    public boolean isValidEmployeeNumber(String employeeNumber) {
	return validateKey(employeeNumber, 6, "PYSLIB", "PYPPMFL4", "ENUM", true);
    }

    /**
     * The queries run in order, and later ones overwrite keys set by earlier ones. FNAME, MINT and
     * LNAME from paaemp replace the PYPPMFU values when that row exists. The department and job
     * lookups are keyed by DEPNO and POSCD from the first query rather than by employeeNumber.
     */
    public HashMap<String, String> getEmployeeBasicInfo(String employeeNumber) throws SQLException {
	HashMap<String, String> map = new HashMap<String, String>();

	String SQL = "SELECT enum, fname, mint, lname ,depno, poscd, cstat, char(dob,USA) as dob,tan,sss,egrd,char(doh,USA) as doh, ETAG FROM PYSLIB.PYPPMFU where enum = ? ";
	String depno = null;
	String poscd = null;
	String dob = null;
	String doh = null;
	PreparedStatement ps = dbConnect.prepareStatement(SQL);
	ps.setString(1, employeeNumber);
	stmt = ps;
	rs = ps.executeQuery();
	// A single row is expected; if several match, the last row's values remain.
	while (rs.next()) {
	    map.put("ENUM", rs.getString("enum").trim());
	    // A SQLException reading a name column stores an empty string instead of aborting the
	    // whole lookup.
	    try {
		map.put("FNAME", rs.getString("fname"));
	    } catch (SQLException e) {
		map.put("FNAME", "");
	    }
	    try {
		map.put("MINT", rs.getString("mint"));
	    } catch (SQLException e) {
		map.put("MINT", "");
	    }
	    try {
		map.put("LNAME", rs.getString("lname"));
	    } catch (SQLException e) {
		map.put("LNAME", "");
	    }
	    map.put("DEPNO", rs.getString("depno"));
	    map.put("POSCD", rs.getString("poscd"));

	    map.put("CSTAT", rs.getString("cstat"));
	    map.put("DOB", rs.getString("dob"));
	    map.put("TIN", rs.getString("tan"));
	    map.put("SSS", rs.getString("sss"));
	    map.put("EGRD", rs.getString("egrd"));
	    map.put("DOH", rs.getString("doh"));
	    map.put("ETAG", rs.getString("etag"));
	}
	ps.close();

	dob = map.get("DOB");
	doh = map.get("DOH");
	depno = map.get("DEPNO");
	poscd = map.get("POSCD");


	// Any exception from the date helpers stores "##" in place of failing the method.
	try {
	    map.put("AGE", String.valueOf(Utilities.getDateYearDifference(dob, "now")));
	} catch (Exception e) {
	    map.put("AGE", "##");
	}
	try {
	    // The pattern "#.0" keeps one decimal with half-even rounding, so 7.46 becomes "7.5". The
	    // # also drops a leading zero, so 0.4 becomes ".4".
	    map.put("YRSERV", String.valueOf(new DecimalFormat("#.0").format(Utilities.getDateYearDifferenceinDec(doh, "now"))));
	} catch (Exception e) {
	    map.put("YRSERV", "##");
	}

	// Defaults to empty, so the printed department line shows only the number when no department
	// row matches.
	map.put("DEPNM", "");
	// getDepartment stores its statement in stmt, so the stmt.close() after the loop releases that
	// lookup and its result set.
	rs = getDepartment(depno);
	while (rs.next()) {
	    map.put("DEPNM", rs.getString("depnm"));
	}
	stmt.close();


	// The table name is unqualified, so the connection's default schema resolves it.
	SQL = "SELECT PBIRTH FROM pismst88 WHERE EMPNO = ?";
	ps = dbConnect.prepareStatement(SQL);
	ps.setString(1, employeeNumber);
	stmt = ps;
	rs = ps.executeQuery();
	while (rs.next()) {
	    map.put("POB", rs.getString("PBIRTH"));
        }
	ps.close();

	SQL = "SELECT JDSC FROM PYSLIB.PYPJDF WHERE JCDE = ?";
	ps = dbConnect.prepareStatement(SQL);
	ps.setString(1, poscd);
	stmt = ps;
	rs = ps.executeQuery();
	while (rs.next()) {
	    map.put("JDSC", rs.getString("JDSC"));
        }

	rs.close();
	ps.close();

	// FADDR here is one stored address. The numbered FADDR1, FADDR2 and so on keys come from the
	// address query further down.
	SQL = "SELECT FADDR,SEX,PHONE, PHONE1,PHONE2, WEIGHT,HEIGHT, BTYP, ELEM,  HIGH, VOC FROM ISPISLIB.PISMST WHERE EMPNO = ?";
	ps = dbConnect.prepareStatement(SQL);
	ps.setString(1, employeeNumber);
	stmt = ps;
	rs = ps.executeQuery();
	while (rs.next()) {
	    map.put("FADDR", rs.getString("faddr"));
	    try {
		map.put("SEX", rs.getString("sex"));
	    } catch (SQLException e) {
		map.put("SEX", "");
	    }
	    map.put("PHONE", rs.getString("phone"));
	    map.put("PHONE1", rs.getString("phone1"));
	    map.put("PHONE2", rs.getString("phone2"));
	    map.put("WEIGHT", rs.getString("weight"));
	    map.put("HEIGHT", rs.getString("height"));
	    map.put("BTYP", rs.getString("btyp"));
	    map.put("ELEM", rs.getString("elem"));
	    map.put("HIGH", rs.getString("high"));
	    map.put("VOC", rs.getString("voc"));
	}
	ps.close();

	// Only the first row is used. With no row, getString throws SQLException, which is caught, so
	// the earlier names stay. MINT keeps just the first character of the middle name. Closing
	// empPs also closes empRs.
	PreparedStatement empPs = dbConnect.prepareStatement("SELECT AALSNM, AAFSNM, AAMDNM FROM ispislib.paaemp WHERE AAEMNO = ?");
	empPs.setString(1, employeeNumber);
	ResultSet empRs = empPs.executeQuery();

	try {
	    empRs.next();
	    map.put("FNAME", empRs.getString(2));
	    map.put("MINT", empRs.getString(3).substring(0, 1));
	    map.put("LNAME", empRs.getString(1));
	} catch (SQLException ee) {

	}
	empPs.close();

	// ------- get address
	PreparedStatement addressPs = dbConnect.prepareStatement("select ABADNO, ABSTNO, ABBGNM, ABMCNM, ABPVNM from ispislib.PABADRL01 where  ABEMNO = ? order BY ABADTY desc");
	// Rows sorted by ABADTY descending become FADDR1, FADDR2 and so on in that order, each built
	// as "ABADNO ABSTNO, ABBGNM, ABMCNM, ABPVNM". A null column makes trim throw, so that entry
	// becomes empty, but numbering still advances.
	addressPs.setString(1, employeeNumber);
	// These locals shadow the inherited rs and field x, so the fields keep their earlier values.
	ResultSet rs = addressPs.executeQuery();
	int x = 1;
	while (rs.next()) {
	    try {
		map.put("FADDR"+x, rs.getString("ABADNO").trim() + " " + rs.getString("ABSTNO").trim()+", "+rs.getString("ABBGNM").trim()+", "+rs.getString("ABMCNM").trim()+", "+rs.getString("ABPVNM").trim());
	    } catch (Exception e){
	        map.put("FADDR"+x, "");
	    }
	    x++;
	}
	addressPs.close();

	return map;
    }

    /**
     * Returns the first result set of procedure HIS101. The statement stays open in
     * callableStatement until the caller is done with the rows.
     */
    public ResultSet getDependentsHospitalization(String employeeNumber) throws SQLException {

	callableStatement = dbConnect.prepareCall("CALL MVXBINT.HIS101(?)");
	callableStatement.setString(1, employeeNumber);
	rs = callableStatement.executeQuery();

	return rs;
    }

    /**
     * Same pattern as above for procedure HIS103.
     */
    public ResultSet getTrainings(String employeeNumber) throws SQLException {

	callableStatement = dbConnect.prepareCall("CALL MVXBINT.HIS103(?)");
	callableStatement.setString(1, employeeNumber);
	rs = callableStatement.executeQuery();

	return rs;
    }

    /**
     * Same pattern for procedure HIS102.
     */
    public ResultSet getPromotionHistory(String employeeNumber) throws SQLException {
	//  HIS102

	callableStatement = dbConnect.prepareCall("CALL MVXBINT.HIS102(?)");
	callableStatement.setString(1, employeeNumber);
	rs = callableStatement.executeQuery();

	return rs;

    }

    /**
     * Same pattern for procedure HIS104.
     */
    public ResultSet getAwards(String employeeNumber) throws SQLException {

	callableStatement = dbConnect.prepareCall("CALL MVXBINT.HIS104(?)");
	callableStatement.setString(1, employeeNumber);
	rs = callableStatement.executeQuery();

	return rs;

    }

    /**
     * SELECT * returns columns in the table's defined order, so any reader that goes by column
     * index depends on that order.
     */
    public ResultSet getPerformanceRating(String employeeNumber) throws SQLException {

	String SQL = "SELECT * FROM ispislib.piserf where EMPNO = ?";
	PreparedStatement ps = dbConnect.prepareStatement(SQL);
	ps.setString(1, employeeNumber);
	stmt = ps;
	rs = ps.executeQuery();
	return rs;

    }

    public ResultSet getEmployeeList() throws SQLException {

	// Lists employees whose dos equals '01/01/0001', joined to their department name where depno
	// equals depcd.
	String SQL = "SELECT         ENUM,         FNAME,         MINT,         LNAME,  DEPNO,         DEPNM FROM                                 PYSLIB.PYPPMFU,PYSLIB.PYPDCF1                                     where depno=depcd       and dos='01/01/0001'                      ";

	stmt = dbConnect.createStatement();
	rs = stmt.executeQuery(SQL);
	return rs;
    }

    /**
     * The library file and member names are both the employee number prefixed with '#'. The whole
     * member is read into memory, and try-with-resources closes the stream before decoding.
     * Opening the file can throw AS400SecurityException.
     */
    public ImageIcon getPhoto(String employeeNumber) throws IOException, AS400SecurityException {

	byte[] data;
	try (IFSFileInputStream aFile = new IFSFileInputStream(as400, "/QSYS.LIB/IMAGE.LIB/#" + employeeNumber + ".FILE/#" + employeeNumber + ".MBR")) {
	    data = aFile.readAllBytes();
	}

	// If the bytes do not decode, the icon size is -1 and creating the BufferedImage throws
	// IllegalArgumentException.
	ImageIcon temp = new ImageIcon(data);

	Image image = temp.getImage(); // transform it
	RenderedImage rendered = null;
	if (image instanceof RenderedImage) {
	    rendered = (RenderedImage) image;
	} else {
	    BufferedImage buffered = new BufferedImage(temp.getIconWidth(),
                    temp.getIconHeight(), BufferedImage.TYPE_INT_RGB);
	    Graphics2D g = buffered.createGraphics();
	    g.drawImage(image, 0, 0, null);
	    g.dispose();

	    rendered = buffered;
	}
	new File("C:\\HRTemp").mkdir();
	// HRPrint points its photo img tag at this file, named by the trimmed ENUM.
	ImageIO.write(rendered, "png", new File("C:\\HRTemp\\" + employeeNumber + ".png"));

	return temp;

    }

    /**
     * Calls HIS101, the same procedure as getDependentsHospitalization, and expects three result
     * sets in order. Only indexes 0 to 2 of the ten-slot array are filled; the rest stay null. If
     * the procedure returns fewer sets, getResultSet returns null and getMetaData throws
     * NullPointerException.
     */
    public DefaultTableModel[] getHR(String employeeNumber) throws SQLException {

	DefaultTableModel[] temp = new DefaultTableModel[10];

	CallableStatement callableStatement = dbConnect.prepareCall("CALL MVXBINT.HIS101(?)");
	callableStatement.setString(1, employeeNumber);
	callableStatement.execute();
	ResultSet first = callableStatement.getResultSet();
	temp[0] = MRSMapper.tableModel(first.getMetaData());
	x = 1;
	while (first.next()) {
	    temp[0].addRow(MRSMapper.row(first));
	    x++;
	}
	// getMoreResults closes the current result set by default, so each set has to be fully read
	// before advancing.
	callableStatement.getMoreResults();
	ResultSet second = callableStatement.getResultSet();
	temp[1] = MRSMapper.tableModel(second.getMetaData());
	x = 1;

	while (second.next()) {
	    temp[1].addRow(MRSMapper.row(second));
	    x++;

	}

	callableStatement.getMoreResults();

	ResultSet third = callableStatement.getResultSet();
	temp[2] = MRSMapper.tableModel(third.getMetaData());

	x = 1;

	while (third.next()) {
	    temp[2].addRow(MRSMapper.row(third));
	    x++;
	}
	return temp;

    }

    /**
     * Shares the stmt and rs fields, so the caller closes stmt once it has read the name.
     */
    public ResultSet getDepartment(String depno) throws SQLException{
        String SQL = "SELECT DEPNM FROM PYSLIB.PYPDCF11 WHERE DEPCD = ?";
	    PreparedStatement ps = dbConnect.prepareStatement(SQL);
	    ps.setString(1, depno);
	    stmt = ps;
	    rs = ps.executeQuery();
        return rs;
    }
    
    /**
     * Returns every department's code and name with no filter.
     */
    public ResultSet getDepartment() throws SQLException{
        String SQL ="SELECT DEPCD, DEPNM FROM PYSLIB.PYPDCF11";
	    stmt = dbConnect.createStatement();
	    rs = stmt.executeQuery(SQL);
        return rs;
    }
}
