package ph.lannovel.warranty;

import java.awt.Desktop;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.print.PrintException;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import ph.lannovel.warranty.lang.pojo.MWLaborDetails;
import ph.lannovel.warranty.lang.pojo.MWPartsDetails;
import ph.lannovel.warranty.util.WarrantyUtil;

/**
 * Holds the data of one Warranty QR form and writes it into a spreadsheet template through
 * saveReport. The labor, parts, certificate and skip-campaign values are only stored and returned
 * here; saveReport never reads them.
 */
public class MWarrantyQR 
{
    // Document Information
    private String dealerName;
    private String customerName;
    private String repairOrderNumber;
    private String dealerCode;
    private String sequenceNumber;
    private String year;
    
    // Vehicle Information
    private String vin;
    private String engineNumber;
    private String transmissionNumber;
    private String plateNumber;
    private String warrantyType;
    
    // Vehicle Repair Information
    private String dateSold;
    private String dateRepaired;
    private String kilometerReading;
    private String failureCodePosition;
    private String failureCodeA;
    private String failureCodeB;
    private String failureCodeC;
    private String failureCount;
    private String description;
    private String actionTaken;
    private String reply;
    /**
     * Chooses between column 15 (true) and column 18 (false) of the Action Taken row in
     * saveReport.
     */
    private boolean corrected;
    
    // Officer-in-Charge
    private String warrantyOfficer;
    private String warrantyOfficerDate;
    /**
     * This value is never written to the sheet; the service manager cell is taken from
     * WarrantyUtil instead.
     */
    private String dealerServiceManager;
    private String dealerServiceManagerDate;
    
    // Repair Information
    private String defectOrigin;

    // Decision Maker
    private boolean tsgSupervisorDecision;
    /**
     * Together with tsgSupervisorDecision and csoHeadDecision, each flag picks one of a pair of
     * cells on the decision row when the report is saved.
     */
    private boolean crdHeadDecision;
    private boolean csoHeadDecision;
    private String tsgSupervisorDecisionDate;
    private String crdHeadDecisionDate;
    private String csoHeadDecisionDate;
    private String tsgSupervisorName;
    private String crdHeadName;
    private String csoHeadName;

    // Template Location
    private String templateLocation = System.getenv("ProgramFiles") + "\\MMPC Systems Development\\QR.xls";
    
    // Labor Information
    private List<MWLaborDetails> mWLaborDetails;
    
    // Sublet Labor Information
    private List<MWLaborDetails> mWSubletLaborDetails;
    
    // Parts Information
    private List<MWPartsDetails> mWPartsDetails;
    
    // Parts Information without Part Number
    private List<MWPartsDetails> mWNoPartNumberDetails;

    // Warranty Certificate
    private String warrantyCertificate;
    
    // Skip Campaign
    private boolean hasSkipCampaign = false;
    

    /** Class Constructor
    */
    public MWarrantyQR() 
    {
    }

