/*
 * Maps one row of the ONLINEINVOICING.DVHINV table to a JPA entity keyed by mmpcInvoiceNo, which
 * JAXB can also marshal as an XML root element. Callers run the named queries below through a
 * persistence provider to fetch rows by a single column. They then read or change the values
 * through plain getters and setters. Equality, hashing and the text form all rest on the invoice
 * number alone, so two instances loaded for the same row compare equal.
 */
package ph.lannovel.invoice.pojo;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "DVHINV", schema = "ONLINEINVOICING")
@XmlRootElement
@NamedQueries({
    // Each query compares one column for equality with a parameter of the same name, except
    // findByModel. findByModel matches vehicleDescription with LIKE, so the caller must put any
    // wildcards into the parameter value, e.g. "%SPORT%" for descriptions containing SPORT.
    @NamedQuery(name = "Dvhinv.findAll", query = "SELECT d FROM Dvhinv d"),
    @NamedQuery(name = "Dvhinv.findByDealer", query = "SELECT d FROM Dvhinv d WHERE d.dealer = :dealer"),
    @NamedQuery(name = "Dvhinv.findByDealerVpo", query = "SELECT d FROM Dvhinv d WHERE d.dealerVpo = :dealerVpo"),
    @NamedQuery(name = "Dvhinv.findByMmpcOrderNo", query = "SELECT d FROM Dvhinv d WHERE d.mmpcOrderNo = :mmpcOrderNo"),
    @NamedQuery(name = "Dvhinv.findByMmpcInvoiceNo", query = "SELECT d FROM Dvhinv d WHERE d.mmpcInvoiceNo = :mmpcInvoiceNo"),
    @NamedQuery(name = "Dvhinv.findByMmpcInvoiceDate", query = "SELECT d FROM Dvhinv d WHERE d.mmpcInvoiceDate = :mmpcInvoiceDate"),
    @NamedQuery(name = "Dvhinv.findByVin", query = "SELECT d FROM Dvhinv d WHERE d.vin = :vin"),
    @NamedQuery(name = "Dvhinv.findByProdNo", query = "SELECT d FROM Dvhinv d WHERE d.prodNo = :prodNo"),
    @NamedQuery(name = "Dvhinv.findByCsNo", query = "SELECT d FROM Dvhinv d WHERE d.csNo = :csNo"),
    @NamedQuery(name = "Dvhinv.findByEngineNo", query = "SELECT d FROM Dvhinv d WHERE d.engineNo = :engineNo"),
    @NamedQuery(name = "Dvhinv.findByItemNo", query = "SELECT d FROM Dvhinv d WHERE d.itemNo = :itemNo"),
    @NamedQuery(name = "Dvhinv.findByVehicleDescription", query = "SELECT d FROM Dvhinv d WHERE d.vehicleDescription = :vehicleDescription"),
    @NamedQuery(name = "Dvhinv.findByModel", query = "SELECT d FROM Dvhinv d WHERE d.vehicleDescription like :vehicleDescription"),
    @NamedQuery(name = "Dvhinv.findByColorDescription", query = "SELECT d FROM Dvhinv d WHERE d.colorDescription = :colorDescription"),
    @NamedQuery(name = "Dvhinv.findByGrossWeight", query = "SELECT d FROM Dvhinv d WHERE d.grossWeight = :grossWeight"),
    @NamedQuery(name = "Dvhinv.findByFuelType", query = "SELECT d FROM Dvhinv d WHERE d.fuelType = :fuelType"),
    @NamedQuery(name = "Dvhinv.findByEngineDisplacement", query = "SELECT d FROM Dvhinv d WHERE d.engineDisplacement = :engineDisplacement"),
    @NamedQuery(name = "Dvhinv.findByPulloutDate", query = "SELECT d FROM Dvhinv d WHERE d.pulloutDate = :pulloutDate")})
public class Dvhinv implements Serializable {
    // Fixed value, so serialized instances stay readable after a recompile as long as the field
    // layout stays compatible.
    private static final long serialVersionUID = 1L;
    // optional = false tells the provider the column may not hold null. Every mapped field here
    // carries it, so each column is expected to have a value.
    @Basic(optional = false)
    @Column(name = "DEALER")
    private String dealer;
    @Basic(optional = false)
    @Column(name = "DEALER_VPO")
    private String dealerVpo;
    @Basic(optional = false)
    @Column(name = "MMPC_ORDER_NO")
    private String mmpcOrderNo;
    // Primary key with no generated-value rule, so the caller must assign it before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "MMPC_INVOICE_NO")
    private Integer mmpcInvoiceNo;
    // Held as a plain int rather than a date type, so it keeps whatever numeric form the column
    // stores and is 0 when never set.
    @Basic(optional = false)
    @Column(name = "MMPC_INVOICE_DATE")
    private int mmpcInvoiceDate;
    @Basic(optional = false)
    @Column(name = "VIN")
    private String vin;
    @Basic(optional = false)
    @Column(name = "PROD_NO")
    private String prodNo;
    @Basic(optional = false)
    @Column(name = "CS_NO")
    private String csNo;
    @Basic(optional = false)
    @Column(name = "ENGINE_NO")
    private String engineNo;
    @Basic(optional = false)
    @Column(name = "ITEM_NO")
    private String itemNo;
    @Basic(optional = false)
    @Column(name = "VEHICLE_DESCRIPTION")
    private String vehicleDescription;
    @Basic(optional = false)
    @Column(name = "COLOR_DESCRIPTION")
    private String colorDescription;
    // BigDecimal keeps the column's exact decimal value; compare with compareTo, since equals also
    // checks scale.
    @Basic(optional = false)
    @Column(name = "GROSS_WEIGHT")
    private BigDecimal grossWeight;
    @Basic(optional = false)
    @Column(name = "FUEL_TYPE")
    private String fuelType;
    @Basic(optional = false)
    @Column(name = "ENGINE_DISPLACEMENT")
    private BigDecimal engineDisplacement;
    // Kept as text, so findByPulloutDate matches it as an exact string and not as a date.
    @Basic(optional = false)
    @Column(name = "PULLOUT_DATE")
    private String pulloutDate;

