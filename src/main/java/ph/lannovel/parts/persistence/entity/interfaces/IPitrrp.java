/*
 * Declares the receiving-report operations that MPitrrp implements: two inserts, a lookup by
 * reference, a status change, two listings and three existence checks.
 */
package ph.lannovel.parts.persistence.entity.interfaces;

import java.util.HashMap;
import java.util.List;

import ph.lannovel.parts.persistence.entity.Pitrrp;

public interface IPitrrp {

    public void insert(String status, String referenceNumber, HashMap<String, Object> hash);

    public void insert(int reportNumber, String status, String referenceNumber, HashMap<String, Object> hash);

    public String getReceivingReportNumber(String referenceNumber);

    public void changeStatus(String status, String reportNumber);

    public List<Pitrrp> getLists();

    public List<Pitrrp> getLists(String type, String supplierCode, String supplierInvoice, String referenceNumber, boolean isAll);

    public boolean isExist(String supplierNumber, String invoiceNumber);

    /**
     * This overload checks a report number alone; the String overloads match supplier and invoice.
     */
    public boolean isExist(int receivingNumber);

    public boolean isExist(String receivingNumber, String supplierNumber, String invoiceNumber);
}
