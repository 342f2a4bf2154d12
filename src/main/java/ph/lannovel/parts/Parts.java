/*
 * Fetches part and receiving data in two ways. One is ProgramCallDocument calls, which set named
 * inputs, run a program described in a PCML document over the inherited as400 connection and read
 * named outputs. The other is SQL CALL or SELECT statements on the inherited dbConnect. The
 * ResultSet-returning methods store their statement and result in the inherited callableStatement
 * and rs fields, so each call replaces what those fields held. Failures mostly come back as null,
 * an empty map or an empty string rather than as exceptions.
 */
package ph.lannovel.parts;

import com.ibm.as400.access.AS400Message;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import javax.swing.JOptionPane;

import ph.lannovel.lang.MObject;
import ph.lannovel.lang.pojo.MParts;
import ph.lannovel.lang.pojo.MPartsReceivingImportedSummary;

public class Parts extends MObject
{
    /**
     * Only a successful MPQ304 call fills the map. Description is read without a guard, while each
     * numeric output is read in its own try, so one unreadable value becomes "0" without losing
     * the others. For example, if only SRP fails, the map still holds OnHand, BackOrder and the
     * rest, with SRP set to "0". A failed call or a PcmlException leaves the map empty.
     */
    public HashMap<String, String> getPartsDetails(String partNumber)
    {
        HashMap<String, String> details = new HashMap<>();
        boolean rc = false;

        try
        {
            com.ibm.as400.data.ProgramCallDocument pcml = new com.ibm.as400.data.ProgramCallDocument(as400, "Parts");
            pcml.setValue("MPQ304.itemNo", partNumber);
            rc = pcml.callProgram("MPQ304");

            if (rc)
            {
                details.put("Description", (String) pcml.getValue("MPQ304.Description"));
                try
                {
                    details.put("OnHand", String.valueOf(pcml.getValue("MPQ304.OnHand")));
                }
                catch (Exception e)
                {
                    details.put("OnHand", "0");
                }
                try
                {
                    details.put("BackOrder", String.valueOf(pcml.getValue("MPQ304.BackOrder")));
                }
                catch (Exception e)
                {
                    details.put("BackOrder", "0");
                }
                try
                {
                    details.put("UnderRec", String.valueOf(pcml.getValue("MPQ304.UnderRec")));
                }
                catch (Exception e)
                {
                    details.put("UnderRec", "0");
                }
                try
                {
                    details.put("OnOrder", String.valueOf(pcml.getValue("MPQ304.OnOrder")));
                }
                catch (Exception e)
                {
                    details.put("OnOrder", "0");
                }
                try
                {
                    details.put("SRP", String.valueOf(pcml.getValue("MPQ304.SRP")));
                }
                catch (Exception e)
                {
                    details.put("SRP", "0");
                }
                try
                {
                    details.put("ICC", String.valueOf(pcml.getValue("MPQ304.ICC")));
                }
                catch (Exception e)
                {
                    details.put("ICC", "0");
                }
                try
                {
                    details.put("Model", String.valueOf(pcml.getValue("MPQ304.Model")));
                }
                catch (Exception e)
                {
                    details.put("Model", "0");
                }
            }
            else
            {
                AS400Message[] msgs = pcml.getMessageList("MPQ304");

                for (int m = 0; m < msgs.length; m++)
                {
                    msgs[m].getID();
                    msgs[m].getText();
                }
            }
        }
        catch (PcmlException e)
        {
            e.printStackTrace();
        }
        return details;
    }

