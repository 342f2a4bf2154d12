/*
 * Prints a paginated employee list, one row per employee, through the Java printing API. printMe
 * looks up each employee number taken from column 1 of a table model, fills the shared employees
 * list, clears the cached page breaks and then shows the print dialog. The printer job then calls
 * print once or more per page index. print works out the page breaks from the list on first use
 * and draws a small header and up to 40 rows per page. actionPerformed reprints whatever list is
 * already loaded.
 */
package ph.lannovel.humanResources.raffle;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.swing.table.DefaultTableModel;

import ph.lannovel.humanResources.HumanResources;
import ph.lannovel.lang.MObject;
import ph.lannovel.lang.pojo.MRaffleEmployeeModel;

public class MRafflePrint extends MObject implements Printable
{
    /**
     * Row index at which each page after the first begins. A null value means the breaks are not
     * yet computed for the current list, and printMe resets it to null.
     */
    int[] pageBreaks;
    
    @Override
    public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException
    {
        Font font = new Font("Dialog", Font.PLAIN, 10);
        g.getFontMetrics(font);
        int lineHeight = 12;
        int charWidth = 5;

        // The breaks are computed once and reused, because the printer job may call print more
        // than once for the same page and every call must give the same breaks. With 85 employees,
        // (85 - 1) / 40 = 2 breaks at rows 40 and 80, giving three pages. An empty list gives 0
        // breaks and a single page with only the header.
        if (pageBreaks == null)
        {
            int linesPerPage = 40;
            int numBreaks = (employees.size() - 1) / linesPerPage;

            pageBreaks = new int[numBreaks];

            for (int b = 0; b < numBreaks; b++)
            {
                pageBreaks[b] = (b + 1) * linesPerPage;
            }
        }

        // There is one more page than there are breaks, so index 3 with two breaks ends the job.
        if (pageIndex > pageBreaks.length)
        {
            return NO_SUCH_PAGE;
        }
        
        /* User (0,0) is typically outside the imageable area, so we must
         * translate by the X and Y values in the PageFormat to avoid clipping.
         */
        Graphics2D g2d = (Graphics2D) g;
        g2d.translate(pf.getImageableX(), pf.getImageableY());
        // y is the baseline of the next line, in points from the imageable origin. After the
        // header it stands at 48, so the first row lands at 60.
        int y = 0;
        //Start Drawing Report Header
        {
            g.setFont(new Font("Dialog", Font.PLAIN, 8));
            
            y += lineHeight;
            g.drawString("MMPC Employee Master List", 260, y);
            y += lineHeight;
            g.drawString("Date: " + new Date(), 260, y);
            g.drawString("Page: " + (pageIndex + 1), 500, y);
            y += lineHeight;
            y += lineHeight;
        }
        // With breaks [40, 80], page 1 covers rows 40 to 79. The last page runs to the end of the
        // list.
        int start  = (pageIndex == 0) ? 0 : pageBreaks[pageIndex - 1];
        int end    = (pageIndex == pageBreaks.length) ? employees.size(): pageBreaks[pageIndex];
        for (int lines = start; lines < end; lines++)
        {
            y += lineHeight;
            g.drawString(employees.get(lines).getEmployeeNumber(), 10, y);
            g.drawString(employees.get(lines).getLastName(), 40, y);
            g.drawString(employees.get(lines).getFirstName(), 140, y);
            g.drawString(employees.get(lines).getMiddleInitial(), 230, y);
            g.drawString(employees.get(lines).getDepartmentNumber(), 250, y);
            // Department names longer than 23 characters are cut to their first 22, so they stay
            // left of the age column at x 400.
            g.drawString((employees.get(lines).getDepartmentName().length() > 23 ? employees.get(lines).getDepartmentName().substring(0, 22) : employees.get(lines).getDepartmentName()), 280, y);
            g.drawString(employees.get(lines).getAge(), 400, y);
            g.drawString(employees.get(lines).getDateOfBirth(), 420, y);
            g.drawString(employees.get(lines).getGender(), 480, y);
            g.drawString(employees.get(lines).getPlaceOfBirth(), 520, y);
            g.drawString(employees.get(lines).getCivilStatus(), 630, y);
            // A line of underscores is drawn after the last field of each row.
            g.drawString("___________________", 650, y);
        }
        return PAGE_EXISTS;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Uses the same dialog-then-print sequence as printMe, but over the list and page breaks
        // left from the last printMe call.
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(this);
        boolean ok = job.printDialog();
        if (ok) {
          try {
             job.print();
          } catch (PrinterException ex) {
           /* The job did not successfully complete */
          }
        }
    }
    
    /**
     * Filled by printMe and read by print. The page breaks are derived from its size.
     */
    ArrayList<MRaffleEmployeeModel> employees = new ArrayList<>();
    public void printMe(DefaultTableModel model) throws SQLException
    {
       
        HumanResources hr = new HumanResources(getConnection());
        employees.clear();
        // Forces print to recompute the page breaks for the new list size.
        pageBreaks = null;
        
        for (int x = 0; x < model.getRowCount(); x++)
        {
            // Column 1 of each table row must hold the employee number.
            String empNo = model.getValueAt(x, 1).toString();
            HashMap<String, String> map = hr.getEmployeeBasicInfo(empNo);
            // Each employee's fields are echoed to standard output before the row is stored.
            System.out.print("EMP " + empNo + " ");
            System.out.print("LNAME " + map.get("LNAME").toString().trim() + " ");
            System.out.print("FNAME " + map.get("FNAME").toString().trim() + " ");
            System.out.print("MINT " + map.get("MINT").toString().trim() + " ");
            System.out.print("DEPNO " + map.get("DEPNO").toString().trim() + " ");
            System.out.print("DEPNM " + map.get("DEPNM").toString().trim() + " ");
            System.out.print("AGE " + map.get("AGE").toString().trim() + " ");
            System.out.print("DOB " + map.get("DOB").toString().trim() + " ");
            System.out.println("SEX " + map.getOrDefault("SEX", "").toString().trim() + " ");
            // Only SEX and POB fall back to an empty string when absent. LNAME, FNAME, MINT,
            // DEPNO, DEPNM, AGE, DOB and CSTAT must be present in the returned map, or toString
            // throws.
            employees.add(new MRaffleEmployeeModel(empNo, map.get("LNAME").toString().trim(), map.get("FNAME").toString().trim(), 
                    map.get("MINT").toString().trim(), map.get("DEPNO").toString().trim(), map.get("DEPNM").toString().trim(), 
                    map.get("AGE").toString().trim(), map.get("DOB").toString().trim(), map.getOrDefault("SEX", "").toString().trim(),
                    map.getOrDefault("POB", "").toString().trim(), map.get("CSTAT").toString().trim()));
        }
        
        
        // Printing starts only if the user confirms the dialog. A PrinterException is caught with
        // no further handling.
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(this);
        boolean ok = job.printDialog();
        if (ok) {
          try {
             job.print();
          } catch (PrinterException ex) {
           /* The job did not successfully complete */
          }
        }
    }
}
