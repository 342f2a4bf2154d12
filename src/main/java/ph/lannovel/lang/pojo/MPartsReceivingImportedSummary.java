/*
 * Holds one supplier invoice's receiving summary (case, line and quantity counts) as four text
 * fields. The constructor sets them once and they are only read afterwards; nothing here parses or
 * checks the counts.
 */
package ph.lannovel.lang.pojo;

public class MPartsReceivingImportedSummary {
     private String supplierInvoice;
     private String numberOfCases;
     private String numberOfLines;
     private String numberOfQTY;
    
    public MPartsReceivingImportedSummary(String supplierInvoice, String numberOfCases, String numberOfLines,
            String numberOfQTY) {
         this.supplierInvoice = supplierInvoice;
         this.numberOfCases = numberOfCases;
         this.numberOfLines = numberOfLines;
         this.numberOfQTY = numberOfQTY;
     }

     public String getSupplierInvoice() {
         return supplierInvoice;
     }

     public String getNumberOfCases() {
         return numberOfCases;
     }

     public String getNumberOfLines() {
         return numberOfLines;
     }

     public String getNumberOfQTY() {
         return numberOfQTY;
     }
 }