    /**
     * The part number is trimmed before binding. A null part number makes trim throw; that path
     * shows a connection dialog and returns the current rs field. An SQL error prints the stack
     * trace and returns null.
     */
    public ResultSet getBackOrder(String partsNumber)
    {
        try
        {
            callableStatement = dbConnect.prepareCall("CALL MVXBINT.MPQ108(?)");
            callableStatement.setString(1, partsNumber.trim());
            rs = callableStatement.executeQuery();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (NullPointerException e)
        {
            JOptionPane.showMessageDialog(null, "Can't fetch the Call Result! \nPlease Check the Connection.");
        }
        return rs;
    }

    /**
     * Unlike getBackOrder, the number is bound untrimmed, and a NullPointerException is only
     * printed before the current rs is returned.
     */
    public ResultSet getShipments(String partsNumber)
    {
        try
        {
            callableStatement = dbConnect.prepareCall("CALL MVXBINT.MPQ106(?)");
            callableStatement.setString(1, partsNumber);
            rs = callableStatement.executeQuery();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        return rs;
    }

    /**
     * Returns null when MPQ105 reports failure. On a PcmlException it returns whatever map exists
     * at that moment. That is null if the call itself threw, or a partly filled map if reading an
     * output threw after the map was created, e.g. one holding Description but not DNP.
     */
    public HashMap<String, String> getPrice(String partNumber)
    {
        HashMap<String, String> price = null;
        boolean rc = false;

        try
        {
            com.ibm.as400.data.ProgramCallDocument pcml;
            pcml = new com.ibm.as400.data.ProgramCallDocument(as400, "PartsPriceDNP");
            // set input value
            pcml.setValue("MPQ105.itemNo", new String(partNumber));

            // Call the program
            rc = pcml.callProgram("MPQ105");

            // Check the return code
            if (rc)
            {
                // Success
                // Get the value
                price = new HashMap<>();
                price.put("Description", String.valueOf(pcml.getValue("MPQ105.Description")));
                price.put("DNP", String.valueOf(pcml.getValue("MPQ105.DNP")));
            }
            else
            {
                return null;
            }
            return price;
        }
        catch (PcmlException e)
        {
            e.printStackTrace();
            return price;
        }
    }

    /**
     * Runs the same MPQ105 call as getPrice but keeps only the description. A failed call or a
     * PcmlException still yields an MParts with the given number and an empty description, so this
     * never returns null.
     */
    public MParts getDetails(String partNumber)
    {
        boolean rc = false;

        try
        {
            com.ibm.as400.data.ProgramCallDocument pcml;
            pcml = new com.ibm.as400.data.ProgramCallDocument(as400, "PartsPriceDNP");
            // set input value
            pcml.setValue("MPQ105.itemNo", new String(partNumber));

            // Call the program
            rc = pcml.callProgram("MPQ105");

            // Check the return code
            if (rc)
            {
                // Success
                return new MParts(partNumber, String.valueOf(pcml.getValue("MPQ105.Description")));
            }
            else
            {
                return new MParts(partNumber, "");
            }
        }
        catch (PcmlException e)
        {
            e.printStackTrace();
            return new MParts(partNumber, "");
        }
    }

    /**
     * Returns the MPQ107 alt output as a string, or null when the call fails or throws a
     * PcmlException. String.valueOf turns a null output into the text "null", not a null
     * reference.
     */
    public String getAlternatePart(String partNumber)
    {
        String part = null;
        boolean rc = false;

        try
        {
            com.ibm.as400.data.ProgramCallDocument pcml;
            pcml = new com.ibm.as400.data.ProgramCallDocument(as400, "PartsAlternate");
            // set input value
            pcml.setValue("MPQ107.itemNo", new String(partNumber));

            // Call the program
            rc = pcml.callProgram("MPQ107");

            // Check the return code
            if (rc)
            {
                part = String.valueOf(pcml.getValue("MPQ107.alt"));
            }
            else
            {
                AS400Message[] msgs = pcml.getMessageList("MPQ107");

                for (int m = 0; m < msgs.length; m++)
                {
                    msgs[m].getID();
                    msgs[m].getText();
                }
            }
        }
        catch (PcmlException e)
        {
            e.printStackTrace();
        }
        return part;
    }

    /**
     * Calls MPQ201 with the supplier number and invoice; the one-argument overload below passes an
     * empty supplier number.
     */
    public ResultSet getPartsReceivings(String supplierNumber, String supplierInvoice)
    {
        try
        {
            callableStatement = dbConnect.prepareCall("Call MVXBINT.MPQ201(?, ?)");
            callableStatement.setString(1, supplierNumber);
            callableStatement.setString(2, supplierInvoice);
            rs = callableStatement.executeQuery();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (NullPointerException e)
        {
            JOptionPane.showMessageDialog(null, "Can't fetch the Call Result! \nPlease Check the Connection.");
        }
        return rs;
    }

    public ResultSet getPartsReceivings(String supplierInvoice)
    {
        return getPartsReceivings("", supplierInvoice);
    }

    /**
     * Unlike the other queries here, SQL errors are not caught and reach the caller.
     */
    public ResultSet getPartsReceivingSignature() throws SQLException
    {
        return callRPG("CALL MVXBINT.MPQ202()");
    }

    /**
     * Sends an empty SCQTY and the supplier invoice to MPQ204 and wraps the returned case, line
     * and quantity counts, each read as a string, in a summary. Null means the call failed or
     * threw.
     */
    public MPartsReceivingImportedSummary getPartsReceivingImportedSummary(String supplierInvoice)
    {
        boolean rc = false;
        try
        {
            com.ibm.as400.data.ProgramCallDocument pcml;
            pcml = new com.ibm.as400.data.ProgramCallDocument(as400, "PartsRecImp");
            pcml.setValue("MPQ204.SCQTY", new String(""));
            pcml.setValue("MPQ204.SI", new String(supplierInvoice));

            rc = pcml.callProgram("MPQ204");

            if (rc)
            {
                String cases = String.valueOf(pcml.getValue("MPQ204.Case"));
                String lines = String.valueOf(pcml.getValue("MPQ204.Lines"));
                String quantity = String.valueOf(pcml.getValue("MPQ204.QTY"));

                return new MPartsReceivingImportedSummary(supplierInvoice, cases, lines, quantity);
            }
            else
            {
                AS400Message[] msgs = pcml.getMessageList("MPQ204");

                for (int m = 0; m < msgs.length; m++)
                {
                    msgs[m].getID();
                    msgs[m].getText();
                }
            }
        }
        catch (PcmlException ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    public String getLastReceivingNumber()
    {
        try
        {
            // Sorting PVRPNO descending puts the highest receiving number first, and only that
            // first row is read. The next number is that plus one, e.g. 1045 gives "1046". Any
            // SQLException yields an empty string instead.
            try (ResultSet rss = executeSQL("SELECT PVRPNO from mvxbint.pitrrp ORDER BY PVRPNO desc"))
            {
                rss.next();
                int ret = rss.getInt(1) + 1;
                return "" + ret;
            }
        }
        catch (SQLException ex)
        {
        }
        return "";
    }

    /**
     * Looks up the backorder for one invoice, lot and case through MPQ205 and returns the BO
     * output as text. Null means the call failed or threw.
     */
    public String getInvoiceBackOrder(String invoiceNumber, String lot, String caseNumber)
    {
        boolean rc = false;
        try
        {
            com.ibm.as400.data.ProgramCallDocument pcml;
            pcml = new com.ibm.as400.data.ProgramCallDocument(as400, "InvoiceBackOrder");
            pcml.setValue("MPQ205.IVNO", new String(invoiceNumber));
            pcml.setValue("MPQ205.LOT", new String(lot));
            pcml.setValue("MPQ205.CASE", new String(caseNumber));
            rc = pcml.callProgram("MPQ205");
            if (rc)
            {
                return String.valueOf(pcml.getValue("MPQ205.BO"));
            }
            else
            {
                AS400Message[] msgs = pcml.getMessageList("MPQ205");
                for (int m = 0; m < msgs.length; m++)
                {
                    msgs[m].getID();
                    msgs[m].getText();
                }
            }

        }
        catch (PcmlException ex)
        {
            ex.printStackTrace();
        }

        return null;
    }
}
