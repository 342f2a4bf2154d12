/*
 * Holds one transmittal row: a claim number, the vehicle's VIN and model, sold and repair dates,
 * mileage, and one part with its position, number, name and tag. It only carries the data and has
 * getters but no setters.
 */
package ph.lannovel.lang.pojo;

public class MTransmittalHolder {

    int id;
    String claimNumber;
    /**
     * Never passed in whole: the constructor joins the prefix and serial with no separator, so
     * "ABC" plus "12345" becomes "ABC12345", and a null part is joined as the text "null".
     */
    String vin;
    String modelCode;
    /**
     * Dates and mileage are kept as the strings given, with no parsing or checking.
     */
    String soldDate;
    String repairDate;
    String mileage;
    String positionCode;
    String partNumber;
    String partName;
    String partTag;

    /**
     * Every argument except the two VIN parts is stored exactly as passed.
     */
    public MTransmittalHolder(int id, String claimNumber, String vinPrefix, String serialNumber, String modelCode, String soldDate, String repairDate, String mileage, String positionCode, String partNumber, String partName, String partTag) {
        this.id = id;
        this.claimNumber = claimNumber;
        this.vin = vinPrefix + serialNumber;
        this.modelCode = modelCode;
        this.soldDate = soldDate;
        this.repairDate = repairDate;
        this.mileage = mileage;
        this.positionCode = positionCode;
        this.partNumber = partNumber;
        this.partName = partName;
        this.partTag = partTag;
    }
    
    
    
    public int getId() {
        return id;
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

    public String getPartName() {
        return partName;
    }

    public String getPartTag() {
        return partTag;
    }
    
    
    
    
    
    
}
