/*
 * Copies live tables into backup tables and loads a CSV file of new prices into a staging table.
 * Each backup method pairs one live table in mvxbdtaliv with its backup in mcvlib. It returns true
 * on success and false after logging an SQL error. priceType holds one of the four cost constants,
 * as passed to the constructor.
 */
package ph.lannovel.parts;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import ph.lannovel.lang.MCSVLoader;
import ph.lannovel.lang.MObject;

public class PartsUpdating extends MObject
{
    public static final int DATABASE = 101;
    public static final int PROGRAM = 102;
    /**
     * The initializer may use STANDARD_COST although it is declared below, because it is a
     * compile-time constant; the constructor always overwrites this default.
     */
    public int priceType = STANDARD_COST;
    public static final int STANDARD_COST = 0;
    public static final int FOB_COST = 1;
    public static final int DNP_COST = 2;
    public static final int SRP_COST = 3;

    /**
     * Created on first use and then kept, so later imports reuse the same chooser and it opens in
     * the last directory browsed.
     */
    private JFileChooser selectFile;

    public PartsUpdating(int priceType)
    {
        this.priceType = priceType;
    }

    /**
     * Every backup method differs only in its table pair. The live name is read from mvxbdtaliv
     * and the backup name is written under mcvlib.
     */
    public boolean backupMitmas()
    {
        try
        {
            doBackup("mitmas", "mitmasm");
            return true;
        }
        catch (SQLException ex)
        {
            Logger.getLogger(PartsUpdating.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    public boolean backupOprbas()
    {
        try
        {
            doBackup("oprbas", "oprbasm");
            return true;
        }
        catch (SQLException ex)
        {
            Logger.getLogger(PartsUpdating.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    public boolean backupOprcl()
    {
        try
        {
            doBackup("opricl", "opriclm");
            return true;
        }
        catch (SQLException ex)
        {
            Logger.getLogger(PartsUpdating.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    public boolean backupMitmpr()
    {
        try
        {
            doBackup("mitmpr", "mmitmpr");
            return true;
        }
        catch (SQLException ex)
        {
            Logger.getLogger(PartsUpdating.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    public boolean backupMitfac()
    {
        try
        {
            doBackup("mitfac", "mmitfac");
            return true;
        }
        catch (SQLException ex)
        {
            Logger.getLogger(PartsUpdating.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    public boolean backupMccopu()
    {
        try
        {
            doBackup("mccopu", "mmccopu");
            return true;
        }
        catch (SQLException ex)
        {
            Logger.getLogger(PartsUpdating.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    public boolean backupMchead()
    {
        try
        {
            doBackup("mchead", "mmchead");
            return true;
        }
        catch (SQLException ex)
        {
            Logger.getLogger(PartsUpdating.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    /**
     * Empties the backup first, so it ends up holding only the current copy of the live table
     * rather than old rows plus new ones. Returns what executeSQLUpdate returns for the insert.
     */
    private int doBackup(String liveTable, String backupTable) throws SQLException
    {
        clearBackup(backupTable);
        return this.executeSQLUpdate("insert into mcvlib." + backupTable + " select * from mvxbdtaliv." + liveTable + "");
    }

    private void clearBackup(String backupTable) throws SQLException
    {
        this.executeSQLUpdate("delete from mcvlib. " + backupTable);
    }

    public boolean hasPermission(int permission)
    {
        return false;
    }

    public boolean importDatabase()
    {
        return false;
    }

    public boolean updatePartsInfo()
    {
        return false;
    }

    /**
     * Cancelling the dialog does nothing. On approval the chosen file is loaded into
     * mcvlib.prctmp, and any exception from the loader is shown to the user as an invalid format
     * and logged.
     */
    public void loadFromCsv()
    {
        if (null == selectFile)
        {
            selectFile = new JFileChooser();
        }
        selectFile.setFileFilter(new FileNameExtensionFilter("Comma Delimited CSV (*.csv)", "csv"));

        if (selectFile.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
        {
            MCSVLoader loader = new MCSVLoader(getConnection());
            try
            {
                loader.loadCSV(selectFile.getSelectedFile().getAbsolutePath(), "mcvlib.prctmp", true);
                JOptionPane.showMessageDialog(null, "New Price Loaded!");
            }
            catch (Exception ex)
            {
                JOptionPane.showMessageDialog(null, "Failed to import CSV File. \nInvalid Format");
                Logger.getLogger(Shipping.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
