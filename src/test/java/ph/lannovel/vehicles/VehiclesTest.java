/*
 * Tests Vehicles against the host: copying model colours from MVXBINT.VMDLCLRL1 to the local
 * database and listing them, and building vehicle information from the lot, item master, lot
 * detail, sale header and warranty files. Test rows use the I9 prefix, and each test deletes its
 * rows before inserting them. vehicle seeds everything except sale data, which
 * vehicleInfoOfASoldVehicle adds.
 */
package ph.lannovel.vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import ph.lannovel.StandIn;
import ph.lannovel.lang.pojo.MVehicleInfo;
import ph.lannovel.vehicles.controller.Vehicles;

public class VehiclesTest {

    /**
     * Listed values come back padded, hence the trim before comparing.
     */
    private static List<String> trimmed(List<String> values) {
        return values.stream().map(String::trim).collect(Collectors.toList());
    }

    @Test
    public void modelColoursAreCopiedToTheLocalDatabaseAndListed() throws Exception {
        StandIn.sql("delete from MVXBINT.VMDLCLRL1 where MDLCDE like 'I9%'",
                "insert into MVXBINT.VMDLCLRL1 values ('I9MONTERO', 'WHT'), ('I9MONTERO', 'BLK'), ('I9L300', 'RED')");
        Vehicles vehicles = StandIn.joined(new Vehicles());
        vehicles.fetchCurrentModelColorToLocal();
        List<String> models = trimmed(vehicles.getCurrentProductionModelList());
        assertTrue(models.contains("I9MONTERO") && models.contains("I9L300"));
        // I9MONTERO has two colours yet is listed once.
        assertEquals(models.size(), models.stream().distinct().count());
        assertEquals("[WHT, BLK]", trimmed(vehicles.getModelColors("I9MONTERO")).toString());
        // An unknown model gives an empty list, not null.
        assertEquals("[]", vehicles.getModelColors("I9NONE").toString());

        // the local copy is replaced, not added to
        StandIn.sql("delete from MVXBINT.VMDLCLRL1 where MDLCDE = 'I9L300'");
        // Fetching again after the source row is deleted removes I9L300 from the local copy.
        vehicles.fetchCurrentModelColorToLocal();
        assertFalse(trimmed(vehicles.getCurrentProductionModelList()).contains("I9L300"));
        assertEquals("[WHT, BLK]", trimmed(vehicles.getModelColors("I9MONTERO")).toString());
    }

    /**
     * vin.substring(14) is the VIN's last three characters ("001" for the first VIN), used in the
     * lot, warranty certificate and engine number; the engine number asserts read the lot detail
     * row with 31, not the GEARBOX row.
     */
    private static void vehicle(String vin, String assembly) throws Exception {
        StandIn.sql("delete from MVXBDTALIV.MILOMA where LMMFSN = '" + vin + "'",
                "delete from MVXBDTALIV.MITMAS where MMITNO = 'I9" + assembly + "'",
                "delete from MVXBDTALIV.MITTRAZZ where MTBANO = 'I9LOT" + vin.substring(14) + "'",
                "insert into MVXBDTALIV.MILOMA (LMMFSN, LMITNO, LMBANO, LMMFIT) values ('" + vin + "', 'I9" + assembly
                        + "', 'I9LOT" + vin.substring(14) + "', 'WC" + vin.substring(14) + "')",
                "insert into MVXBDTALIV.MITMAS (MMITNO, MMITDS, MMITGR, MMITTY) values ('I9" + assembly
                        + "', 'MONTERO SPORT GLS', 'KR1W', '" + assembly + "')",
                "insert into MVXBDTALIV.MITTRAZZ values ('I9LOT" + vin.substring(14) + "', 31, 'ENG" + vin.substring(14)
                        + "'), ('I9LOT" + vin.substring(14) + "', 30, 'GEARBOX')");
    }

    @Test
    public void vehicleInfoOfASoldVehicle() throws Exception {
        vehicle("I9VEH000000000001", "CB");
        StandIn.sql("delete from GVDLIB.GVDHEAD where GVEHID like 'I9%'", "delete from GVDLIB.GVDOTHWTY where GOVEHID like 'I9%'",
                "insert into GVDLIB.GVDHEAD (GVEHID, GCSTFNAM, GCSTMI, GCSTLAST) values ('I9VEH000000000001', 'Maximiliano', 'R',"
                        + " 'Dela Cruz-Santos')",
                "insert into GVDLIB.GVDOTHWTY values ('I9VEH000000000001', '20240105')");
        // The VIN can be passed as a prefix and a serial.
        MVehicleInfo info = StandIn.joined(new Vehicles()).getVehicleInfo("I9VEH", "000000000001");
        // first and last names cut at 11 characters
        assertEquals("Maximiliano Dela Cruz-S", info.getFullName());
        // Assembly type CB is shown as CBU, and the warranty date 20240105 as 01/05/2024.
        assertEquals("KR1W MONTERO SPORT GLS CBU WC001 01/05/2024 ENG001", String.join(" ", info.getModelCode(),
                info.getModelDescription(), info.getAssemblyType(), info.getWarrantyCertificate(), info.getSoldDate(),
                info.getEngineNumber().trim()));

        // a company: no first or middle name, the last name not cut at 11
        StandIn.sql("update GVDLIB.GVDHEAD set GCSTFNAM = '', GCSTMI = '', GCSTLAST = 'NORTHERN LUZON TRADING CORP'"
                + " where GVEHID = 'I9VEH000000000001'");
        // The one-argument form takes the whole VIN.
        assertEquals("NORTHERN LUZON TRADING CORP", StandIn.joined(new Vehicles()).getVehicleInfo("I9VEH000000000001").getFullName());
    }

    @Test
    public void vehicleInfoOfAnUnsoldVehicleAndOfNone() throws Exception {
        vehicle("I9VEH000000000002", "CK");
        Vehicles vehicles = StandIn.joined(new Vehicles());
        MVehicleInfo info = vehicles.getVehicleInfo("I9VEH000000000002");
        // Without a sale row the name and raw sold date are empty, and the engine number is empty
        // too though its lot detail row exists; assembly CK is shown as CKD.
        assertEquals("|KR1W|MONTERO SPORT GLS|CKD|WC002||", String.join("|", info.getFullName(), info.getModelCode(),
                info.getModelDescription(), info.getAssemblyType(), info.getWarrantyCertificate(), info.getRawSoldDate(),
                info.getEngineNumber()));
        // A VIN with no lot row gives null.
        assertNull(vehicles.getVehicleInfo("I9VEH000000000099"));
    }
}
