/*
 * Copies model and color pairs into a local temporary table, answers model and color lookups from
 * that local copy, and looks up a vehicle's owner and product details by VIN.
 * fetchCurrentModelColorToLocal must run before getCurrentProductionModelList or getModelColors,
 * since both read only tmpmdlclr in the local database. The VIN lookup joins several tables
 * through the inherited connection. If that fails with SQL state HY109, it retries with a narrower
 * join that leaves owner name, sold date and engine number empty. Errors are logged rather than
 * thrown, except by the model list.
 */
package ph.lannovel.vehicles.controller;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import ph.lannovel.lang.MLocalDatabase;
import ph.lannovel.lang.MObject;
import ph.lannovel.lang.pojo.MVehicleInfo;
import ph.lannovel.vehicles.interfaces.IMVehiclesUtil;

/**
 * Main MMPC Vehicles Utility Functions Controller
 */
public class Vehicles extends MObject implements IMVehiclesUtil
{
    public Vehicles()
    {
        super();
    }
    
    // doubles single quotes so a value cannot break out of a quoted SQL literal
    private static String escapeSql(String value) {
        // For example, O'Brien becomes O''Brien, and null is returned unchanged.
        return value == null ? null : value.replace("'", "''");
    }
    
    /**
     * Clearing first means a rerun replaces the snapshot instead of duplicating rows. Each row
     * stores MDLCDE then CLRCD in that column order, which getModelColors relies on when it reads
     * column 2. A failure partway through is logged and leaves the local table partly filled.
     */
    public void fetchCurrentModelColorToLocal() {
        try {
            // delete existing temporary model colors list
            MLocalDatabase.executeSQLUpdate("delete from tmpmdlclr");
            
            // query the current model colors list
            ResultSet temp = executeSQL("SELECT *  FROM mvxbint.vmdlclrl1");
            
            // copy the current model colors into the local database
            while (temp.next())
                MLocalDatabase.executeSQLUpdate(
                    "insert into tmpmdlclr values ('"+escapeSql(temp.getString("MDLCDE"))+"','"+escapeSql(temp.getString("CLRCD"))+"')");

        } catch (SQLException ex) {
            Logger.getLogger(Vehicles.class.getName()).log(Level.SEVERE, ex.getMessage(), ex);
        }
    }
    
    @Override
    public List<String> getCurrentProductionModelList() throws SQLException {
        List<String> models = new ArrayList<>();
        
        // distinct collapses the one row per color into one entry per model code, in whatever
        // order the database returns.
        try (ResultSet temp = MLocalDatabase.executeSQL("select distinct MDLCDE from mmpcistd.tmpmdlclr")) {
            while(temp.next())
                models.add(temp.getString(1));
        } catch (SQLException ex) {
            Logger.getLogger(Vehicles.class.getName()).log(Level.SEVERE, ex.getMessage(), ex);
            // Unlike the other lookups, this one rethrows after logging, so a failure is
            // distinguishable from an empty list.
            throw ex;
        }

        return models;
    }
    
    @Override
    public List<String> getModelColors(String model) {
        List<String> colors = new ArrayList<>();
        
        try (ResultSet temp = MLocalDatabase.executeSQL("SELECT * FROM tmpmdlclr WHERE MDLCDE = '"+escapeSql(model)+"' ")) {
            while(temp.next())
                colors.add(temp.getString(2));
        } catch (SQLException ex) {
            Logger.getLogger(Vehicles.class.getName()).log(Level.SEVERE, ex.getMessage(), ex);
            // Null signals a query failure, while an unknown model yields an empty list.
            colors = null;
        }
        
        return colors;
    }

    @Override
    public MVehicleInfo getVehicleInfo(String vinPrefix, String serialNumber) {
        // Plain concatenation, so prefix "ABC" and serial "123" give the VIN "ABC123".
        return getVehicleInfo(vinPrefix + serialNumber);
    }
    
