/*
 * Copies the vehicle invoice rows of one fixed dealer code from the remote dvhinv table into a
 * local embedded Derby database reached through JPA. The constructor opens the persistence unit
 * with its URL pointed at the user's APPDATA folder. syncronizeDatabase compares row counts before
 * copying and reports the outcome as a message string.
 */
package ph.lannovel.invoice;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import ph.lannovel.invoice.controller.DvhinvJpaController;
import ph.lannovel.invoice.pojo.Dvhinv;
import ph.lannovel.lang.MObject;
import ph.lannovel.lang.MRSMapper;

public class InvoiceDatabase extends MObject
{
    private EntityManagerFactory emf;
    
    public InvoiceDatabase()
    {
        // Overrides the JDBC URL of the MOffline unit. APPDATA must be set, or toString throws.
        Map hash = new HashMap<>();
        String appDataLib = System.getenv("APPDATA").toString();
        hash.put("javax.persistence.jdbc.url", "jdbc:derby:" + appDataLib + "\\MMPC\\MMPCAPILOC");
        emf = Persistence.createEntityManagerFactory("MOffline", hash);
    }
    
    public String syncronizeDatabase()
    {
        try
        {
            DvhinvJpaController dvhinvJpaController = new DvhinvJpaController(emf);
            ResultSet rsc = executeSQL("select count(dealer) from mvxbint.dvhinv WHERE dealer = 'VMAX000'");
            rsc.next();
            int liveCount = rsc.getInt(1);
            int localCount = dvhinvJpaController.getDvhinvCount();
            // Equality is judged by row count alone. When the counts match, nothing is fetched.
            if (liveCount == localCount)
                return "Database Up to Date";
            MRSMapper<Dvhinv> mapper = new MRSMapper<>();
            ResultSet rs = executeSQL("select * from mvxbint.dvhinv WHERE dealer = 'VMAX000'");
            System.out.println("Start Query");
            List<Dvhinv> invoices = mapper.mapRersultSetToObject(rs, Dvhinv.class);
            System.out.println("End Query");
            System.out.println("Start");
            for (int x = 0; x < invoices.size(); x++)
            {
                try
                {
                    // Each row is saved on its own. A failing row is logged and skipped, so the
                    // rest still load.
                    dvhinvJpaController.save(invoices.get(x));
                } catch (Exception ex)
                {
                    Logger.getLogger(InvoiceDatabase.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            System.out.println("End");
            return "Database Synced";
        } catch (SQLTimeoutException ex)
        {
            Logger.getLogger(InvoiceDatabase.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex)
        {
            Logger.getLogger(InvoiceDatabase.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Reached after either SQL exception. The caller gets only this message.
        return "Error Syncing from MMPC Server";
    }
}