    /** Class Constructor
    * @param dealerName
    * @param customerName
    * @param repairOrderNumber
    * @param dealerCode
    * @param sequenceNumber
    * @param year
    * @param vin
    * @param engineNumber
    * @param transmissionNumber
    * @param plateNumber
    * @param warrantyType
    * @param dateSold
    * @param dateRepaired
    * @param kilometerReading
    * @param failureCodePosition
    * @param failureCodeA
    * @param failureCodeB
    * @param failureCodeC
    * @param failureCount
    * @param description
    * @param actionTaken
    * @param reply
    * @param corrected
    * @param warrantyOfficer
    * @param warrantyOfficerDate
    * @param dealerServiceManager
    * @param dealerServiceManagerDate
    * @param defectOrigin
    * @param tsgSupervisorDecision
    * @param crdHeadDecision
    * @param csoHeadDecision
    * @param tsgSupervisorDecisionDate
    * @param crdHeadDecisionDate
    * @param csoHeadDecisionDate
    * @param tsgSupervisorName
    * @param crdHeadName
    * @param csoHeadName
    */
    public MWarrantyQR(String dealerName, String customerName, String repairOrderNumber, String dealerCode, String sequenceNumber, String year, String vin, String engineNumber, String transmissionNumber, String plateNumber, String warrantyType, String dateSold, String dateRepaired, String kilometerReading, String failureCodePosition, String failureCodeA, String failureCodeB, String failureCodeC, String failureCount, String description, String actionTaken, String reply, boolean corrected, String warrantyOfficer, String warrantyOfficerDate, String dealerServiceManager, String dealerServiceManagerDate, String defectOrigin, boolean tsgSupervisorDecision, boolean crdHeadDecision, boolean csoHeadDecision, String tsgSupervisorDecisionDate, String crdHeadDecisionDate, String csoHeadDecisionDate, String tsgSupervisorName, String crdHeadName, String csoHeadName) 
    {
        // Every form field is set from the arguments, but the four detail lists and
        // warrantyCertificate stay null.
        this.dealerName = dealerName;
        this.customerName = customerName;
        this.repairOrderNumber = repairOrderNumber;
        this.dealerCode = dealerCode;
        this.sequenceNumber = sequenceNumber;
        this.year = year;
        this.vin = vin;
        this.engineNumber = engineNumber;
        this.transmissionNumber = transmissionNumber;
        this.plateNumber = plateNumber;
        this.warrantyType = warrantyType;
        this.dateSold = dateSold;
        this.dateRepaired = dateRepaired;
        this.kilometerReading = kilometerReading;
        this.failureCodePosition = failureCodePosition;
        this.failureCodeA = failureCodeA;
        this.failureCodeB = failureCodeB;
        this.failureCodeC = failureCodeC;
        this.failureCount = failureCount;
        this.description = description;
        this.reply = reply;
        this.actionTaken = actionTaken;
        this.corrected = corrected;
        this.warrantyOfficer = warrantyOfficer;
        this.warrantyOfficerDate = warrantyOfficerDate;
        this.dealerServiceManager = dealerServiceManager;
        this.dealerServiceManagerDate = dealerServiceManagerDate;
        this.defectOrigin = defectOrigin;
        this.tsgSupervisorDecision = tsgSupervisorDecision;
        this.crdHeadDecision = crdHeadDecision;
        this.csoHeadDecision = csoHeadDecision;
        this.tsgSupervisorDecisionDate = tsgSupervisorDecisionDate;
        this.crdHeadDecisionDate = crdHeadDecisionDate;
        this.csoHeadDecisionDate = csoHeadDecisionDate;
        this.tsgSupervisorName = tsgSupervisorName;
        this.crdHeadName = crdHeadName;
        this.csoHeadName = csoHeadName;
    }

    /** Class Constructor
    * @param dealerName
    * @param customerName
    * @param repairOrderNumber
    * @param dealerCode
    * @param sequenceNumber
    * @param year
    * @param vin
    * @param engineNumber
    * @param transmissionNumber
    * @param plateNumber
    * @param warrantyType
    * @param dateSold
    * @param dateRepaired
    * @param kilometerReading
    * @param failureCodePosition
    * @param failureCodeA
    * @param failureCodeB
    * @param failureCodeC
    * @param failureCount
    * @param description
    * @param actionTaken
    * @param defectOrigin
    * @param mmpcRemarks
    */
    public MWarrantyQR(String dealerName, String customerName, String repairOrderNumber, String dealerCode, String sequenceNumber, String year, String vin, String engineNumber, String transmissionNumber, String plateNumber, String warrantyType, String dateSold, String dateRepaired, String kilometerReading, String failureCodePosition, String failureCodeA, String failureCodeB, String failureCodeC, String failureCount, String description, String actionTaken, String defectOrigin, String mmpcRemarks) 
    {
        this.dealerName = dealerName;
        this.customerName = customerName;
        this.repairOrderNumber = repairOrderNumber;
        this.dealerCode = dealerCode;
        this.sequenceNumber = sequenceNumber;
        this.year = year;
        this.vin = vin;
        this.engineNumber = engineNumber;
        this.transmissionNumber = transmissionNumber;
        this.plateNumber = plateNumber;
        this.warrantyType = warrantyType;
        this.dateSold = dateSold;
        this.dateRepaired = dateRepaired;
        this.kilometerReading = kilometerReading;
        this.failureCodePosition = failureCodePosition;
        this.failureCodeA = failureCodeA;
        this.failureCodeB = failureCodeB;
        this.failureCodeC = failureCodeC;
        this.failureCount = failureCount;
        this.description = description;
        // In this constructor the reply cell of the form shows the value passed as mmpcRemarks.
        this.reply = mmpcRemarks;
        this.actionTaken = actionTaken;
        // Everything from here on starts empty or false. saveReport writes these as blank names
        // and dates, and the decision flags as their false-side cells.
        this.corrected = false;
        this.warrantyOfficer = "";
        this.warrantyOfficerDate = "";
        this.dealerServiceManager = "";
        this.dealerServiceManagerDate = "";
        this.defectOrigin = defectOrigin;
        this.tsgSupervisorDecision = false;
        this.crdHeadDecision = false;
        this.csoHeadDecision = false;
        this.tsgSupervisorDecisionDate = "";
        this.crdHeadDecisionDate = "";
        this.csoHeadDecisionDate = "";
        this.tsgSupervisorName = "";
        this.crdHeadName = "";
        this.csoHeadName = "";
    }
    
