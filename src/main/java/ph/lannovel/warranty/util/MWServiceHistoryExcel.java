/*
 * Builds a service history spreadsheet for one vehicle from an Excel template and opens it in the
 * desktop's default viewer. create copies the template to a temp file and fills named header cells
 * from a vehicle and customer query. It then writes one sheet row per claim-detail row from a
 * second query ordered by repair date, and finally saves and opens the copy. The sheet field is
 * assigned inside create and read by all four cell helpers, so the helpers only work once create
 * has set it.
 */
package ph.lannovel.warranty.util;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import jxl.Cell;
import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import ph.lannovel.util.Utilities;
import ph.lannovel.warranty.Warranty;

public class MWServiceHistoryExcel {

	/**
	 * Used as given for the file name and the vin cell, and quote-doubled before it goes into
	 * either query.
	 */
	String 				vin;
	private WritableSheet 		sheet;
	private Warranty		warranty;
	
	public MWServiceHistoryExcel(String vin, Warranty warranty) {
		this.vin			=	vin;
		this.warranty		=	warranty;		
	}
	
	public void create() throws IOException, BiffException, WriteException, SQLException{
		
		// The path is relative to the process working directory and uses Windows separators, so
		// the template must sit in an Includes folder under the directory the program was started
		// from.
		File masterFilePathName = new File(".\\Includes\\WarrantyHistory.xls");
			
		Workbook	myBook	= Workbook.getWorkbook( masterFilePathName);
			
		File	saveFile =	new File(System.getProperty("java.io.tmpdir").toString()+"~Service History "+ vin + " "+(new Date().getMonth()) + ""+ (new Date()).getDay()+(new Date()).getHours()+(new Date()).getMinutes()+(new Date()).getSeconds()+".xls");
			
		// Writable copy of the template bound to saveFile; nothing reaches disk until write is
		// called.
		WritableWorkbook myWorkBookReplica = Workbook.createWorkbook(saveFile,myBook);
			
		sheet=myWorkBookReplica.getSheet(0);
		
		String	safeVin	=	escapeSql(vin);
		
		ResultSet rs	=	warranty.executeSQL("select ENGINENUMBER, trim(GCSTFNAM)||' '||trim(GCSTMI)||' '||trim(GCSTLAST) as fullName , GDTEREL  as soldDate from mvxbint.ENGINES, gvdlib.GVDHEAD WHERE \n\n VIN=GVEHID and\n\nVIN='"+safeVin+"'");
		// Only the first matching row is read; if the query returns no rows, the getString calls
		// below throw SQLException out of create.
		rs.next();
		
		// Named cells are found by marker text in the template, e.g. the cell whose content is
		// "$name".
		setCellText("name", rs.getString("fullName"));
		setCellText("vin", vin);
		setCellText("engineNumber", rs.getString("engineNumber"));
		setCellText("soldDate", Utilities.japanTimeASToStandart(rs.getString("soldDate")));
		rs.close();
		
		
		ResultSet rsx	= warranty.executeSQL(
				  "select  \n"
				+ "    h.WHDLCD as dealerCode, \n"
				+ "    h.WHCLNO as claimNumber, \n"
				+ "    h.WHRPDT as repairDate,\n"
				+ "    h.WHMILE as mileager,\n"
				+ "    COALESCE(WDDNDS,'') as complaint, \n"
				+ "    WRDESC as labor,\n"
				+ "    WWDESC as workCode, \n"
				+ "    h.WHACTN as actionPerformed,\n"
				+ "COALESCE(m.MMITDS,'')\n"
				+ "      as parts\n"
				+ "\n"
				+ "from \n"
				+ "\n"
				+ " MVXBWTY.wflart ps, mvxbwty.WWCDMA w,\n"
				+ "\n"
				+ "mvxbwty.WCLHDR h \n "
				+ "left join MVXBWTY.WDEFMA d on h.WDDFNO=d.WDDFNO\n"
				+ "\n"
				+ "left join  MVXBWTY.WPRDTL p  on h.WHDLCD=p.WPDLCD and h.WHCLNO=p.WPCLNO\n"
				+ "\n"
				+ "left join mvxbwty.WLBDTL l on h.WHDLCD=l.WLDLCD and h.WHCLNO =l.WLCLNO\n"
				+ "\n"
				+ "left join  mvxbdtaliv.MITMAS m on m.MMITNO=p.WPITNO \n"
				+ "\n"
				+ "\n"
				+ "where  l.WLPOCD=ps.WRPOCD   \n"
				+ "and ucase(l.WLMNLB)='YES'"
				+ "      and l.WLWOCD=w.WWWOCD \n"
				+ "\n"
				+ "\n"
				+ "\n"
				+ "and h.WHVNPR||h.WHSENO='"+safeVin+"' \n"
				+ "\n"
				+ "order BY h.WHRPDT ");
		
		// x counts result rows, so sheet row is x+7; lastComb holds the previous row's dealer code
		// followed by its claim number.
		int 	x		=	0;
		String	lastComb=	"";
		while(rsx.next()){
			
			
			// The joins give one row per part, so consecutive rows of one claim repeat the claim
			// fields, and those fields are written only when the dealer+claim key changes.
			// Example: rows A/1 with part P1, A/1 with P2, and B/2 with P3 fill sheet rows 7 to 9,
			// and row 8 holds only P2 in column 8. This grouping relies on a claim's rows arriving
			// next to each other.
			if(!lastComb.equals(rsx.getString("dealerCode").trim()+rsx.getString("claimNumber").trim())){
				setCellText(0,x+7, rsx.getString("dealerCode").trim());
				setCellText(1,x+7, rsx.getString("claimNumber").trim());
				setCellText(2,x+7, rsx.getString("repairDate").trim());
				setCellNumber(3,x+7, rsx.getInt("mileager"));
				setCellText(4,x+7, rsx.getString("complaint").trim());
				setCellText(5,x+7, rsx.getString("labor").trim());
				setCellText(6,x+7, rsx.getString("workCode").trim());
				setCellText(7,x+7, rsx.getString("actionPerformed").trim());
			}
			setCellText(8,x+7, rsx.getString("parts").trim());			
			x++;
			lastComb=rsx.getString("dealerCode").trim()+rsx.getString("claimNumber").trim();
		}
		rsx.close();
		
		// write must precede close, and the file is opened only after close so the viewer sees the
		// finished workbook.
		myWorkBookReplica.write();
		myWorkBookReplica.close();
		
		Desktop.getDesktop().open(saveFile);
	
	}
	
