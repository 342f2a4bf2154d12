/*
 * Declares the vehicle lookups: model codes, each model's colors, and vehicle details by full VIN
 * or by prefix plus serial number.
 */
package ph.lannovel.vehicles.interfaces;

import java.sql.SQLException;
import java.util.List;

import ph.lannovel.lang.pojo.MVehicleInfo;

/**
 * Interface to implement Vehicles data-util methods
 */
public interface IMVehiclesUtil 
{
    public List<String> getModelColors(String modelName);
    
    public List<String> getCurrentProductionModelList() throws SQLException;
    
    public MVehicleInfo getVehicleInfo(String vinPrefix, String serialNumber);
    
    public MVehicleInfo getVehicleInfo(String vin);
}
