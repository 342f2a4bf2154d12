/*
 * Reads vehicle inventory from the local Derby database that InvoiceDatabase fills. It uses one
 * factory opened in the constructor and a new DvhinvJpaController for each call.
 */
package ph.lannovel.invoice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import ph.lannovel.invoice.controller.DvhinvJpaController;
import ph.lannovel.invoice.pojo.Dvhinv;
import ph.lannovel.lang.MObject;

public class InvoiceInventory extends MObject
{
    private EntityManagerFactory emf;
    
    public InvoiceInventory()
    {
        Map hash = new HashMap<>();
        // APPDATA must be set. The URL is the same one InvoiceDatabase uses.
        String appDataLib = System.getenv("APPDATA").toString();
        hash.put("javax.persistence.jdbc.url", "jdbc:derby:" + appDataLib + "\\MMPC\\MMPCAPILOC");
        emf = Persistence.createEntityManagerFactory("MOffline", hash);
    }
    
    public List<Dvhinv> getInventoryList()
    {
        DvhinvJpaController dvhinvJpaController = new DvhinvJpaController(emf);
        return dvhinvJpaController.findDvhinvEntities();
    }
    
    public Dvhinv getVehicleInfo(String vin)
    {
        DvhinvJpaController dvhinvJpaController = new DvhinvJpaController(emf);
        return dvhinvJpaController.findByVin(vin);
    }
    
    public List<Dvhinv> getInventoryList(String model)
    {
        DvhinvJpaController dvhinvJpaController = new DvhinvJpaController(emf);
        // The model is upper-cased before lookup, so "abc" and "ABC" find the same rows. A null
        // model throws.
        return dvhinvJpaController.findByModel(model.toUpperCase());
    }
}
