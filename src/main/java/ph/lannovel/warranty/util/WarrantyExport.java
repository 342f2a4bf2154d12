/*
 * Exports a list of warranty claims to a user-chosen .xls file after looking up each claim's
 * details in the database. For every claim it reads the claim header joined with customer and item
 * data, sums labor amounts from two tables and parts amounts (quantity times price) from two more,
 * and fetches the claim status through Warranty. Each claim yields one MExcelExport record. The
 * workbook is created only after all claims are gathered, so a failing header query aborts before
 * any file is written. The user sees a completion or cancellation message, and the boolean reports
 * whether the file was written.
 */
package ph.lannovel.warranty.util;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import jxl.CellView;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import ph.lannovel.lang.MObject;
import ph.lannovel.lang.pojo.MClaim;
import ph.lannovel.lang.pojo.MExcelExport;
import ph.lannovel.warranty.Warranty;

public class WarrantyExport extends MObject {

	public boolean toExcel(ArrayList<MClaim> claims) {
		boolean success = false;

		JFileChooser saveFile = new JFileChooser();
		saveFile.setFileFilter(new FileNameExtensionFilter("Excel files (*.xls)", "xls"));
		saveFile.setSelectedFile(new File("Warranty Export.xls"));
		// Built from the inherited connection before the dialog is shown, and used only for each
		// claim's status lookup.
		Warranty warranty = new Warranty(getConnection());
		if (saveFile.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {

			ArrayList<MExcelExport> toBeExport = new ArrayList<MExcelExport>();
			try {
				for (int x = 0; x < claims.size(); x++) {
					// Escaped copies go into the SQL text, while the unescaped originals are
					// stored in the export record.
					String dealerCode = escapeSql(claims.get(x).getDealerCode());
					String claimNumber = escapeSql(claims.get(x).getClaimNumber());
					ResultSet rsHead = this
							.executeSQL("Select  WHDLCD, WHCLNO, WHTSTY, WHRONO,   char(whrpdt,USA)  as WHRPDT1 , WHMILE, WHVNPR, WHSENO, WHWTCE, trim(gcstfnam) as fname, trim(gcstmi) as MI, trim(gcstlast) as LName, MMITDS , MMITTY  from WCLHDR , gvdlib.gvdhead , mvxbint.milomay1 , mvxbdtaliv.mitmas69 where  WHDLCD='"
									+ dealerCode + "' and WHCLNO='" + claimNumber
									+ "' and trim(whvnpr)||trim(whseno) = gvehid and Lmmfsn=Gvehid and Lmitno=Mmitno");

					// This handler turns any failure while reading one claim's details into a
					// placeholder row, so one bad claim does not stop the export. The header query
					// above runs outside it, so a failure there ends the whole export.
					try {
						// Only the first header row is used; a claim with no header match adds no
						// record, so the sheet can have fewer rows than claims.
						if (rsHead.next()) {
							ResultSet rsLB = this
									.executeSQL("SELECT WLOAMT FROM wlbdtl WHERE WLDLCD='" + dealerCode
											+ "' and WLCLNO='" + claimNumber + "'");
							// The labor total is the sum of WLOAMT over both labor tables,
							// accumulated as a float. Example: 100.5 and 20 from the first table
							// plus 30 from the second gives 150.5.
							float total_labor = 0;
							while (rsLB.next()) {
								total_labor += rsLB.getFloat(1);
							}
							ResultSet rsSB = this
									.executeSQL("SELECT WLOAMT FROM wlbsbl WHERE WLDLCD='" + dealerCode
											+ "' and WLCLNO='" + claimNumber + "'");
							while (rsSB.next()) {
								total_labor += rsSB.getFloat(1);
							}
							// The parts total adds the per-line quantity times price from both
							// parts tables; the database computes each product and returns it as
							// column 1.
							float total_parts = 0;
							ResultSet rsPR = this
									.executeSQL("SELECT WPITQT *WPDNP FROM wprdtl WHERE WPDLCD='" + dealerCode
											+ "' and WPCLNO='" + claimNumber + "'");
							while (rsPR.next()) {
								total_parts += rsPR.getFloat(1);
							}
							ResultSet rsNP = this
									.executeSQL("SELECT WNITQT* WNDNP FROM wnpdtl WHERE WNDLCD='" + dealerCode
											+ "' and WNCLNO='" + claimNumber + "'");
							while (rsNP.next()) {
								total_parts += rsNP.getFloat(1);
							}
							toBeExport.add(new MExcelExport(claims.get(x).getDealerCode(), claims.get(x).getClaimNumber(), rsHead
									.getString("WHRONO"), rsHead.getString("WHTSTY"), rsHead.getString("fname") + " "
									+ rsHead.getString("MI") + " " + rsHead.getString("LName"), rsHead.getString("MMITTY"),
									rsHead.getString("WHRPDT1"), rsHead.getString("WHMILE"), rsHead.getString("WHVNPR"), rsHead
											.getString("WHSENO"), rsHead.getString("MMITDS"), Float.valueOf(total_labor), Float.valueOf(
											total_parts), rsHead.getString("WHWTCE"), warranty.parseWarrantyClaimStatus(warranty
											.getWarrantyClaimStatus(claims.get(x).getDealerCode(), claims.get(x).getClaimNumber()))));

						}
					} catch (Exception ex) {
						ex.printStackTrace();
						// Float.MIN_VALUE is the smallest positive float, not zero, so error rows
						// carry a tiny nonzero value in both numeric total columns.
						toBeExport.add(new MExcelExport(claims.get(x).getDealerCode(), claims.get(x).getClaimNumber(), "", "",
								"Error Fetching Data", "", "", "", "", "", "", Float.valueOf(Float.MIN_VALUE), Float.valueOf(
										Float.MIN_VALUE), "", ""));
					}
				}

				// Created only after every lookup has finished, so all the database work is
				// complete before anything is written.
				WritableWorkbook workbook = Workbook.createWorkbook(new File(saveFile.getSelectedFile().getAbsolutePath()));
				WritableSheet sheet = workbook.createSheet("Exported Data", 0);
				WritableFont arialFontBold = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD, true);
				WritableCellFormat cFormat = new WritableCellFormat(arialFontBold);

				// Thirteen bold header columns in row 0; the dealer code kept in each record has
				// no column.
				sheet.addCell(new Label(0, 0, "Claim Number", cFormat));
				sheet.addCell(new Label(1, 0, "RO Number", cFormat));
				sheet.addCell(new Label(2, 0, "TSD Type", cFormat));
				sheet.addCell(new Label(3, 0, "Customer Name", cFormat));
				sheet.addCell(new Label(4, 0, "Assembly Type", cFormat));
				sheet.addCell(new Label(5, 0, "Repair Date", cFormat));
				sheet.addCell(new Label(6, 0, "Mileage", cFormat));
				sheet.addCell(new Label(7, 0, "Vin", cFormat));
				sheet.addCell(new Label(8, 0, "Model", cFormat));
				sheet.addCell(new Label(9, 0, "Total Labor", cFormat));
				sheet.addCell(new Label(10, 0, "Total Parts", cFormat));
				sheet.addCell(new Label(11, 0, "Warranty Certificate", cFormat));
				sheet.addCell(new Label(12, 0, "Claim Status", cFormat));

				// Record x goes to row x+2, leaving row 1 empty.
				for (int x = 0; x < toBeExport.size(); x++) {
					sheet.addCell(new Label(0, x + 2, toBeExport.get(x).getClaimNumber()));
					sheet.addCell(new Label(1, x + 2, toBeExport.get(x).getRoNumber()));
					sheet.addCell(new Label(2, x + 2, toBeExport.get(x).getTsdType()));
					sheet.addCell(new Label(3, x + 2, toBeExport.get(x).getCustomerName()));
					sheet.addCell(new Label(4, x + 2, toBeExport.get(x).getAssemblyType()));
					sheet.addCell(new Label(5, x + 2, toBeExport.get(x).getRepairDate()));
					sheet.addCell(new Label(6, x + 2, toBeExport.get(x).getMileage()));
					// The Vin column joins the prefix and serial number with no separator.
					sheet.addCell(new Label(7, x + 2, toBeExport.get(x).getVinPrefix() + toBeExport.get(x).getSerialNumber()));
					sheet.addCell(new Label(8, x + 2, toBeExport.get(x).getModel()));
					sheet.addCell(new jxl.write.Number(9, x + 2, toBeExport.get(x).getTotalLabor().floatValue()));
					sheet.addCell(new jxl.write.Number(10, x + 2, toBeExport.get(x).getTotalParts().floatValue()));
					sheet.addCell(new Label(11, x + 2, toBeExport.get(x).getWarrantyCertificate()));
					sheet.addCell(new Label(12, x + 2, toBeExport.get(x).getDecision()));
				}

				// Autosize covers columns 0 to 10, so the certificate and status columns keep
				// their default width.
				for (int x = 0; x <= 10; x++) {
					CellView cell = sheet.getColumnView(x);
					cell = sheet.getColumnView(x);
					
					cell.setAutosize(true);
					sheet.setColumnView(x, cell);
				}

				workbook.write();
				workbook.close();
			} catch (SQLException e) {
				e.printStackTrace();
				return false;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			} catch (RowsExceededException e) {
				e.printStackTrace();
				return false;
			} catch (WriteException e) {
				e.printStackTrace();
				return false;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			success = true;
			JOptionPane.showMessageDialog(null, "Export complete!");
		} else {
			JOptionPane.showMessageDialog(null, "Export cancelled");
		}
		return success;
	}

	// Doubles single quotes so the value can sit inside an SQL string literal.
	private static String escapeSql(Object value) {
		return String.valueOf(value).replace("'", "''");
	}
}
