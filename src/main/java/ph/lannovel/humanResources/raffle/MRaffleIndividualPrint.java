/*
 * Prints a drug-test notice letter for each row of a six-column employee list, one row per page,
 * in the layout MRaffle.draw produces. printMe stores the list, date and location, clears the
 * cached page breaks and opens the print dialog. The print job then calls print for successive
 * page indexes until it returns NO_SUCH_PAGE. Column 0 decides which reporting hours the letter
 * gives.
 */
package ph.lannovel.humanResources.raffle;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.table.DefaultTableModel;

public class MRaffleIndividualPrint implements Printable{
	

    /**
     * Row index where each page after the first starts, cached across print calls for one list.
     */
    int[] pageBreaks;  
   
    String startDate;
    String endDate;

	DefaultTableModel emplist;
	
	String date;
	String location;

	/**
	 * Draws the single row for pageIndex. Advances use the height of an 8-point Dialog font plus
	 * 2, while the text is set in 12-point Arial Narrow, so spacing does not follow the drawn
	 * font.
	 */
	public int print(Graphics g2d, PageFormat pf, int pageIndex)throws PrinterException {
	
		Font spacingFont = new Font("Dialog", Font.PLAIN, 8);
		
		FontMetrics metrics = g2d.getFontMetrics(spacingFont);
		
        int lineHeight = metrics.getHeight()+2;
        int charWidth = 6;
        
        // Computed once per list. printMe clears it for each new list.
        if (pageBreaks == null) { 
            

            // One employee letter per page
            int linesPerPage = 1;
            // With one row per page there are rowCount - 1 breaks. For example, 5 rows give breaks
            // 1 to 4 and pages 0 to 4, the last running from row 4 to rowCount.
            int numBreaks = ((emplist.getRowCount()-1)/linesPerPage); 
            pageBreaks = new int[numBreaks]; 
            for (int b = 0; b < numBreaks; b++) { 
                pageBreaks[b] = (b + 1) * linesPerPage; 
            } 
        }

        // The page count equals the row count, so index 5 of a 5-row list ends the job.
        if (pageIndex > pageBreaks.length) {
            return NO_SUCH_PAGE;
        }

        
        Graphics2D g = (Graphics2D)g2d;
        // Moves the origin to the imageable area's corner so text is not clipped by the margins.
        g.translate(pf.getImageableX(), pf.getImageableY());
        
        g.setFont(new Font("Arial Narrow", Font.PLAIN, 12));
        
        
        // Positions count in lineHeight steps from the top: the name lands at 8 steps and the
        // department 2 steps below it.
        int y = 0;
        y+=lineHeight;
        
        int start = (pageIndex == 0) ? 0 : pageBreaks[pageIndex-1]; 
        int end   = (pageIndex == pageBreaks.length) 
                        ? emplist.getRowCount() : pageBreaks[pageIndex];

        for (int line=start; line<end; line++) {            
            
        	// Seven spaces are prefixed to every line, on top of the fixed x offset of charWidth.
        	String margin = "       ";
        	
        	//HEAD
        	y+=lineHeight;
        	y+=lineHeight;
        	y+=lineHeight;
        	y+=lineHeight;
        	y+=lineHeight;
        	y+=lineHeight;
        	y+=lineHeight;
        	// Name order is first name, middle initial, last name, taken from columns 3, 4 and 2.
        	g.drawString(margin+emplist.getValueAt(line, 3).toString()+" "+emplist.getValueAt(line, 4).toString()+" "+emplist.getValueAt(line, 2).toString(), charWidth, y);
        	y+=lineHeight;
        	
        	y+=lineHeight;
        	g.drawString(margin+emplist.getValueAt(line, 5).toString(), charWidth, y);
        	
        	y+=lineHeight;
        	
        	y+=lineHeight;
        	y+=lineHeight;
        	y+=lineHeight;
        	g.drawString(margin+"Pursuant to the provisions of Article V, Republic Act No. 9165, otherwise known as the Comprehensive Dangerous Drugs", charWidth, y);
        	y+=lineHeight;
        	g.drawString(margin+"Act; DoLE Dept. Order 53-03, also known as the Guidelines for the Implementation of Drug-Free Workplace Policies and", charWidth, y);
        	y+=lineHeight;
        	g.drawString(margin+"Programs; and the MMPC Drug-Free Workplace Policy, we would like to inform you that you have been chosen through ", charWidth, y);
        	y+=lineHeight;
        	g.drawString(margin+"a computer-generated random selection of employees to undergo drug testing.", charWidth, y);
        	
        	
        	y+=lineHeight;
			y+=lineHeight;
        	
        	// Group H, which draw gives hourly picks, gets the hourly time windows, matched
        	// case-insensitively after trimming. Any other code gets the second set. A null date
        	// or location prints as the text null.
        	if(emplist.getValueAt(line, 0).toString().trim().equalsIgnoreCase("H")){
        		g.drawString(margin+"Please report today, "+date+", at anytime between 8:48AM to 9:00AM, 11:00AM to 12:00NN, 1:48PM to 2:00PM", charWidth, y);
        		y+=lineHeight;
        		g.drawString(margin+"or 4:00PM to 5:00PM at the drug testing area located at "+location+".", charWidth, y);	
        	}else{
        		g.drawString(margin+"Please report today, "+date+", at anytime between 9:30AM to 11:00AM or 12:NN to 4:00PM at the drug ", charWidth, y);
        		y+=lineHeight;
        		g.drawString(margin+"testing area located at "+location+".", charWidth, y);
        	}
        	
        	y+=lineHeight;
			
        	y+=lineHeight;
        	g.drawString(margin+"Hoping for your usual cooperation.", charWidth, y);
        	y+=lineHeight;
			y+=lineHeight;
			
			g.drawString(margin+"Human Resources Department", charWidth, y);
			y+=lineHeight;
			g.drawString(margin+"Corporate Affairs and Administration Division", charWidth, y);
			y+=lineHeight;
			y+=lineHeight;
			g.drawString(margin+"This is a computer-generated letter, signature is not required.", charWidth, y);
			
			y+=lineHeight;
			y+=lineHeight;
			y+=lineHeight;
			
			g.drawString(margin+"Note:", charWidth, y);
			y+=lineHeight;
			g.drawString(margin+"Unjustified or unreasonable refusal to undergo drug testing as provided in the", charWidth, y);
			y+=lineHeight;
			g.drawString(margin+"above-cited policies shall be subjected to corresponding disciplinary action as per", charWidth, y);
			y+=lineHeight;
			g.drawString(margin+"CRR item I, number 2, page 15.", charWidth, y);
			
			y+=lineHeight;
			y+=lineHeight;
			
			g.drawString(margin+"cc: Immediate Superior", charWidth, y);
			y+=lineHeight;
			g.drawString(margin+"201 file", charWidth, y);
			
			
        }

	return PAGE_EXISTS;	
	}
	

	/**
	 * Reprints with whatever list, date, location and cached breaks printMe last set, so printMe
	 * must run before it.
	 */
	public void actionPerformed(ActionEvent e) {

		PrinterJob job = PrinterJob.getPrinterJob();
	    job.setPrintable(this);
	    boolean ok = job.printDialog();
	    if (ok){
	    	try {
				job.print();
			} catch (PrinterException ex) {}
	    }
        
	}
	
	
	public void printMe(DefaultTableModel emplist, String date, String location){
		
		this.emplist = emplist;
		// Clearing the breaks makes print recompute them for this list. The old array would keep
		// the previous list's page count.
		pageBreaks = null;
		this.date = date;
		this.location =location;
		PrinterJob job = PrinterJob.getPrinterJob();
	    job.setPrintable(this);
	    boolean ok = job.printDialog();
	    // A cancelled dialog prints nothing, and a PrinterException ends the job without any
	    // message.
	    if (ok){
	    	try {
				job.print();
			} catch (PrinterException ex) {}
	    }
	}

}