    /** Class Constructor
    * @param dealerName
    * @param customerName
    * @param repairOrderNumber
    * @param dealerCode
    * @param sequenceNumber
    * @param year
    * @param vin
    * @param engineNumber
    * @param transmissionNumber
    * @param plateNumber
    * @param warrantyType
    * @param dateSold
    * @param dateRepaired
    * @param kilometerReading
    * @param failureCodePosition
    * @param failureCodeA
    * @param failureCodeB
    * @param failureCodeC
    * @param failureCount
    * @param description
    * @param actionTaken
    * @param defectOrigin
    * @param mWLaborDetails
    * @param mWSubletLaborDetails
    * @param mWPartsDetails
    * @param mWNoPartNumberDetails
    * @param warrantyCertificate
    */
    public MWarrantyQR(String dealerName, String customerName, String repairOrderNumber, String dealerCode, String sequenceNumber, String year, String vin, String engineNumber, String transmissionNumber, String plateNumber, String warrantyType, String dateSold, String dateRepaired, String kilometerReading, String failureCodePosition, String failureCodeA, String failureCodeB, String failureCodeC, String failureCount, String description, String actionTaken, String defectOrigin, List<MWLaborDetails> mWLaborDetails, List<MWLaborDetails> mWSubletLaborDetails, List<MWPartsDetails> mWPartsDetails, List<MWPartsDetails> mWNoPartNumberDetails, String warrantyCertificate) 
    {
        this.dealerName = dealerName;
        this.customerName = customerName;
        this.repairOrderNumber = repairOrderNumber;
        this.dealerCode = dealerCode;
        this.sequenceNumber = sequenceNumber;
        this.year = year;
        this.vin = vin;
        this.engineNumber = engineNumber;
        this.transmissionNumber = transmissionNumber;
        this.plateNumber = plateNumber;
        this.warrantyType = warrantyType;
        this.dateSold = dateSold;
        this.dateRepaired = dateRepaired;
        this.kilometerReading = kilometerReading;
        this.failureCodePosition = failureCodePosition;
        this.failureCodeA = failureCodeA;
        this.failureCodeB = failureCodeB;
        this.failureCodeC = failureCodeC;
        this.failureCount = failureCount;
        this.description = description;
        // Unlike the other full constructor, this one has no remarks argument, so the reply cell
        // is written blank.
        this.reply = "";
        this.actionTaken = actionTaken;
        this.corrected = false;
        this.warrantyOfficer = "";
        this.warrantyOfficerDate = "";
        this.dealerServiceManager = "";
        this.dealerServiceManagerDate = "";
        this.defectOrigin = defectOrigin;
        this.tsgSupervisorDecision = false;
        this.crdHeadDecision = false;
        this.csoHeadDecision = false;
        this.tsgSupervisorDecisionDate = "";
        this.crdHeadDecisionDate = "";
        this.csoHeadDecisionDate = "";
        this.tsgSupervisorName = "";
        this.crdHeadName = "";
        this.csoHeadName = "";
        // The lists are kept as the same references the caller passed. Later changes through those
        // references are visible through the getters.
        this.mWLaborDetails = mWLaborDetails;
        this.mWPartsDetails = mWPartsDetails;
        this.warrantyCertificate = warrantyCertificate;
        this.mWSubletLaborDetails = mWSubletLaborDetails;
        this.mWNoPartNumberDetails = mWNoPartNumberDetails;
    }