	// Doubles single quotes so the value can sit inside an SQL string literal.
	private static String escapeSql(Object value){
		return String.valueOf(value).replace("'", "''");
	}
	
/**
 * Overwrites the text of the template cell whose content is "$" plus refCell. Any failure,
 * including a matched cell that is not a text label, is silently ignored and leaves the cell
 * unchanged.
 */
private void setCellText(String refCell, String value){
		
		Cell 	cell;
		
		try {
			cell	=	sheet.findCell("$"+refCell);
			Label 	label = (Label) cell;
			label.setString(value);
		} catch (Exception e) {
		}
		
	}
	/**
	 * Puts a new text cell at column x, row y, replacing whatever was there, with no cell format
	 * passed; errors are swallowed.
	 */
	private void setCellText(int x, int y, String value){
		
		try {
			Cell cell		=	sheet.getCell(x,y);
			sheet.addCell(new Label(cell.getColumn(), cell.getRow(), value));
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Replaces the "$"-marked cell with a numeric cell. The Number is converted to a double
	 * through its string form, so Integer 42 becomes 42.0; failures only print a stack trace.
	 */
	private void setCellNumber(String refCell, Number value){
		
		try {
			Cell 	cell	=	sheet.findCell("$"+refCell);
			sheet.addCell(new jxl.write.Number(cell.getColumn(),cell.getRow(),Double.parseDouble(value+"")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Coordinate form of the numeric writer, used here for the mileage column.
	 */
	private void setCellNumber(int x, int y , Number value){
		
		try {
			Cell cell		=	sheet.getCell(x,y);
			sheet.addCell(new jxl.write.Number(cell.getColumn(), cell.getRow(), Double.parseDouble(value+"")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