    // No-argument constructor that JPA and JAXB need in order to create instances before filling
    // the fields.
    public Dvhinv() {}

    // Sets only the key; the String and BigDecimal fields stay null and mmpcInvoiceDate stays 0.
    public Dvhinv(Integer mmpcInvoiceNo) {
        this.mmpcInvoiceNo = mmpcInvoiceNo;
    }

    // The key comes first here, although it is the fourth field declared; the remaining arguments
    // follow the field order.
    public Dvhinv(Integer mmpcInvoiceNo, String dealer, String dealerVpo, String mmpcOrderNo, int mmpcInvoiceDate, String vin, String prodNo, String csNo, String engineNo, String itemNo, String vehicleDescription, String colorDescription, BigDecimal grossWeight, String fuelType, BigDecimal engineDisplacement, String pulloutDate) {
        this.mmpcInvoiceNo = mmpcInvoiceNo;
        this.dealer = dealer;
        this.dealerVpo = dealerVpo;
        this.mmpcOrderNo = mmpcOrderNo;
        this.mmpcInvoiceDate = mmpcInvoiceDate;
        this.vin = vin;
        this.prodNo = prodNo;
        this.csNo = csNo;
        this.engineNo = engineNo;
        this.itemNo = itemNo;
        this.vehicleDescription = vehicleDescription;
        this.colorDescription = colorDescription;
        this.grossWeight = grossWeight;
        this.fuelType = fuelType;
        this.engineDisplacement = engineDisplacement;
        this.pulloutDate = pulloutDate;
    }

    public String getDealer() {
        return dealer;
    }

    public void setDealer(String dealer) {
        this.dealer = dealer;
    }

    public String getDealerVpo() {
        return dealerVpo;
    }

    public void setDealerVpo(String dealerVpo) {
        this.dealerVpo = dealerVpo;
    }

    public String getMmpcOrderNo() {
        return mmpcOrderNo;
    }

    public void setMmpcOrderNo(String mmpcOrderNo) {
        this.mmpcOrderNo = mmpcOrderNo;
    }

    public Integer getMmpcInvoiceNo() {
        return mmpcInvoiceNo;
    }

    public void setMmpcInvoiceNo(Integer mmpcInvoiceNo) {
        this.mmpcInvoiceNo = mmpcInvoiceNo;
    }

    public int getMmpcInvoiceDate() {
        return mmpcInvoiceDate;
    }

    public void setMmpcInvoiceDate(int mmpcInvoiceDate) {
        this.mmpcInvoiceDate = mmpcInvoiceDate;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getProdNo() {
        return prodNo;
    }

    public void setProdNo(String prodNo) {
        this.prodNo = prodNo;
    }

    public String getCsNo() {
        return csNo;
    }

    public void setCsNo(String csNo) {
        this.csNo = csNo;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getVehicleDescription() {
        return vehicleDescription;
    }

    public void setVehicleDescription(String vehicleDescription) {
        this.vehicleDescription = vehicleDescription;
    }

    public String getColorDescription() {
        return colorDescription;
    }

    public void setColorDescription(String colorDescription) {
        this.colorDescription = colorDescription;
    }

    public BigDecimal getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(BigDecimal grossWeight) {
        this.grossWeight = grossWeight;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public BigDecimal getEngineDisplacement() {
        return engineDisplacement;
    }

    public void setEngineDisplacement(BigDecimal engineDisplacement) {
        this.engineDisplacement = engineDisplacement;
    }

    public String getPulloutDate() {
        return pulloutDate;
    }

    public void setPulloutDate(String pulloutDate) {
        this.pulloutDate = pulloutDate;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode is the value itself, so invoice 1234 hashes to 1234 and a null key
        // hashes to 0, consistent with equals.
        int hash = 0;
        hash += (mmpcInvoiceNo != null ? mmpcInvoiceNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Dvhinv)) {
            return false;
        }
        // Subclasses also pass the instanceof check above, so a subclass instance with the same
        // key counts as equal.
        Dvhinv other = (Dvhinv) object;
        if ((this.mmpcInvoiceNo == null && other.mmpcInvoiceNo != null) || (this.mmpcInvoiceNo != null && !this.mmpcInvoiceNo.equals(other.mmpcInvoiceNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key, so two instances that differ in other fields print the same.
        return "ph.lannovel.invoice.pojo.Dvhinv[ mmpcInvoiceNo=" + mmpcInvoiceNo + " ]";
    }
    
}
