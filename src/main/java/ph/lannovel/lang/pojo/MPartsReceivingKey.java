/*
 * Pairs a report number with a reference number. Both are set by the constructor and exposed only
 * through getters, though the fields have package access.
 */
package ph.lannovel.lang.pojo;

public class MPartsReceivingKey {
    String reportNumber;
    String referenceNumber;

    /**
     * @return the reportNumber
     */
    public String getReportNumber() {
        return reportNumber;
    }

    /**
     * @return the referenceNumber
     */
    public String getReferenceNumber() {
        return referenceNumber;
    }

    public MPartsReceivingKey(String reportNumber, String referenceNumber) {
        this.reportNumber = reportNumber;
        this.referenceNumber = referenceNumber;
    }
    
}
