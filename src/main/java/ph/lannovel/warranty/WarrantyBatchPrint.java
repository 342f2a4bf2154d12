/*
 * Renders a single page for a campaign basket at fixed coordinates. It draws a header line with
 * the dealer name and the campaign sequence's dealer code, sequence, year and change date, then
 * one 23-point band per basket entry, then the labor, parts and grand totals. The constructor
 * stores the data, startPrint opens the print dialog, and the printing system then calls print.
 */
package ph.lannovel.warranty;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import ph.lannovel.warranty.lang.pojo.MWCampaignSequence;
import ph.lannovel.warranty.lang.pojo.NWCampaignBasket;

public class WarrantyBatchPrint implements Printable{

  private MWCampaignSequence mWCampaignSequence;
  private List<NWCampaignBasket> nWCampaignBaskets;
  private String dealerName;
  
  public WarrantyBatchPrint(String dealerName, MWCampaignSequence mWCampaignSequence, List<NWCampaignBasket> nWCampaignBaskets){
    this.mWCampaignSequence = mWCampaignSequence;
    this.nWCampaignBaskets = nWCampaignBaskets;
    this.dealerName = dealerName;
  }
  
  @Override
  public int print(Graphics g, PageFormat pf, int page) throws PrinterException {

    if (page > 0) { /* We have only one page, and 'page' is zero-based */
      return NO_SUCH_PAGE;
    }
    int lineOffset = 0;
    BigDecimal totalLabor = new BigDecimal(0);
    BigDecimal totalParts = new BigDecimal(0);
    String laborTotalText="";
    String partsTotalText="";
    String grandTotalText="";
    g.setFont(new Font("CampaignBasketHeader", Font.PLAIN, 10));
    // No translation to the imageable area is applied, so every position is an absolute page
    // coordinate.
    g.drawString(dealerName, 40, 138);
    g.drawString(mWCampaignSequence.getDealerCode(), 301, 138);
    g.drawString(mWCampaignSequence.getSequence(), 385, 138);
    g.drawString(mWCampaignSequence.getYear(), 447, 138);
    g.drawString(mWCampaignSequence.getChangeDate(), 483, 138);
    g.drawString("X", 546, 138);
    
    g.setFont(new Font("CampaignBasket", Font.PLAIN, 8));
    // Entry n (0-based) draws its main line at y = 215 + 23n and its claim number 11 points above
    // it.
    for (int counter = 0; counter < nWCampaignBaskets.size(); counter++) {
      int lineY = 215 + lineOffset;
      g.drawString(nWCampaignBaskets.get(counter).getClaimNumber(), 67, 204 + lineOffset);// claim number
      g.drawString(String.valueOf(counter + 1), 40, lineY);// row number
      g.drawString(nWCampaignBaskets.get(counter).getVinPrefix()
          + nWCampaignBaskets.get(counter).getVinSerial(), 67, lineY);
      g.drawString(nWCampaignBaskets.get(counter).getRepairDate(), 210, lineY);
      g.drawString(nWCampaignBaskets.get(counter).getPositionCode() + " "
          + nWCampaignBaskets.get(counter).getWorkCode(), 289, lineY);
      g.drawString(nWCampaignBaskets.get(counter).getQuantity(), 383, lineY);
      g.drawString(nWCampaignBaskets.get(counter).getOperationHours(), 420, lineY);
      g.drawString(nWCampaignBaskets.get(counter).getTotalLabor(), 460, lineY);
      // Each labor string is parsed, rounded to 2 places half-even and added, so 12.345 counts as
      // 12.34; a non-numeric string makes BigDecimal throw NumberFormatException.
      totalLabor = new BigDecimal(nWCampaignBaskets.get(counter).getTotalLabor()).setScale(2,RoundingMode.HALF_EVEN).add(totalLabor);
      laborTotalText = totalLabor.toString();
      g.drawString(nWCampaignBaskets.get(counter).getTotalParts(), 513, lineY);
      totalParts = new BigDecimal(nWCampaignBaskets.get(counter).getTotalParts()).setScale(2,RoundingMode.HALF_EVEN).add(totalParts);
      partsTotalText = totalParts.toString();
      // The grand total is recomputed after every entry, so the text holds the final sum once the
      // loop ends; with no entries all three totals stay empty.
      BigDecimal grandTotal= totalLabor.add(totalParts);
      grandTotalText =grandTotal.toString();
      lineOffset+=23;
    }
    g.setFont(new Font("Totalfooter", Font.BOLD, 10));
    g.drawString(laborTotalText, 330, 727); //labortotal
    g.drawString(partsTotalText, 411, 727); //partstotal
    g.drawString(grandTotalText, 507, 727); //grandtotal
    
    return PAGE_EXISTS;
  }
  
  
  /**
   * Cancelling the dialog prints nothing, and a PrinterException is ignored.
   */
  public void startPrint(){
    PrinterJob job = PrinterJob.getPrinterJob();
    job.setPrintable(this);
      boolean ok = job.printDialog();
      if (ok) {
        try {
          job.print();
        }catch (PrinterException ex) {}
      }
    
  }
  

}
