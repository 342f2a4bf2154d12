/*
 * Prints an employee profile sheet by building one HTML string and passing it to a Swing editor
 * pane's print dialog. The string is built from a map of basic fields and a map of table models
 * keyed by section title. The logo resource is first re-encoded as a PNG file in C:\HRTemp so the
 * HTML can load it through a file URL. The photo is read from C:\HRTemp\<ENUM>.png, the file
 * HumanResources.getPhoto writes, so that call has to come first for the photo to appear. Each
 * optional section is appended only when its key maps to a model, always in the same order.
 */
package ph.lannovel.humanResources;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public class HRPrint {
    
    /**
     * Static, so a single value is shared by every caller; printStart reassigns it at the start of
     * each call, so no markup from an earlier print carries over.
     */
    static String html;
    
    /**
     * The basicInfo keys match those getEmployeeBasicInfo fills; a missing key is concatenated as
     * the text "null". A tablesHash key that is absent or maps to null skips that section. A null
     * cell in any column read below throws NullPointerException from toString. Writing the logo
     * can throw IOException and printing can throw PrinterException.
     */
    public static void printStart(HashMap<String, String> basicInfo, HashMap<String, DefaultTableModel> tablesHash) throws PrinterException, IOException {

	// The logo is loaded from the classpath and then copied to disk, because the HTML renderer
	// reads images by URL and the page points at a local file.
	URL imgURL = HRPrint.class.getResource("/ph/lannovel/resources/mmc_logo_s.jpg");
	ImageIcon icon = new ImageIcon(imgURL);
	Image image = icon.getImage();
	RenderedImage rendered = null;
	// A toolkit-loaded image is typically not a RenderedImage, which ImageIO.write requires, so
	// the else branch paints it onto a BufferedImage of the icon's size.
	if (image instanceof RenderedImage) {
            rendered = (RenderedImage) image;
        } else {
            // TYPE_INT_RGB has no alpha channel, so transparent areas of the source come out black
            // in the PNG.
            BufferedImage buffered = new BufferedImage(icon.getIconWidth(),
            icon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = buffered.createGraphics();
            g.drawImage(image, 0, 0, null);
            g.dispose();

            rendered = buffered;
        }
        // mkdir returns false without an error when the folder already exists, so repeated prints
        // reuse it.
        new File("C:\\HRTemp").mkdir();
        // Overwrites mLogo.png on every call, and the first img tag below depends on this exact
        // path.
        ImageIO.write(rendered, "png", new File("C:\\HRTemp\\mLogo.png"));

	// The header table puts the logo, the name line, the job description and a rule in a left
	// column 350 pixels wide. The photo spans all four rows on the right. The name line is ENUM,
	// FNAME, MINT followed by a period, then LNAME. For example, values "001234", "A", "B" and "C"
	// print as "001234 A B. C".
	html = " "
		+ "<table>"
		+ "<tr>"
                + "<td valign='top'  WIDTH='350'><img  src='file:///C:/HRTemp/mLogo.png' height='71' width='55'><br></td>"
                + "<td colspan='1' rowspan='4' height='144' HALIGN='LEFT' valign='top' width='144'><img  src='file:///C:/HRTemp/"+basicInfo.get("ENUM")+".png' height='144' width='144'><br></td>"
		+ "</tr>"
		+ "<tr>"
		+ "<td valign='bottom' WIDTH='350'><font size='5'>" + basicInfo.get("ENUM")+" "+ basicInfo.get("FNAME")+" "+basicInfo.get("MINT")+". " + basicInfo.get("LNAME")  + "</font></td>"
		+ "</tr>"
		+ "<tr>"
		+ "<td valign='top' WIDTH='350'><Font size='4'>" + basicInfo.get("JDSC")  + "</font></td>"
		+ "</tr>"
		+ "<tr>"
		+ "<td valign='top' WIDTH='350'><hr></td>"
		+ "</tr>"
		+ "</table>"
                //---------------------- Personal Information------------------------------------------
		+ "<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"525\">"

		+ "<tr>"
		+ "<td valign=\"top\" width=\"90\">Address "+ "</td>"
		+ "<td colspan=\"3\" rowspan=\"1\" valign=\"top\" width=\"144\">" + basicInfo.get("FADDR") + "</td>"
		+ "</tr>"
		+ "<tr>"
		+ "<td valign=\"top\">Department" + "</td>"
		+ "<td colspan=\"3\" rowspan=\"1\" valign=\"top\">" + basicInfo.get("DEPNO") + " " + basicInfo.get("DEPNM") +   "</td></tr>"


		+ "<tr>"
		+ "<td valign=\"top\" width=\"90\">Date Hired" + "</td>"
		+ "<td valign=\"top\" width=\"134\">" + basicInfo.get("DOH") + "</td>"
		+ "<td valign=\"top\" width=\"90\">Years of Service "+ "</td>"
		+ "<td valign=\"top\" width=\"104\">" + basicInfo.get("YRSERV") + "</td>"
		+ "</tr>"
		+ "<tr>"
		+ "<td valign=\"top\">Birth Day "+ "</td>"
		+ "<td valign=\"top\"> " + basicInfo.get("DOB") + "</td>"
		+ "<td valign=\"top\">Age</td>"
		+ "<td valign=\"top\">" + basicInfo.get("AGE") + "</td>"
		+ "</tr>"
		+ "<tr>"
		+ "<td valign=\"top\">Telephone No</td>"
		+ "<td valign=\"top\">" + basicInfo.get("PHONE") + "</td>"
		+ "<td valign=\"top\">Cellphone no </td>"
		+ "<td valign=\"top\">" + basicInfo.get("PHONE1") + "</td>"
		+ "</tr>"

		+ "<tr>"
		+ "<td valign=\"top\">Weight </td>"
		+ "<td valign=\"top\">" + basicInfo.get("WEIGHT") + "</td>"
		+ "<td valign=\"top\">Height </td>"
		+ "<td valign=\"top\">" + basicInfo.get("HEIGHT") + "</td>"
		+ "</tr>"

		+ "<tr>"
		+ "<td valign=\"top\">TIN </td>"
		+ "<td valign=\"top\">" + basicInfo.get("TIN") + "</td>"
		+ "<td valign=\"top\">SSS </td>"
		+ "<td valign=\"top\">" + basicInfo.get("SSS") + "</td>"
		+ "</tr>"

		+ "<tr>"
		+ "<td valign=\"top\">Civil Status </td>"
		+ "<td valign=\"top\">" + basicInfo.get("CSTAT") + "</td>"
		+ "<td valign=\"top\">Blood Type </td>"
		+ "<td valign=\"top\">" + basicInfo.get("BTYP") + "</td>"
		+ "</tr>"
		+ "</table>"


		+ ""

		+ "";

	//------------------------- Educational Attainment -----------------------------------------
	if (tablesHash.get("Educational") != null) {

            // Reads columns 0 to 2 of the model for school, dates and course.
            DefaultTableModel tempDTM = tablesHash.get("Educational");

            html += "<h3>Educational Attainment</h3> <hr /><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"500\"><tr><td valign='top' width='40%'><b>School Name</b></td><td valign='top' width='20%'><b>Date Attended</b></td><td valign='top' width='30%'><b>Course Description</b></td></tr>";

            // Runs getRowCount() times; an empty model leaves only the heading row.
            for (int x = 0; x <= tempDTM.getRowCount() - 1; x++) {
                html += "<tr>"
                        + "<td valign='top'>" + tempDTM.getValueAt(x, 0).toString() + "</td>"
                        + "<td valign='top'>" + tempDTM.getValueAt(x, 1).toString() + "</td>"
                        + "<td valign='top'>" + tempDTM.getValueAt(x, 2).toString() + "</td></tr>";
            }
            html += "</table>";

	}


//-------------------------------------- Employment History ---------------------------------------
	if (tablesHash.get("Employment History MMPC") != null) {
            DefaultTableModel tempDTM = tablesHash.get("Employment History MMPC");

            // Shows columns 0, 1, 2 and 5, so columns 3 and 4 of the model never print.
            html += "<h3>Employment History MMPC</h3> <hr /><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"510\"><tr><td valign='top' width='7%'><b>Promotion Date</b></td><td valign='top' width='25%'><b>Position</b></td><td valign='top' width='7%'><b>Grade Level</b></td><td valign='top' width='30%'><b>Remarks</b></td></tr>";

            for (int x = 0; x <= tempDTM.getRowCount() - 1; x++) {
                html += "<tr>"
                        + "<td valign='top'>" + tempDTM.getValueAt(x, 0).toString() + "</td>"
                        + "<td valign='top'>" + tempDTM.getValueAt(x, 1).toString() + "</td>"
                        + "<td valign='top'>" + tempDTM.getValueAt(x, 2).toString() + "</td>"
                        + "<td valign='top'>" + tempDTM.getValueAt(x, 5).toString() + "</td></tr>";
            }
            html += "</table>";
	}

//-------------------------------------- Dependents for Hospitalization ---------------------------------------
	if (tablesHash.get("Dependents for Hospitalization") != null) {
            // Columns are reordered here: column 1 fills Name, 3 fills Relation, 2 fills Birth
            // Date and 4 fills Age, and column 0 is not shown.
            html += "<h3>Dependents for Hospitalization</h3> <hr /><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"550\"><tr><td valign='top' width='30%'><b>Name</b></td><td valign='top' width='20%'><b>Relation</b></td><td valign='top' width='20%'><b>Birth Date</b></td><td valign='top' width='20%'><b>Age</b></td></tr>";
            DefaultTableModel tempDTM = tablesHash.get("Dependents for Hospitalization");

            for (int x = 0; x <= tempDTM.getRowCount() - 1; x++) {
                html += "<tr>"
                        + "<td valign='top'>" + tempDTM.getValueAt(x, 1).toString() + "</td>"
                        + "<td valign='top'>" + tempDTM.getValueAt(x, 3).toString() + "</td>"
                        + "<td valign='top'>" + tempDTM.getValueAt(x, 2).toString() + "</td>"
                        + "<td valign='top'>" + tempDTM.getValueAt(x, 4).toString() + "</td></tr>";
            }
            html += "</table>";
	}

//-------------------------------------- Training ---------------------------------------
	if (tablesHash.get("Training") != null) {
            // Three headings over model columns 0 to 2.
            html += "<h3>Trainings</h3> <hr /><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"450\"><tr><td valign='top' width='12%'><b>Training Code</b></td><td valign='top' width='50%'><b>Description</b></td><td valign='top' width='10%'><b>Date</b></td>";
            DefaultTableModel tempDTM = tablesHash.get("Training");

            for (int x = 0; x <= tempDTM.getRowCount() - 1; x++) {
                html += "<tr>"
                        + "<td valign='top'>" + tempDTM.getValueAt(x, 0).toString() + "</td>"
                        + "<td valign='top'>" + tempDTM.getValueAt(x, 1).toString() + "</td>"
                        + "<td valign='top'>" + tempDTM.getValueAt(x, 2).toString() + "</td></tr>";
            }
            html += "</table>";
	}


//-------------------------------------- Awards ---------------------------------------
	if (tablesHash.get("Awards") != null) {
            // Two headings over model columns 0 and 1.
            html += "<h3>Awards/Merits</h3> <hr /><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"350\"><tr><td valign='top' width='30%'><b>Awards</b></td><td valign='top' width='20%'><b>Date</b></td>";
            DefaultTableModel tempDTM = tablesHash.get("Awards");
            for (int x = 0; x <= tempDTM.getRowCount() - 1; x++) {
                html += "<tr>"
                        + "<td valign='top'>" + tempDTM.getValueAt(x, 0).toString() + "</td>"
                        + "<td valign='top'>" + tempDTM.getValueAt(x, 1).toString() + "</td></tr>";
            }
            html += "</table>";
        }

//-------------------------------------- Performance Rating ---------------------------------------
	if (tablesHash.get("Performance") != null) {
            // Four headings over model columns 0 to 3, read by position, so the model's column
            // order decides what lands under each heading.
            html += "<h3>Performance Rating</h3> <hr /><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"350\"><tr><td valign='top' width='30%'><b>Year</b></td><td valign='top' width='20%'><b>1st Year</b></td><td valign='top' width='20%'><b>2nd Year</b></td><td valign='top' width='20%'><b>Average</b></td></tr>";
            DefaultTableModel tempDTM = tablesHash.get("Performance");
            for (int x = 0; x <= tempDTM.getRowCount() - 1; x++) {
                html += "<tr>"
                        + "<td valign='top'>" + tempDTM.getValueAt(x, 0).toString() + "</td>"
                        + "<td valign='top'>" + tempDTM.getValueAt(x, 1).toString() + "</td>"
                        + "<td valign='top'>" + tempDTM.getValueAt(x, 2).toString() + "</td>"
                        + "<td valign='top'>" + tempDTM.getValueAt(x, 3).toString() + "</td></tr>";
            }
            html += "</table>";
	}

	// A width of 600 with an effectively unbounded height makes the view lay out the whole
	// document at that width before printing.
	JEditorPane ed = new JEditorPane("text/html", html);
	ed.setSize(600, Integer.MAX_VALUE);
	ed.setEditable(false);
	// Simply use an HTMLEditorKit

	HTMLEditorKit kit = new HTMLEditorKit();
	// The style sheet from HTMLEditorKit.getStyleSheet is by default shared by all kit instances.
	// These rules therefore build up on every call and also reach other HTML panes in the same
	// JVM.
	StyleSheet styleSheet = kit.getStyleSheet();
	styleSheet.addRule("body {color:#000; font-family:times; margin: 2px; }");
	styleSheet.addRule("table {font : 8px Serif; color : black }");
	styleSheet.addRule("tr { line-height: 8px; }");
	styleSheet.addRule("hr {color:red; border: 0; height=2px;}");

	// Then a document
	Document doc = kit.createDefaultDocument();
	// And finally we put the styleSheet, and the doc for the kit
	ed.setEditorKit(kit);
	// setEditorKit already installs a new document, so the text given to the constructor is gone.
	// The fresh document is set, and setText parses html into it under the added rules.
	ed.setDocument(doc);
	ed.setText(html);
	// The no-argument print shows the print dialog and blocks until printing ends. A cancelled
	// dialog makes it return false, and the method then just ends.
	ed.print();

    }
}