    @Override
    public MVehicleInfo getVehicleInfo(String vin) {
        try {
            // Joins the owner tables to the item and transaction tables on VIN, item and lot
            // number, keeping only transaction type 31.
            String SQL="Select Gcstfnam as First_Name,Gcstmi as MI,Gcstlast as Last_Name, Lmmfsn as VIN,Mmitgr as ModelCode,Mmitds as Description,Mmitty as AssemblyType,Lmmfit as Warranty_CertNo, Godtesld  as Sold_Date , "
                + "Mtbre2 From Mvxbint.MilomaY1,Gvdlib.GvdheadWty,Gvdlib.GvdothWty, Mvxbdtaliv.Mitmas69 ,Mvxbdtaliv.Mittrazz   Where Lmmfsn=Gvehid And "
                + "Lmmfsn=Govehid And Gvehid=Govehid And Lmitno=Mmitno And Lmbano=Mtbano And Mtttyp=31 And Lmmfsn='"+escapeSql(vin)+"'";

            
            ResultSet rs=executeSQL(SQL);
            String fullname = "";
            String assembly = "";
			// Only the first matching row is read.
			rs.next();
			String firstname = rs.getString("First_Name").trim();
			String middlename = rs.getString("MI").trim();
            String lastname = rs.getString("Last_Name").trim();
            
            // With no first name or middle initial, the last name alone is used, cut to 35
            // characters. Otherwise first and last names are each cut to 11 characters and joined
            // by a space, so a 14-character first name keeps its first 11. The middle initial
            // never appears in the result.
            if((firstname==null || firstname.isEmpty()) && 
                (middlename == null || middlename.isEmpty())){
					fullname=lastname;
					if(lastname.length()>=35){
							fullname=lastname.substring(0,35);
					}
            }else{
                
				if ( firstname.length() >= 11)
                    firstname = firstname.substring(0,11);
                
                if ( lastname.length() >= 11)
                    lastname = lastname.substring(0,11);
                fullname=firstname+" "+lastname;
            }
            
            String assemblyt = rs.getString("AssemblyType").trim();
            // Codes other than CB or CK leave assembly as an empty string.
            if(assemblyt.equals("CB"))
                assembly = "CBU";
			if(assemblyt.equals("CK"))
                assembly = "CKD";
            String modelcode = rs.getString("ModelCode").trim();
            String modeldesc =  rs.getString("description").trim();
            String warrantycert = rs.getString("Warranty_CertNo").trim();
            // Sold date and engine number are passed on untrimmed.
            String solddate = rs.getString("Sold_Date");
            String engineNumber = rs.getString("MTBRE2");
            
            return new MVehicleInfo(fullname, modelcode, modeldesc,assembly,warrantycert,solddate,engineNumber);
        } catch (SQLException ex) {
            Logger.getLogger(Vehicles.class.getName()).log(Level.SEVERE, null, ex);
            // Only SQL state HY109 triggers the fallback query; any other failure returns null.
            if (ex.getSQLState().toString().equals("HY109")){
                try{
                    String SQL = "select lmmfsn as VIN,lmitno as Item_no,mmitgr as model, "
                            + "    mmitds as description, mmitty as Assembly_Type, Lmmfit as "
                            + "    Warranty_CertNo,Mtbre2 as Transmission_No "
                            + "                    from mvxbdtaliv.miloma,mvxbdtaliv.mitmas , "
                            + "mvxbdtaliv.mittrazz where   lmitno=mmitno "
                            + "           and lmbano=mtbano and mtttyp='31' "
                            + "  And Lmmfsn='"+escapeSql(vin)+"'";

                    // Runs through the inherited stmt and dbConnect fields rather than executeSQL,
                    // overwriting the shared stmt.
                    stmt=dbConnect.createStatement();
                    rs=stmt.executeQuery(SQL);
                    String assembly = "";
                    rs.next();
                    String modelcode = rs.getString("model").trim();
                    String assemblyt = rs.getString("Assembly_Type").trim();
                    if(assemblyt.equals("CB"))
                        assembly = "CBU";
                    if(assemblyt.equals("CK"))
                        assembly = "CKD";
                    String modeldesc =  rs.getString("description").trim();
                    String warrantycert = rs.getString("Warranty_CertNo").trim();



                    // Owner name, sold date and engine number are empty strings in this result.
                    return new MVehicleInfo("", modelcode, modeldesc,assembly,warrantycert,"","");
                } catch (Exception exz) {
                    // A failure here falls through to return null.
                    exz.printStackTrace();

                }
            }
            return null;
        }
    }

}