    /** Fills the Warranty QR template, saves it to the temp directory and opens it
     * 
     * @throws FileNotFoundException
     * @throws IOException
     * @throws InvalidFormatException
     * @throws PrintException
     * @throws PrinterException
     * @throws Exception 
     */
    public void saveReport() throws FileNotFoundException, IOException, InvalidFormatException, PrintException, PrinterException, Exception
    {
        // The template must exist at getTemplateLocation(); if it is missing,
        // FileNotFoundException is thrown before any cell is touched. WorkbookFactory detects the
        // file format from its content, not from the extension.
        InputStream inp = new FileInputStream(getTemplateLocation());
        Workbook workbook = WorkbookFactory.create(inp);
        inp.close();
        // Only the first sheet of the template is filled; any other sheets are written out
        // unchanged.
        Sheet sheet = workbook.getSheetAt(0);
        
        // Row and cell indices are zero-based, so getRow(5) is sheet row 6 and getCell(14) is
        // column O. getRow and getCell return null for rows or cells the template never defined,
        // and the following setCellValue then throws NullPointerException. Every row and cell used
        // below must therefore exist in the template.
        Row dealerNameRow = sheet.getRow(5);   // Dealer Name
        Row customerNameRow = sheet.getRow(6);   // Customer Name
        Row documentRow = sheet.getRow(7);   // Dealer Code, Sequence No., Year, Repair Order No.
        Row vehicleRow = sheet.getRow(11);  // VIN, Eng No., Tran No., Plate No., Warranty Type
        Row repairRow = sheet.getRow(14);  // Date Sold, Date Repaired, KM Reading, Failure Code
        Row complaintRow = sheet.getRow(17);  // Complaint/Concern
        Row actionTakenRow = sheet.getRow(26);  // Action Taken
        Row officerRow = sheet.getRow(32);  // Warranty Officer, Service Manager
        Row replyRow = sheet.getRow(35);  // Reply, Defect Origin
        Row decisionRow = sheet.getRow(43); // Tech Supervisor, CRD Head, CSO Head decisions
        Row deciderRow = sheet.getRow(46); // Tech Supervisor, CRD Head, CSO Head names and dates
        
        // Dealer name and customer name both go to column 14, on sheet rows 6 and 7.
        Cell cell = dealerNameRow.getCell(14); 
        cell.setCellValue(getDealerName());
        
        cell = customerNameRow.getCell(14); 
        cell.setCellValue(getCustomerName());
        
        cell = documentRow.getCell(0); 
        cell.setCellValue(getDealerCode());
        
        cell = documentRow.getCell(2);
        cell.setCellValue(getSequenceNumber());
        
        cell = documentRow.getCell(5);
        cell.setCellValue(getYear());
        
        cell = documentRow.getCell(14);
        cell.setCellValue(getRepairOrderNumber());
        
        cell = vehicleRow.getCell(0);
        cell.setCellValue(getVin());
        
        cell = vehicleRow.getCell(6);
        cell.setCellValue(getEngineNumber());
        
        cell = vehicleRow.getCell(10);
        cell.setCellValue(getTransmissionNumber());
        
        cell = vehicleRow.getCell(15);
        cell.setCellValue(getPlateNumber());
        
        cell = vehicleRow.getCell(18);
        cell.setCellValue(getWarrantyType());
        
        cell = repairRow.getCell(0);
        cell.setCellValue(getDateSold());
        
        cell = repairRow.getCell(3);
        cell.setCellValue(getDateRepaired());
        
        cell = repairRow.getCell(6);
        cell.setCellValue(getKilometerReading());
        
        cell = repairRow.getCell(9);
        cell.setCellValue(getFailureCodePosition());
        
        cell = repairRow.getCell(12);
        cell.setCellValue(getFailureCodeA());
        
        cell = repairRow.getCell(14);
        cell.setCellValue(getFailureCodeB());
        
        cell = repairRow.getCell(16);
        cell.setCellValue(getFailureCodeC());
        
        cell = repairRow.getCell(18);
        cell.setCellValue(getFailureCount());
        
        // The complaint text is written into one cell at column 0 of row 17. How much of it shows
        // depends on the template's formatting of that cell.
        cell = complaintRow.getCell(0);
        cell.setCellValue(getDescription());
        
        cell = actionTakenRow.getCell(0);
        cell.setCellValue(getActionTaken());
        
        // The corrected flag only chooses which cell of the Action Taken row gets overwritten:
        // true writes an empty string into column 15 and false into column 18. The other cell
        // keeps whatever the template holds, so changing the template layout means checking these
        // two indices together.
        int clearedColumn = isCorrected() == true ? 15 : 18;
        cell = actionTakenRow.getCell(clearedColumn);
        cell.setCellValue("");
        
        cell = officerRow.getCell(0);
        cell.setCellValue(getWarrantyOfficer());
        
        cell = officerRow.getCell(5);
        cell.setCellValue(getWarrantyOfficerDate());
                
        cell = officerRow.getCell(10);
        // This cell is filled from WarrantyUtil.getServiceManager(), not from the
        // dealerServiceManager field. Two of the constructors set that field to an empty string,
        // and the field is never written to the sheet.
        cell.setCellValue(WarrantyUtil.getServiceManager());
        
        cell = officerRow.getCell(17);
        cell.setCellValue(getDealerServiceManagerDate());
        
        cell = replyRow.getCell(0);
        cell.setCellValue(getReply());
        
        cell = replyRow.getCell(17);
        cell.setCellValue(getDefectOrigin());
        
        // Each decision flag picks one cell of a fixed pair on row 43 and writes an empty string
        // there. The pairs are (1, 4) for the TSG supervisor, (8, 11) for the CRD head and (15,
        // 18) for the CSO head, with true always taking the lower index.
        clearedColumn = isTsgSupervisorDecision() == true ? 1 : 4;
        cell = decisionRow.getCell(clearedColumn);
        cell.setCellValue("");
        
        clearedColumn = isCrdHeadDecision() == true ? 8 : 11;
        cell = decisionRow.getCell(clearedColumn);
        cell.setCellValue("");
        
        clearedColumn = isCsoHeadDecision() == true ? 15 : 18;
        cell = decisionRow.getCell(clearedColumn);
        cell.setCellValue("");
        
        cell = deciderRow.getCell(0);
        cell.setCellValue(getTsgSupervisorName());
        
        cell = deciderRow.getCell(4);
        cell.setCellValue(getTsgSupervisorDecisionDate());
        
        cell = deciderRow.getCell(6);
        cell.setCellValue(getCrdHeadName());
        
        cell = deciderRow.getCell(11);
        cell.setCellValue(getCrdHeadDecisionDate());
        
        cell = deciderRow.getCell(13);
        cell.setCellValue(getCsoHeadName());
        
        cell = deciderRow.getCell(18);
        cell.setCellValue(getCsoHeadDecisionDate());
        
        // The output name is the temp directory, then "~WQR", then dealer code, sequence number
        // and year, then ".xls", joined with no separator. For example, code "A1", sequence "07"
        // and year "Y9" give "~WQRA107Y9.xls". The same three values always give the same name, so
        // saving that report again replaces the earlier file. A null field shows up as the text
        // "null" in the name.
        File newFile = new File(System.getProperty("java.io.tmpdir").toString() + "~WQR" + getDealerCode() + getSequenceNumber() + getYear() + ".xls");
        // FileOutputStream truncates an existing file at this path before the workbook is written.
        FileOutputStream fileOut = new FileOutputStream(newFile);
        workbook.write(fileOut);
        fileOut.close();
        workbook.close();
        // Desktop.getDesktop() throws UnsupportedOperationException where the platform has no
        // desktop support. Otherwise the file opens in whatever application the system associates
        // with .xls.
        Desktop.getDesktop().open(newFile);
    }
    
