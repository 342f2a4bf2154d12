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
        PreparedStatement ps = dbConnect.prepareStatement("insert into MCVLIB.CMGVMAS (MGDLCD,MBBRCD,MGIVDT,MGRLDT,MGIVNO,MGFSNM,MGMDIN,MGLSNM,MGADDR,MGPRVC,MGBRDT,MGSXCD,MGZPCD,MGCTNO,MGVINO, MGCSNO, MGPLNO, MGSLMN, MGPYMO, MGDWPY, MGPYTM, MGCHDT, MGRGDT, MGRGTM, MGRGID ) values (?,?,current_date,current_date,?,?,?,?,?,?,?,?,?,?,'495212','561156153','127asq',?,?,?,?,current_date,current_date,current_time,user)");
        String[] values = {invoice.getDealerCode(), invoice.getBranchCode(), invoice.getInvoiceNumber(), invoice.getSoldToFirstName(), invoice.getSoldToMiddleName(), invoice.getSoldToLastName(), invoice.getAddress(), invoice.getProvince(), invoice.getBirthDate(), invoice.getSex(), invoice.getZipCode(), invoice.getContactNumber(), invoice.getSalesman(), invoice.getPaymentMode(), invoice.getDownpayment(), invoice.getPaymentTerms()};
        for (int i = 0; i < values.length; i++) {
            ps.setString(i + 1, values[i]);
        }
        stmt = ps;
        ps.executeUpdate();
        return true;
    }
    
    public boolean editInvoice(MInvoice invoice) throws SQLException
    {
        PreparedStatement ps = dbConnect.prepareStatement("update MCVLIB.CMGVMAS set MGDLCD=?,MBBRCD=?,MGFSNM=?,MGMDIN=?,MGLSNM=?,MGADDR=?,MGPRVC=?,MGBRDT=?,MGSXCD=?,MGZPCD=?,MGCTNO=?,MGSLMN=?,MGPYMO=?,MGDWPY=?,MGPYTM=? where MGIVNO=?");
        String[] values = {invoice.getDealerCode(), invoice.getBranchCode(), invoice.getSoldToFirstName(), invoice.getSoldToMiddleName(), invoice.getSoldToLastName(), invoice.getAddress(), invoice.getProvince(), invoice.getBirthDate(), invoice.getSex(), invoice.getZipCode(), invoice.getContactNumber(), invoice.getSalesman(), invoice.getPaymentMode(), invoice.getDownpayment(), invoice.getPaymentTerms(), invoice.getInvoiceNumber()};
        for (int i = 0; i < values.length; i++) {
            ps.setString(i + 1, values[i]);
        }
        stmt = ps;
        return ps.executeUpdate() > 0;
    }
    
    public List<MInvoice> getInvoiceList(String dealerCode, String invoiceNumber, String startDate, String endDate) throws SQLException
    {
        tmpRS = executeSQL("select * from MCVLIB.CMGVMAS where MGDLCD like '" + escape(dealerCode) + "%' and MGIVNO like '" + escape(invoiceNumber) + "%' and MGIVDT between date('" + escape(startDate) + "') and date('" + escape(endDate) + "')");
        tmpList = mapInvoice(tmpRS);
        return tmpList;
    }
    
    public MInvoice getInvoice(String invoiceNumber) throws SQLException
    {
        tmpRS = executeSQL("select * from MCVLIB.CMGVMAS where MGIVNO = '" + escape(invoiceNumber) + "'");
        tmpList = mapInvoice(tmpRS);
        return tmpList.isEmpty() ? null : tmpList.get(0);
    }
    
    private List<MInvoice> mapInvoice(ResultSet invoicelist)
    {
        MRSMapper<MInvoice> mapper = new MRSMapper<>();
        List<MInvoice> invoicelst = mapper.mapRersultSetToObject(invoicelist, MInvoice.class);
        return invoicelst;
    }
    
    // doubles single quotes so a value cannot end the SQL string literal
    private static String escape(Object value)
    {
        return String.valueOf(value).replace("'", "''");
    }
    
}
