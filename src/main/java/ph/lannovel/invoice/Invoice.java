/*
 * Reads and writes invoice rows in the MCVLIB.CMGVMAS table through the connection inherited from
 * MObject. Inserts and updates bind their values through prepare. Lookups build SQL text from
 * quote-escaped inputs and turn the result set into MInvoice objects with MRSMapper. The last
 * result set and list are kept in tmpRS and tmpList.
 */
package ph.lannovel.invoice;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import ph.lannovel.lang.MObject;
import ph.lannovel.lang.MRSMapper;
import ph.lannovel.lang.pojo.MInvoice;

public class Invoice extends MObject
{
    private ResultSet tmpRS;
    private List<MInvoice> tmpList;
    
    public boolean saveInvoice(MInvoice invoice) throws SQLException
    {
        // Sixteen values fill the placeholders in column order. The database supplies two date
        // columns, the registration date and time, and the registering user, and three columns get
        // fixed literals.
        prepare("insert into MCVLIB.CMGVMAS (MGDLCD,MBBRCD,MGIVDT,MGRLDT,MGIVNO,MGFSNM,MGMDIN,MGLSNM,MGADDR,MGPRVC,MGBRDT,MGSXCD,MGZPCD,MGCTNO,MGVINO, MGCSNO, MGPLNO, MGSLMN, MGPYMO, MGDWPY, MGPYTM, MGCHDT, MGRGDT, MGRGTM, MGRGID ) values (?,?,current_date,current_date,?,?,?,?,?,?,?,?,?,?,'495212','561156153','127asq',?,?,?,?,current_date,current_date,current_time,user)",
                invoice.getDealerCode(), invoice.getBranchCode(), invoice.getInvoiceNumber(), invoice.getSoldToFirstName(), invoice.getSoldToMiddleName(), invoice.getSoldToLastName(), invoice.getAddress(), invoice.getProvince(), invoice.getBirthDate(), invoice.getSex(), invoice.getZipCode(), invoice.getContactNumber(), invoice.getSalesman(), invoice.getPaymentMode(), invoice.getDownpayment(), invoice.getPaymentTerms()).executeUpdate();
        // Returns true whenever executeUpdate does not throw. A failure surfaces as SQLException
        // instead.
        return true;
    }
    
    public boolean editInvoice(MInvoice invoice) throws SQLException
    {
        // The invoice number is bound last, to the WHERE clause. The result is true only if at
        // least one row matched.
        return prepare("update MCVLIB.CMGVMAS set MGDLCD=?,MBBRCD=?,MGFSNM=?,MGMDIN=?,MGLSNM=?,MGADDR=?,MGPRVC=?,MGBRDT=?,MGSXCD=?,MGZPCD=?,MGCTNO=?,MGSLMN=?,MGPYMO=?,MGDWPY=?,MGPYTM=? where MGIVNO=?",
                invoice.getDealerCode(), invoice.getBranchCode(), invoice.getSoldToFirstName(), invoice.getSoldToMiddleName(), invoice.getSoldToLastName(), invoice.getAddress(), invoice.getProvince(), invoice.getBirthDate(), invoice.getSex(), invoice.getZipCode(), invoice.getContactNumber(), invoice.getSalesman(), invoice.getPaymentMode(), invoice.getDownpayment(), invoice.getPaymentTerms(), invoice.getInvoiceNumber()).executeUpdate() > 0;
    }
    
    public List<MInvoice> getInvoiceList(String dealerCode, String invoiceNumber, String startDate, String endDate) throws SQLException
    {
        // Dealer code and invoice number are prefix matches, so an empty string matches every row,
        // and % or _ in them still act as LIKE wildcards. The date range includes both ends.
        tmpRS = executeSQL("select * from MCVLIB.CMGVMAS where MGDLCD like '" + escape(dealerCode) + "%' and MGIVNO like '" + escape(invoiceNumber) + "%' and MGIVDT between date('" + escape(startDate) + "') and date('" + escape(endDate) + "')");
        tmpList = mapInvoice(tmpRS);
        return tmpList;
    }
    
    public MInvoice getInvoice(String invoiceNumber) throws SQLException
    {
        tmpRS = executeSQL("select * from MCVLIB.CMGVMAS where MGIVNO = '" + escape(invoiceNumber) + "'");
        tmpList = mapInvoice(tmpRS);
        // Exact match on invoice number. Returns null when no row matches and the first mapped row
        // otherwise.
        return tmpList.isEmpty() ? null : tmpList.get(0);
    }
    
    /**
     * Binds each value as text at its 1-based position; a null value stays an SQL NULL.
     */
    private PreparedStatement prepare(String sql, String... values) throws SQLException
    {
        PreparedStatement ps = dbConnect.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            ps.setString(i + 1, values[i]);
        }
        // The statement is also kept in the inherited stmt field.
        stmt = ps;
        return ps;
    }
    
    private List<MInvoice> mapInvoice(ResultSet invoicelist)
    {
        MRSMapper<MInvoice> mapper = new MRSMapper<>();
        return mapper.mapRersultSetToObject(invoicelist, MInvoice.class);
    }
    
    // doubles single quotes so a value cannot end the SQL string literal
    private static String escape(Object value)
    {
        // For example, O'Neil becomes O''Neil. A null value becomes the four letters null, so a
        // null argument matches only text starting with them.
        return String.valueOf(value).replace("'", "''");
    }
    
}