    /**
     * @return the dealerName
     */
    public String getDealerName() 
    {
        return dealerName;
    }
    
    /**
     * @return the customerName
     */
    public String getCustomerName() 
    {
        return customerName;
    }
    
    /**
     * @return the repairOrderNumber
     */
    public String getRepairOrderNumber() 
    {
        return repairOrderNumber;
    }
    
    /**
     * @return the dealerCode
     */
    public String getDealerCode() 
    {
        return dealerCode;
    }
    
    /**
     * @return the sequenceNumber
     */
    public String getSequenceNumber() 
    {
        return sequenceNumber;
    }
    
    /**
     * @return the year
     */
    public String getYear() 
    {
        return year;
    }
    
    /**
     * @return the vin
     */
    public String getVin() 
    {
        return vin;
    }
    
    /**
     * @return the engineNumber
     */
    public String getEngineNumber() 
    {
        return engineNumber;
    }
    
    /**
     * @return the transmissionNumber
     */
    public String getTransmissionNumber() 
    {
        return transmissionNumber;
    }
    
    /**
     * @return the plateNumber
     */
    public String getPlateNumber() 
    {
        return plateNumber;
    }
    
    /**
     * @return the warrantyType
     */
    public String getWarrantyType() 
    {
        return warrantyType;
    }
    
