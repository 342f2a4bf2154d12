/*
 * Writes the shipment lists built by Shipping.run into an .xls workbook chosen through a save
 * dialog, one sheet per list. Each sheet has a bold header at row 0 and one row per record beneath
 * it. Because every sheet is inserted at index 0, the workbook ends up ordered Not in Item Master,
 * Not Ordered Parts, Parts Shipping, the reverse of the order they are created. Nothing is written
 * if the dialog is cancelled.
 */
package ph.lannovel.parts;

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

import ph.lannovel.lang.pojo.MShippingDetails;

class ShippingExportExcel {

  /**
   * The lists are held by reference, so export writes whatever the caller's lists contain at the
   * time it runs.
   */
  private List<MShippingDetails> partsList;
  private List<MShippingDetails> notOrdered;
  private List<MShippingDetails> superSession;
  private List<MShippingDetails> notInItemMaster;

  public ShippingExportExcel() {

  }

  public ShippingExportExcel(List<MShippingDetails> partsList,
          List<MShippingDetails> notOrdered, List<MShippingDetails> superSession,
          List<MShippingDetails> notInItemMaster) {
    this.partsList = partsList;
    this.notOrdered = notOrdered;
    this.superSession = superSession;
    this.notInItemMaster = notInItemMaster;
  }

  /**
   * Record i goes to row i + 1 so that row 0 stays the header, for example the third record lands
   * in row 3. IOException and WriteException from jxl are left to the caller to report.
   */
  public void export() throws IOException, WriteException {

    int counter = 0;

    JFileChooser saveFile = new JFileChooser();
    saveFile.setFileFilter(new FileNameExtensionFilter("Excel files (*.xls)", "xls"));
    saveFile.setSelectedFile(new File("Parts Shipping Report.xls"));

    if (saveFile.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
      // The cells only reach the file when write() is called at the end, followed by close().
      WritableWorkbook workbook = Workbook.createWorkbook(new File(saveFile.getSelectedFile().getAbsolutePath()));
      WritableSheet sheet = workbook.createSheet("Parts Shipping", 0);

      // Headers use 10-point bold Arial and data cells use 8-point plain Arial.
      WritableFont arialFontBold = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD, false);
      WritableFont arialFont = new WritableFont(WritableFont.ARIAL, 8, WritableFont.NO_BOLD, false);

      WritableCellFormat headerFormat = new WritableCellFormat(arialFontBold);
      WritableCellFormat cellFormat = new WritableCellFormat(arialFont);

      // Write a few headers
      sheet.addCell(new Label(0, 0, "CASE#", headerFormat));
      sheet.addCell(new Label(1, 0, "REFERENCE", headerFormat));
      sheet.addCell(new Label(2, 0, "LINE", headerFormat));
      sheet.addCell(new Label(3, 0, "PART#", headerFormat));
      sheet.addCell(new Label(4, 0, "NAME", headerFormat));
      sheet.addCell(new Label(5, 0, "QTY", headerFormat));

      for (counter = 0; counter < partsList.size(); counter++) {
        sheet.addCell(new Label(0, counter + 1, partsList.get(counter).getSicase(), cellFormat));
        sheet.addCell(new Label(1, counter + 1, partsList.get(counter).getIayre1(), cellFormat));
        sheet.addCell(new Label(2, counter + 1, partsList.get(counter).getLineItem(), cellFormat));
        sheet.addCell(new Label(3, counter + 1, partsList.get(counter).getItemNumber(), cellFormat));
        sheet.addCell(new Label(4, counter + 1, partsList.get(counter).getItemDescription(), cellFormat));
        sheet.addCell(new Label(5, counter + 1, partsList.get(counter).getQuantity(), cellFormat));
      }

      // Marks columns 0 through 10 to size to their content.
      for (int x = 0; x <= 10; x++) {
        CellView cell = sheet.getColumnView(x);
        cell.setAutosize(true);
        sheet.setColumnView(x, cell);
      }

      // Index 0 places this sheet ahead of Parts Shipping.
      sheet = workbook.createSheet("Not Ordered Parts", 0);

      counter = 0;
      // Write a few headers
      sheet.addCell(new Label(0, 0, "CASE#", headerFormat));
      sheet.addCell(new Label(1, 0, "ORDER#", headerFormat));
      sheet.addCell(new Label(2, 0, "PART#", headerFormat));
      sheet.addCell(new Label(3, 0, "NAME", headerFormat));
      sheet.addCell(new Label(4, 0, "NEW PART#", headerFormat));
      sheet.addCell(new Label(5, 0, "QTY", headerFormat));

      for (counter = 0; counter < notOrdered.size(); counter++) {
        sheet.addCell(new Label(0, counter + 1, notOrdered.get(counter).getSicase(), cellFormat));
        // For notOrdered rows getIayre1 holds the order number that run derived rather than the
        // raw reference, which is why this column is headed ORDER#.
        sheet.addCell(new Label(1, counter + 1, notOrdered.get(counter).getIayre1(), cellFormat));
        sheet.addCell(new Label(2, counter + 1, notOrdered.get(counter).getItemNumber(), cellFormat));
        sheet.addCell(new Label(3, counter + 1, notOrdered.get(counter).getItemDescription(), cellFormat));
        // Shows the alternate part found in run, or an empty cell when no alternate was found.
        sheet.addCell(new Label(4, counter + 1, notOrdered.get(counter).getNewItemNumber(), cellFormat));
        sheet.addCell(new Label(5, counter + 1, notOrdered.get(counter).getQuantity(), cellFormat));
      }

      for (int x = 0; x <= 10; x++) {
        CellView cell = sheet.getColumnView(x);
        cell.setAutosize(true);
        sheet.setColumnView(x, cell);
      }

      // Same columns as Parts Shipping, for rows whose part failed the item-master check; their
      // reference column holds the raw Iayre1.
      sheet = workbook.createSheet("Not in Item Master", 0);

      counter = 0;
      // Write a few headers
      sheet.addCell(new Label(0, 0, "CASE#", headerFormat));
      sheet.addCell(new Label(1, 0, "REFERENCE", headerFormat));
      sheet.addCell(new Label(2, 0, "LINE", headerFormat));
      sheet.addCell(new Label(3, 0, "PART#", headerFormat));
      sheet.addCell(new Label(4, 0, "NAME", headerFormat));
      sheet.addCell(new Label(5, 0, "QTY", headerFormat));

      for (counter = 0; counter < notInItemMaster.size(); counter++) {
        sheet.addCell(new Label(0, counter + 1, notInItemMaster.get(counter).getSicase(), cellFormat));
        sheet.addCell(new Label(1, counter + 1, notInItemMaster.get(counter).getIayre1(), cellFormat));
        sheet.addCell(new Label(2, counter + 1, notInItemMaster.get(counter).getLineItem(), cellFormat));
        sheet.addCell(new Label(3, counter + 1, notInItemMaster.get(counter).getItemNumber(), cellFormat));
        sheet.addCell(new Label(4, counter + 1, notInItemMaster.get(counter).getItemDescription(), cellFormat));
        sheet.addCell(new Label(5, counter + 1, notInItemMaster.get(counter).getQuantity(), cellFormat));
      }

      for (int x = 0; x <= 10; x++) {
        CellView cell = sheet.getColumnView(x);
        cell.setAutosize(true);
        sheet.setColumnView(x, cell);
      }

      // write() outputs all three sheets, and close() finishes the file.
      workbook.write();

      workbook.close();
    }
  }

}
