/*
 * Represents a claim identified by a dealer code and a claim number, both marked as identifier
 * columns, with read-only access to the rest of its details.
 */
package ph.lannovel.lang.pojo;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class MClaim implements Serializable {

    @Id
    @Column(name = "dealer")
    String dealerCode;
    @Id
    @Column(name = "claimnumber")
    String claimNumber;
    
    /**
     * These fields have package access and no column mapping; the constructor never sets them, so
     * they read as null unless assigned from elsewhere in the package.
     */
    String vin;
    String modelCode;
    String soldDate;
    String repairDate;
    String mileage;
    String positionCode;
    String partNumber;
    ArrayList<MTParts> partsList;

    protected MClaim() {
    }

    public MClaim(String dealerCode, String claimNumber) throws SQLException {
        this.dealerCode = dealerCode;
        this.claimNumber = claimNumber;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public String getClaimNumber() {
        return claimNumber;
    }

    public String getVin() {
        return vin;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getSoldDate() {
        return soldDate;
    }

    public String getRepairDate() {
        return repairDate;
    }

    public String getMileage() {
        return mileage;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public String getPartNumber() {
        return partNumber;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this claim.
     */
    public ArrayList<MTParts> getParts() {
        return partsList;
    }
}