    /**
     * @return the dateSold
     */
    public String getDateSold() 
    {
        return dateSold;
    }
    
    /**
     * @return the dateRepaired
     */
    public String getDateRepaired() 
    {
        return dateRepaired;
    }
    
    /**
     * @return the kilometerReading
     */
    public String getKilometerReading() 
    {
        return kilometerReading;
    }
    
    /**
     * @return the failureCodePosition
     */
    public String getFailureCodePosition() 
    {
        return failureCodePosition;
    }
    
    /**
     * @return the failureCodeA
     */
    public String getFailureCodeA() 
    {
        return failureCodeA;
    }
    
    /**
     * @return the failureCodeB
     */
    public String getFailureCodeB() 
    {
        return failureCodeB;
    }
    
    /**
     * @return the failureCodeC
     */
    public String getFailureCodeC() 
    {
        return failureCodeC;
    }
    
    /**
     * @return the failureCount
     */
    public String getFailureCount() 
    {
        return failureCount;
    }
    
    /**
     * @return the description
     */
    public String getDescription() 
    {
        return description;
    }
    
    /**
     * @return the actionTaken
     */
    public String getActionTaken() 
    {
        return actionTaken;
    }
    
    /**
     * @return the corrected
     */
    public boolean isCorrected() 
    {
        return corrected;
    }
    
    /**
     * @return the reply
     */
    public String getReply() 
    {
        return reply;
    }
    
    /**
     * @return the warrantyOfficer
     */
    public String getWarrantyOfficer() 
    {
        return warrantyOfficer;
    }
    
    /**
     * @return the warrantyOfficerDate
     */
    public String getWarrantyOfficerDate() 
    {
        return warrantyOfficerDate;
    }
    
    /**
     * @return the dealerServiceManager
     */
    public String getDealerServiceManager() 
    {
        return dealerServiceManager;
    }
    
    /**
     * @return the dealerServiceManagerDate
     */
    public String getDealerServiceManagerDate() 
    {
        return dealerServiceManagerDate;
    }
    
    /**
     * @return the defectOrigin
     */
    public String getDefectOrigin() 
    {
        return defectOrigin;
    }
    
    /**
     * @return the tsgSupervisorDecision
     */
    public boolean isTsgSupervisorDecision() 
    {
        return tsgSupervisorDecision;
    }
    
