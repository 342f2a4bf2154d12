/*
 * Lets the user pick a save location and writes a list of top-defect records into a new one-sheet
 * .xls file. Bold header labels occupy row 0, and each list item fills one row starting at row 2,
 * which leaves row 1 empty. Afterwards columns 0 to 10 are set to autosize before the workbook is
 * written and closed.
 */
package ph.lannovel.warranty.util;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.JFileChooser;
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

import ph.lannovel.warranty.lang.pojo.MWTopDefects;

public class MWTopDefectsExport {

	/**
	 * Returns false when the save dialog is not approved or the file cannot be written.
	 */
	public boolean toExcel(List<MWTopDefects> defects) {
		// Becomes true only when the dialog is approved and both write and close finish without an
		// exception.
		boolean success = false;

		JFileChooser saveFile = new JFileChooser();
		saveFile.setFileFilter(new FileNameExtensionFilter("Excel files (*.xls)", "xls"));
		saveFile.setSelectedFile(new File("Top Defects.xls"));
		if (saveFile.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
			try {
				WritableWorkbook workbook = Workbook.createWorkbook(new File(saveFile.getSelectedFile().getAbsolutePath()));
				WritableSheet sheet = workbook.createSheet("Top Defects", 0);
				WritableFont arialFontBold = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD, true);
				WritableCellFormat cFormat = new WritableCellFormat(arialFontBold);

				sheet.addCell(new Label(0, 0, "Dealer Code", cFormat));
				sheet.addCell(new Label(1, 0, "Position Code", cFormat));
				sheet.addCell(new Label(2, 0, "Description", cFormat));
				sheet.addCell(new Label(3, 0, "Count", cFormat));

				// Item x goes to sheet row x+2, so the first defect lands on row 2; an empty list
				// yields a file holding only the headers.
				for (int x = 0; x < defects.size(); x++) {
					sheet.addCell(new Label(0, x + 2, defects.get(x).getDealerCode()));
					sheet.addCell(new Label(1, x + 2, defects.get(x).getPositionCode()));
					sheet.addCell(new Label(2, x + 2, defects.get(x).getPositionDescription()));
					sheet.addCell(new Label(3, x + 2, defects.get(x).getCount()));
				}

				// Autosize is applied to eleven columns even though only columns 0 to 3 hold data.
				for (int x = 0; x <= 10; x++) {
					CellView cell = sheet.getColumnView(x);
					cell = sheet.getColumnView(x);
					
					cell.setAutosize(true);
					sheet.setColumnView(x, cell);
				}

				// close after write finalises the file; an exception from either is caught below
				// and makes the method return false.
				workbook.write();
				workbook.close();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			} catch (RowsExceededException e) {
				e.printStackTrace();
				return false;
			} catch (WriteException e) {
				e.printStackTrace();
				return false;
			}
			success = true;
		}
		return success;
	}
}
