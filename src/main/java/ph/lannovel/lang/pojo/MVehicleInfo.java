/*
 * Carries one vehicle's owner name, model, assembly type, warranty certificate, sold date and
 * engine number, and is Serializable so it can be serialized as a whole. The sold date is stored
 * raw and can be read back raw or converted.
 */
package ph.lannovel.lang.pojo;

import java.io.Serializable;

import ph.lannovel.util.Utilities;

public class MVehicleInfo implements Serializable {

    String fullName;
    String modelCode;
    String modelDescription;
    String assemblyType;
    String warrantyCertificate;
    /**
     * Stored exactly as passed to the constructor; getSoldDate and getRawSoldDate give the two
     * views of it.
     */
    String soldDate;
    String engineNumber;

    
    
    public MVehicleInfo(String fullName, String modelCode, String modelDescription, String assemblyType, String warrantyCertificate, String soldDate, String engineNumber) {
        this.fullName = fullName;
        this.modelCode = modelCode;
        this.modelDescription = modelDescription;
        this.assemblyType = assemblyType;
        this.warrantyCertificate = warrantyCertificate;
        this.soldDate = soldDate;
        this.engineNumber = engineNumber;
    }

    public String getFullName() {
        return fullName;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getModelDescription() {
        return modelDescription;
    }

    public String getAssemblyType() {
        return assemblyType;
    }

    public String getWarrantyCertificate() {
        return warrantyCertificate;
    }

    /**
     * The conversion runs again on every call, because only the raw text is kept.
     */
    public String getSoldDate() {
        return Utilities.japanTimeASToStandart(soldDate); // convert the stored AS date to standard format
    }

    /**
     * Returns the constructor's text unchanged, for callers that need the form the data came in.
     */
    public String getRawSoldDate() {
        return soldDate;
    }
    
    
    public String getEngineNumber() {
        return engineNumber;
    }

    
    
}