    /**
     * @return the crdHeadDecision
     */
    public boolean isCrdHeadDecision() 
    {
        return crdHeadDecision;
    }
    
    /**
     * @return the csoHeadDecision
     */
    public boolean isCsoHeadDecision() 
    {
        return csoHeadDecision;
    }
    
    /**
     * @return the tsgSupervisorDecisionDate
     */
    public String getTsgSupervisorDecisionDate() 
    {
        return tsgSupervisorDecisionDate;
    }
    
    /**
     * @return the crdHeadDecisionDate
     */
    public String getCrdHeadDecisionDate() 
    {
        return crdHeadDecisionDate;
    }
    
    /**
     * @return the csoHeadDecisionDate
     */
    public String getCsoHeadDecisionDate() 
    {
        return csoHeadDecisionDate;
    }
    
    /**
     * @return the tsgSupervisorName
     */
    public String getTsgSupervisorName() 
    {
        return tsgSupervisorName;
    }
       
    /**
     * @return the crdHeadName
     */
    public String getCrdHeadName() 
    {
        return crdHeadName;
    }
    
    /**
     * @return the csoHeadName
     */
    public String getCsoHeadName() 
    {
        return csoHeadName;
    }
    
    /**
     * @return the templateLocation
     */
    public String getTemplateLocation() 
    {
        return templateLocation;
    }
    
    /**
     * @param templateLocation the templateLocation to set
     */
    public void setTemplateLocation(String templateLocation) 
    {
        // The default location is built from the ProgramFiles environment variable. If that
        // variable is unset, the path starts with the text "null", so call this before saveReport
        // on such systems.
        this.templateLocation = templateLocation;
    }

    /**
     * @return the warrantyCertificate
     */
    public String getWarrantyCertificate() 
    {
        return warrantyCertificate;
    }

    /**
     * @return the mWLaborDetails
     */
    public List<MWLaborDetails> getmWLaborDetails() {
            // Returns the stored reference, which is null unless set by the list-taking
            // constructor or the setter.
            return mWLaborDetails;
    }

    /**
     * @param mWLaborDetails the mWLaborDetails to set
     */
    public void setmWLaborDetails(List<MWLaborDetails> mWLaborDetails) {
            this.mWLaborDetails = mWLaborDetails;
    }

    /**
     * @return the mWSubletLaborDetails
     */
    public List<MWLaborDetails> getmWSubletLaborDetails() {
            return mWSubletLaborDetails;
    }

    /**
     * @param mWSubletLaborDetails the mWSubletLaborDetails to set
     */
    public void setmWSubletLaborDetails(
                    List<MWLaborDetails> mWSubletLaborDetails) {
            this.mWSubletLaborDetails = mWSubletLaborDetails;
    }

    /**
     * @return the mWPartsDetails
     */
    public List<MWPartsDetails> getmWPartsDetails() {
            return mWPartsDetails;
    }

    /**
     * @param mWPartsDetails the mWPartsDetails to set
     */
    public void setmWPartsDetails(List<MWPartsDetails> mWPartsDetails) {
            this.mWPartsDetails = mWPartsDetails;
    }

    /**
     * @return the mWNoPartNumberDetails
     */
    public List<MWPartsDetails> getmWNoPartNumberDetails() {
            return mWNoPartNumberDetails;
    }

    /**
     * @param mWNoPartNumberDetails the mWNoPartNumberDetails to set
     */
    public void setmWNoPartNumberDetails(
                    List<MWPartsDetails> mWNoPartNumberDetails) {
            this.mWNoPartNumberDetails = mWNoPartNumberDetails;
    }

    /**
     * @return the hasSkipCampaign
     */
    public boolean isHasSkipCampaign() {
            return hasSkipCampaign;
    }

    /**
     * @param hasSkipCampaign the hasSkipCampaign to set
     */
    public void setHasSkipCampaign(boolean hasSkipCampaign) {
            // saveReport never reads this flag; it is only stored for callers.
            this.hasSkipCampaign = hasSkipCampaign;
    }
}
