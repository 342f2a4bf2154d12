package ph.lannovel.humanResources;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;

/**
 * Printable for one employee's profile. printPersonnelProfile must store basicInfo before printing
 * starts, because print reads it on every page callback.
 */
public class HumanResourcesPrint implements Printable {
	
	String employeeNumber;
	HumanResources hr;
	
	HashMap<String, String> basicInfo;
	HashMap<String, DefaultTableModel> tablesHash;
	
	int[] pageBreaks;  
    String[] textLines;
    
    String name;
    String address;
    String department;
    String birthDate;
    String age;
    String telNo;
    String currentGradeLevel;
    String weight;
    String height;
    String tin;
    String sss;
    String civilStatus;
    String currentPosition;
    String hair;
    String eyes;
    String bloodType;
    String dateHired;
    String yearsOfServices;
    String cellPhone;
	
	
	int halfArea;
	
	public HumanResourcesPrint(){
		
	}
	
	public HumanResourcesPrint(HumanResources humanResources){
		this.hr = humanResources;
	}
	
    /**
     * Builds the profile's lines once, from the fields print has set: a label and its value, then
     * a second label and value, separated by tabs.
     */
    private void initTextLines() {
        if (textLines == null) {
            textLines = new String[] {
                "Address\t" + address,
                "Department\t" + department,
                "Date Hired\t" + dateHired + "\tYears of Service\t" + yearsOfServices,
                "Birth Day\t" + birthDate + "\tAge\t" + age,
                "Telephone No\t" + telNo + "\tCellphone No\t" + cellPhone,
                "Weight\t" + weight + "\tHeight\t" + height,
                "TIN\t" + tin + "\tSSS\t" + sss,
                "Civil Status\t" + civilStatus + "\tBlood Type\t" + bloodType };
        }
    }
	
    int xx = 0;
    
	@Override
	public int print(Graphics g, PageFormat pf, int pageIndex)throws PrinterException {
		
		Image img = new ImageIcon(getClass().getResource("/ph/lannovel/resources/mmc_logo_s.jpg")).getImage();
		
		// Every key read here must be present, because trim on a missing value throws. Example:
		// "JUAN ", "D", "CRUZ" gives "JUAN D. CRUZ".
		name = 	basicInfo.get("FNAME").trim() +" "+ 
				basicInfo.get("MINT").trim()+". "+
				basicInfo.get("LNAME").trim();
		
		address = basicInfo.get("FADDR");
		department = basicInfo.get("DEPNO")+" "+basicInfo.get("DEPNM");
		birthDate = basicInfo.get("DOB");
		age = basicInfo.get("AGE");
		telNo = basicInfo.get("PHONE");
		currentGradeLevel = basicInfo.get("POSCD");
		weight = basicInfo.get("WEIGHT");
		height = basicInfo.get("HEIGHT");
		tin = basicInfo.get("TIN");
		sss = basicInfo.get("SSS");
		civilStatus = basicInfo.get("CSTAT");
		currentPosition = basicInfo.get("JDSC");
		bloodType = basicInfo.get("BTYP");
		dateHired = basicInfo.get("DOH");
		yearsOfServices = basicInfo.get("YRSERV");
		cellPhone = basicInfo.get("PHONE1");
		
		
		Font body = new Font("Serif", Font.PLAIN, 10);
		Font h2 = new Font("Serif", Font.PLAIN, 19);
		Font h3 = new Font("Serif", Font.PLAIN, 12);
		Font thBold = new Font("Serif", Font.BOLD, 10);
		
		// The 10pt Serif height sets how many lines fit on a page, and so the page count.
		FontMetrics metrics = g.getFontMetrics(body);
		
        int lineHeight = metrics.getHeight();
        int charWidth = metrics.charWidth('w'); 
          
        // Breaks are computed on the first call and reused for later page indexes. Example: an
        // imageable height of 648 and a line height of 13 give 49 lines per page, so the 8 lines
        // of the profile make no break and one page.
        if (pageBreaks == null) {
            initTextLines();

            // Divide the total number of lines by the
            // number of lines per page
            int linesPerPage = (int) (pf.getImageableHeight() / lineHeight); 
            int numBreaks = textLines.length / linesPerPage; 
            pageBreaks = new int[numBreaks]; 
            for (int b = 0; b < numBreaks; b++) { 
                pageBreaks[b] = (b + 1) * linesPerPage; 
            } 
        }

        // An index equal to pageBreaks.length is still valid: it is the last page, holding the
        // remainder.
        if (pageIndex > pageBreaks.length) {
            return NO_SUCH_PAGE;
        }

        /* User (0,0) is typically outside the imageable area, so we must
         * translate by the X and Y values in the PageFormat to avoid clipping
         */
        Graphics2D g2d = (Graphics2D)g; 
        
        
        g2d.translate(pf.getImageableX(), pf.getImageableY());
        
        int y = 0;
        
        // The first page begins as HRPrint's page does: logo, number and name, position, a rule.
        if (pageIndex == 0) {
            g2d.drawImage(img, 0, 0, 55, 71, null);
            g2d.setFont(h2);
            y = 71 + g2d.getFontMetrics().getHeight();
            g2d.drawString(employeeNumber + " " + name, 0, y);
            g2d.setFont(h3);
            y += g2d.getFontMetrics().getHeight();
            g2d.drawString(String.valueOf(currentPosition), 0, y);
            y += lineHeight;
            g2d.drawLine(0, y, (int) pf.getImageableWidth(), y);
            y += lineHeight;
        }

        // Example with breaks at 49 and 98: page 1 covers lines 49 to 97.
        int start = (pageIndex == 0) ? 0 : pageBreaks[pageIndex-1]; 
        int end   = (pageIndex == pageBreaks.length) 
                        ? textLines.length : pageBreaks[pageIndex];

        // Labels in bold, values plain; the second label and value start at half the width.
        halfArea = (int) pf.getImageableWidth() / 2;
        for (int line=start; line<end; line++) {
            y += lineHeight;
            String[] cells = textLines[line].split("\t");
            for (int c = 0; c < cells.length; c++) {
                g2d.setFont(c % 2 == 0 ? thBold : body);
                g2d.drawString(cells[c], (c / 2) * halfArea + (c % 2) * charWidth * 12, y);
            }
        }
        
        return PAGE_EXISTS;
        
	}

	/**
	 * @param basicInfo HashMap of employee basic info
	 */
	public void printPersonnelProfile(String employeeNumber
					,HashMap<String, String> basicInfo
					,HashMap<String, DefaultTableModel> tablesHash){
		
		this.employeeNumber= employeeNumber;
		this.basicInfo=basicInfo;
		this.tablesHash=tablesHash;
		
		PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(this);
        boolean ok = job.printDialog();
        if (ok)try {job.print();} catch (PrinterException pe) {}
		
	}

}
