/*
 * Maps one sales invoice to a persistence entity keyed by invoice number. Buyer identity, address,
 * contact, branch, salesman and payment terms are each tied to a fixed column. The linked vehicle
 * details travel in a separate MVehicleInfo object held by reference. Callers either fill
 * everything through the long constructor or start from the empty one and use the setters.
 * getSoldToFullName is the only method that derives a value.
 */
package ph.lannovel.lang.pojo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class MInvoice implements Serializable {

    /**
     * Every mapped field, dates and money amounts included, is held as text, so any parsing or
     * formatting happens outside this class.
     */
    @Column(name = "MGIVDT")
    private String invoiceDate;
    @Id
    @Column(name = "MGIVNO")
    private String invoiceNumber;
    @Column(name = "MGDLCD")
    private String dealerCode;
    @Column(name = "MGFSNM")
    private String soldToFirstName;
    @Column(name = "MGMDIN")
    private String soldToMiddleName;
    @Column(name = "MGLSNM")
    private String soldToLastName;
    @Column(name = "MGBRDT")
    private String birthDate;
    @Column(name = "MGADDR")
    private String address;
    @Column(name = "MGPRVC")
    private String province;
    @Column(name = "MGSXCD")
    private String sex;
    @Column(name = "MGZPCD")
    private String zipCode;
    @Column(name = "MGCTNO")
    private String contactNumber;
    @Column(name = "MBBRCD")
    private String branchCode;    
    @Column(name = "MGSLMN")
    private String salesman;
    @Column(name = "MGPYMO")
    private String paymentMode;
    @Column(name = "MGDWPY")
    private String downpayment;
    @Column(name = "MGPYTM")
    private String paymentTerms;
    /**
     * Stored as the same object the caller passes; no copy is made, so later changes to it are
     * seen through getVehicleInfo.
     */
    private MVehicleInfo vehicleInfo;

    /**
     * Argument order differs from field order: the invoice date comes last, after the vehicle
     * object. Values are stored as given, without checks or trimming.
     */
    public MInvoice(String invoiceNumber, String dealerCode, String soldToFirstName, String soldToMiddleName, String soldToLastName, String birthDate, String address, String province, String sex, String zipCode, String contactNumber, String branchCode, String salesman, String paymentMode, String downpayment, String paymentTerms, MVehicleInfo mVehicleInfo, String invoicedate) {
        this.invoiceNumber = invoiceNumber;
        this.dealerCode = dealerCode;
        this.soldToFirstName = soldToFirstName;
        this.soldToMiddleName = soldToMiddleName;
        this.soldToLastName = soldToLastName;
        this.birthDate = birthDate;
        this.address = address;
        this.province = province;
        this.sex = sex;
        this.zipCode = zipCode;
        this.contactNumber = contactNumber;
        this.branchCode = branchCode;
        this.salesman = salesman;
        this.paymentMode = paymentMode;
        this.downpayment = downpayment;
        this.paymentTerms = paymentTerms;

        this.vehicleInfo = mVehicleInfo;
        
        this.invoiceDate = invoicedate;
    }

    /**
     * Lets the persistence provider create an empty instance and then fill the fields; until then
     * every getter returns null.
     */
    public MInvoice() {
        
    }
    
    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }
    
    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    /**
     * The invoice number is the entity's identifier, so changing it changes which row this object
     * stands for.
     */
    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }
    
    public String getSoldToFirstName() {
        return soldToFirstName;
    }

    public void setSoldToFirstName(String soldToFirstName) {
        this.soldToFirstName = soldToFirstName;
    }

    public String getSoldToMiddleName() {
        return soldToMiddleName;
    }

    public void setSoldToMiddleName(String soldToMiddleName) {
        this.soldToMiddleName = soldToMiddleName;
    }

    public String getSoldToLastName() {
        return soldToLastName;
    }

    public void setSoldToLastName(String soldToLastName) {
        this.soldToLastName = soldToLastName;
    }

    /**
     * Trims each name part and joins them as first, middle followed by a period, then last: "Ann
     * ", "B", " Cole" gives "Ann B. Cole". A blank middle name still leaves the period, giving
     * "Ann . Cole", and a null part throws NullPointerException.
     */
    public String getSoldToFullName() {
        return getSoldToFirstName().trim() + " " + getSoldToMiddleName().trim() + ". " + getSoldToLastName().trim();
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getSalesman() {
        return salesman;
    }

    public void setSalesman(String salesman) {
        this.salesman = salesman;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getDownpayment() {
        return downpayment;
    }

    /**
     * Down payment and payment terms stay as text; a caller summing amounts must parse them first.
     */
    public void setDownpayment(String downpayment) {
        this.downpayment = downpayment;
    }

    public String getPaymentTerms() {
        return paymentTerms;
    }

    public void setPaymentTerms(String paymentTerms) {
        this.paymentTerms = paymentTerms;
    }

    public MVehicleInfo getVehicleInfo() {
        return vehicleInfo;
    }

    /**
     * Replaces the linked vehicle details by reference; passing null detaches them.
     */
    public void setVehicleInfo(MVehicleInfo vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }
}
