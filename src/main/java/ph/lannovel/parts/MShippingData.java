/*
 * Looks up shipping rows for one customer in the pinvsh table: by exact invoice, by invoice range,
 * by release-date range, or as still-unreleased invoices since a date. Every method binds its
 * values into a prepared statement on the inherited dbConnect, hands the result set to MRSMapper
 * to build MPShippingData objects, and returns that list. An SQL error is logged and becomes an
 * empty list, so callers see the same result for a failure as for no matches.
 */
package ph.lannovel.parts;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import ph.lannovel.lang.MObject;
import ph.lannovel.lang.MRSMapper;
import ph.lannovel.parts.pojo.MPShippingData;

public class MShippingData extends MObject
{
    /**
     * The username argument is matched against CUSTOMER_NO, so a caller gets only invoices for
     * that customer number.
     */
    public List<MPShippingData> getShippingDatas(String username, String invoiceNumber)
    {
        try
        {
            MRSMapper<MPShippingData> mapper = new MRSMapper<>();
            // The try-with-resources closes the statement once the list is returned, and JDBC
            // closes the statement's result set with it, so mapping has to finish inside this
            // block.
            try (PreparedStatement ps = dbConnect.prepareStatement("SELECT * FROM mvxbint.pinvsh WHERE INVOICED_NO = ? and CUSTOMER_NO = ?"))
            {
                ps.setString(1, invoiceNumber);
                ps.setString(2, username);
                ResultSet rsx = ps.executeQuery();
                return mapper.mapRersultSetToObject(rsx, MPShippingData.class);
            }
        }
        catch (SQLTimeoutException ex)
        {
            // SQLTimeoutException is a subclass of SQLException, so it must be caught first; the
            // compiler rejects the reverse order.
            Logger.getLogger(MPOrderStatus.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (SQLException ex)
        {
            Logger.getLogger(MPOrderStatus.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Reached only after a logged error.
        return new ArrayList<>();
    }
    public List<MPShippingData> getShippingDatas(String username, String invoiceNumberStart, String invoiceNumberEnd)
    {
        try
        {
            MRSMapper<MPShippingData> mapper = new MRSMapper<>();
            // BETWEEN includes both ends, so the same start and end invoice matches just that
            // invoice, like the two-argument overload.
            try (PreparedStatement ps = dbConnect.prepareStatement("SELECT * FROM mvxbint.pinvsh WHERE CUSTOMER_NO = ? and INVOICED_NO between ? and ?"))
            {
                ps.setString(1, username);
                ps.setString(2, invoiceNumberStart);
                ps.setString(3, invoiceNumberEnd);
                ResultSet rsx = ps.executeQuery();
                return mapper.mapRersultSetToObject(rsx, MPShippingData.class);
            }
        }
        catch (SQLTimeoutException ex)
        {
            Logger.getLogger(MPOrderStatus.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (SQLException ex)
        {
            Logger.getLogger(MPOrderStatus.class.getName()).log(Level.SEVERE, null, ex);
        }
        return new ArrayList<>();
    }
    public List<MPShippingData> getShippingDatasViaReleaseDate(String username, String dateStarted, String dateEnded)
    {
        try
        {
            MRSMapper<MPShippingData> mapper = new MRSMapper<>();
            // Both dates are bound as strings, and BETWEEN includes rows released on the start and
            // end days themselves.
            try (PreparedStatement ps = dbConnect.prepareStatement("SELECT * FROM mvxbint.pinvsh WHERE CUSTOMER_NO = ? and RELEASED_DATE between ? and ?"))
            {
                ps.setString(1, username);
                ps.setString(2, dateStarted);
                ps.setString(3, dateEnded);
                ResultSet rsx = ps.executeQuery();
                return mapper.mapRersultSetToObject(rsx, MPShippingData.class);
            }
        }
        catch (SQLTimeoutException ex)
        {
            Logger.getLogger(MPOrderStatus.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (SQLException ex)
        {
            Logger.getLogger(MPOrderStatus.class.getName()).log(Level.SEVERE, null, ex);
        }
        return new ArrayList<>();
    }
    public List<MPShippingData> getUnreleasedShippingDatas(String username, String fromDate)
    {
        try
        {
            MRSMapper<MPShippingData> mapper = new MRSMapper<>();
            // A row counts as unreleased when RELEASED_DATE is null; fromDate limits the result to
            // invoices dated on or after that day.
            try (PreparedStatement ps = dbConnect.prepareStatement("SELECT * FROM mvxbint.pinvsh WHERE CUSTOMER_NO = ? and INVOICED_DATE >= ? and RELEASED_DATE is null"))
            {
                ps.setString(1, username);
                ps.setString(2, fromDate);
                ResultSet rsx = ps.executeQuery();
                return mapper.mapRersultSetToObject(rsx, MPShippingData.class);
            }
        }
        catch (SQLTimeoutException ex)
        {
            Logger.getLogger(MPOrderStatus.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (SQLException ex)
        {
            Logger.getLogger(MPOrderStatus.class.getName()).log(Level.SEVERE, null, ex);
        }
        return new ArrayList<>();
    }
}
