/*
 * Static helpers shared by the Swing screens: they restrict or reshape what text components
 * accept, compare and subtract date strings, format numbers, enable panels by a rights code, and
 * install the Nimbus theme. The to* methods install document filters or key listeners on a
 * component. textLimit and toLimitUpper turn a component's foreground red when its text is too
 * long. checkerAll and checkInvalidEntry later read a red channel of 255 as the sign of an invalid
 * field, so the colour is the state the two groups share. implementTheme and makeScrollSmall
 * change global UIManager defaults, so they affect components whose UI is created afterwards.
 */
package ph.lannovel.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

import ph.lannovel.lang.MCheckBoxNode;
import ph.lannovel.warranty.Warranty;
import ph.lannovel.warranty.lang.MWSString;

public class Utilities {
	
	
	/***********************
	 * 
	 * Date Format
	 * 
	 ***********************/
	
	final static String  DATE_FORMAT  = "MM/dd/yyyy";

	
	/***********************
	 * 
	 * Get Month Name from integer number
	 * 
	 ***********************/
	public static String getMonthName (int month){
			// Month names come from the default locale, and month is 1-based. For example, 1 reads
			// index 0 (January in English), while 0 or a negative value throws
			// ArrayIndexOutOfBoundsException.
			DateFormatSymbols dfs = new DateFormatSymbols();
		    return dfs.getMonths()[month-1];
		   		    
	}
	
	
	

	
	/***********************
	 * 
	 * JText Field Limit
	 * marks the text red when it is longer than maxLength
	 * ControlObject - is a object reference to JText
	 * maxLength - in integer
	 * 
	 ***********************/
	public static void textLimit(JTextComponent ControlObject, int maxLength){
		// Black is the colour for text within the limit.
		textLimit(ControlObject, maxLength, Color.BLACK);
	}

	public static void textLimit(JTextComponent ControlObject, int maxLength, Color color) {
		// The two tests are complementary, so exactly one colour is set. With maxLength 5, "ABCDE"
		// gets the given colour and "ABCDEF" turns red. The passed colour should not have a red
		// channel of 255, or checkerAll and checkInvalidEntry will treat the field as invalid.
		if( ControlObject.getText().length() <= maxLength ){
			ControlObject.setForeground( color );
		}
		if( ControlObject.getText().length() > maxLength ){
			ControlObject.setForeground( Color.RED );
		}
	}
	
	
	/*****************************************
	 * JText Field Number only
	 * allows number 0-9 & "."   0.00
	 * 
	 * **************************************/
	
	
	public static void toAmount (JTextComponent ControlObject ){
		
		// The cast requires the component's document to be an AbstractDocument, or a
		// ClassCastException is thrown. setDocumentFilter replaces any filter already installed,
		// so at most one of the to* filters is active on a component at a time; toRemoveFilter
		// clears it.
		DocumentFilter filter = new NumberOnlyDocumentFilter();
		((AbstractDocument) ControlObject.getDocument()).setDocumentFilter(filter);       		
	 
	}
	
	/*****************************************
	 * JText Field Number only
	 * allows number 0-9
	 * 
	 * **************************************/
	
	
	public static void toNumberOnly (JTextComponent ControlObject ){
		
		// Replaces any earlier filter on this document.
		DocumentFilter filter = new NumberDocumentFilter();
		((AbstractDocument) ControlObject.getDocument()).setDocumentFilter(filter);       		
	 
	}
	
	/*****************************************
	 * JText Field Date only
	 * allows number 0-9 & /
	 * 
	 * **************************************/
	
	
	public static void toDateOnly (JTextComponent ControlObject ){
		
		// Replaces any earlier filter on this document.
		DocumentFilter filter = new NumberDateSlash();
		((AbstractDocument) ControlObject.getDocument()).setDocumentFilter(filter);       		
	 
	}

	
	/*****************************************
	 * JText Field Claim number only
	 * allows number 0-9 & - 
	 * 
	 * **************************************/
	
	
	public static void toNumberDashOnly (JTextComponent ControlObject ){
		
		// Replaces any earlier filter on this document.
		DocumentFilter filter = new NumberDashFilter();
		((AbstractDocument) ControlObject.getDocument()).setDocumentFilter(filter);       		
	 
	}
	
	

	/*****************************************
	 * JText Field Upper Case
	 * automatic change to upper case
	 * 
	 * **************************************/
	
	
	public static void toUpper (JTextComponent ControlObject ){
		
		// Replaces any earlier filter on this document.
		DocumentFilter filter = new UppercaseDocumentFilter();
		((AbstractDocument) ControlObject.getDocument()).setDocumentFilter(filter);       		
		

	}
	/*****************************************
	 * JText Field Limit Upper Case
	 * automatic change to upper case
	 * max length + red color
	 * **************************************/
	
	
	public static void toLimitUpper (JTextComponent ControlObject, int maxLength, Color color ){
		
		// The filter stays on the document, but the length check below runs once against the text
		// as it is now. Callers must call again, for example on every key, to keep the colour
		// current.
		DocumentFilter filter = new UppercaseDocumentFilter();
		((AbstractDocument) ControlObject.getDocument()).setDocumentFilter(filter);      		

		if( ControlObject.getText().length() <= maxLength ){
			ControlObject.setForeground( color );
		}
		if( ControlObject.getText().length() > maxLength ){
			ControlObject.setForeground( Color.RED );
		}
		

	}
	

	/*****************************************
	 * JText Field Lower Case
	 * automatic change to lower case
	 * 
	 * **************************************/
	
	
	public static void toLower (JTextComponent ControlObject ){
		
		// Replaces any earlier filter on this document.
		DocumentFilter filter = new LowercaseDocumentFilter();
		((AbstractDocument) ControlObject.getDocument()).setDocumentFilter(filter);       		
		
	}
	
	
	
	/***********************************************
	 * JText Field to Remove DocumentFilter
	 * 
	 ***********************************************/

	public static void toRemoveFilter (JTextComponent ControlObject){
		
		       		
		((AbstractDocument) ControlObject.getDocument()).setDocumentFilter(null);

	}
	
	
	
	/*****************************************
	 * JText Field alphanumeric input only
	 * 
	 * **************************************/
	
	
	public static void toAlphaNumberOnly (JTextComponent ControlObject){
		// Replaces any earlier filter on this document.
		DocumentFilter filter = new AlpaNumericFilter();
		((AbstractDocument) ControlObject.getDocument()).setDocumentFilter(filter); 
	}
	
	
	/*****************************************
	 * check date 1 is newer than date 2
	 * if date1 = date2 it will return false 
	 * 
	 * **************************************/
	
	
	public static boolean isDateNewer(String startDate, String endDate) throws ParseException {
		
			// A new formatter is built on each call. SimpleDateFormat is lenient by default, so an
			// out-of-range field such as month 13 rolls into the next year instead of failing.
			// Text that cannot be parsed throws ParseException to the caller.
			DateFormat df = new SimpleDateFormat(DATE_FORMAT);            
		   
			Date start = df.parse(startDate);
			Date end = df.parse(endDate);
			 
			// Equal dates give false and only a strictly later start gives true. For example,
			// "03/02/2020" against "03/01/2020" is true, and the reverse order is false.
			if (start.compareTo(end) == 0) {
				return false;
			}
			 
			if (start.compareTo(end) > 0) {
				return true;
			}
			 
			return false;
		 
	}



		public static boolean isDateEqual(String baseDate, String tryDate) throws ParseException {
			
				// Both strings parse to midnight of their day, so differently padded forms of one
				// date match. For example, "3/1/2020" equals "03/01/2020".
				DateFormat df = new SimpleDateFormat(DATE_FORMAT);            
			   
				Date start = df.parse(baseDate);
				Date end = df.parse(tryDate);
				 
				if (start.compareTo(end) == 0) {
					return true;
				}
				 
				return false;
			 
		}


		public static boolean isDateNewerOrEqual(String startDate, String endDate) throws ParseException {
			
				DateFormat df = new SimpleDateFormat(DATE_FORMAT);            
			   
				Date start = df.parse(startDate);
				Date end = df.parse(endDate);
				 
				// The three tests together return true whenever start is the same day as end or
				// later.
				if (start.compareTo(end) == 0) {
					return true;
				}
				 
				if (start.compareTo(end) > 0) {
					return true;
				}
				 
				if (start.compareTo(end) < 0) {
					return false;
				}
				 
				return false;
			 
		}
		
		
		/*****************************************
		 * check date if valid
		 * if 2016-12-25 will return true
		 * if 2016-12-55 will return flase 
		 * 
		 * **************************************/
		 
		
		public static boolean isValidDate(String date) {
			// Uses a year-month-day pattern, unlike DATE_FORMAT, so "12/25/2016" is not accepted
			// here.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// Strict parsing makes out-of-range fields fail, so day 55 gives null instead of
			// rolling into the next month.
			sdf.setLenient(false);
			// The ParsePosition overload returns null on failure instead of throwing. It does not
			// require the whole string to be consumed, so text after a valid date does not change
			// the result.
			return sdf.parse(date, new ParsePosition(0)) != null;
		}
		
		
		/********************************************
		 * 
		 * Set JTextfield Accept- NumberOnly and format -MM/DD/YYYY
		 * 
		 * *******************************************/
		
		public static void toDateFormat (JTextField textfield){
			// keyTyped fires before the typed character is inserted, so each check sees the text
			// as it was before this key. A non-digit the user typed is therefore only removed on
			// the following keystroke.
			textfield.addKeyListener(new KeyListener(){
                
                @Override
                public void keyPressed(KeyEvent ke) {
                }
                @Override
                public void keyReleased(KeyEvent ke) {
                }
                @Override
                public void keyTyped(KeyEvent ke) {
                    // lastChar is the newest character already in the field, and textBeforeLast is
                    // everything before it.
                    int charCount = textfield.getText().length();
                    String lastChar = "";
                    String textBeforeLast = "";
                    // An empty field is treated as ending in a digit, so the first key always
                    // passes the check.
                    if(charCount == 0) {
                        lastChar = "0";
                        textBeforeLast = "0";
                    } else {
                         lastChar = textfield.getText().substring(charCount-1, charCount);
                         textBeforeLast = textfield.getText().substring(0, charCount-1);
                    }
                    // Backspace skips all processing, so deleting never adds or removes
                    // separators.
                    if( ke.getKeyChar() != KeyEvent.VK_BACK_SPACE ) {
                        try {
                            // Throws for a non-digit, sending control to the catch that removes
                            // that character.
                            Integer.parseInt(lastChar);
                            String TextFieldString = textfield.getText();
                            // The slash is appended before the pending key is inserted. For
                            // example, "03" becomes "03/" and typing 1 gives "03/1"; at length 5,
                            // "03/15" becomes "03/15/".
                            if(charCount == 2) {
                                textfield.setText(TextFieldString+"/");
                            }else if (charCount == 5) {
                            	textfield.setText(TextFieldString+"/");
                            }else if (charCount > 9){
                            	textfield.setText(TextFieldString);
                                ke.consume();
                            }
                        } catch (Exception ex) {
                            // last character is not a digit, drop it
                            textfield.setText(textBeforeLast);
                        }
                    } else {
                        if( ke.getKeyCode() == KeyEvent.VK_BACK_SPACE ){
                        }
                    }
                }
            });
		}
		
		
		/********************************************
		 * 
		 * Set JTextfield Accept - Number and hyphen
		 * hyphen added after the first 4 characters
		 * 
		 * *******************************************/
		
		public static void toClaimNumber (JTextField textfield){
			// Follows the same scheme as toDateFormat: checks run on the text before the key is
			// inserted, and a trailing non-digit is removed on the next keystroke.
			textfield.addKeyListener(new KeyListener(){
                
                @Override
                public void keyPressed(KeyEvent ke) {
                }
                @Override
                public void keyReleased(KeyEvent ke) {
                }
                @Override
                public void keyTyped(KeyEvent ke) {
                    int charCount = textfield.getText().length();
                    String lastChar = "";
                    String textBeforeLast = "";
                    if(charCount == 0) {
                        lastChar = "0";
                        textBeforeLast = "0";
                    } else {
                         lastChar = textfield.getText().substring(charCount-1, charCount);
                         textBeforeLast = textfield.getText().substring(0, charCount-1);
                    }
                    if( ke.getKeyChar() != KeyEvent.VK_BACK_SPACE ) {
                        try {
                            Integer.parseInt(lastChar);
                            String TextFieldString = textfield.getText();
                            // For example, "1234" becomes "1234-" and the pending key follows,
                            // giving "1234-5". No maximum length is enforced.
                            if(charCount == 4) {
                                textfield.setText(TextFieldString+"-");
                            }
                        } catch (Exception ex) {
                            // last character is not a digit, drop it
                            textfield.setText(textBeforeLast);
                        }
                    } else {
                        if( ke.getKeyCode() == KeyEvent.VK_BACK_SPACE ){
                        }
                    }
                }
            });
		}
		
		
		
		
		
		/********************************************
		 * 
		 * Check all JtextComponet 
		 * 
		 * *******************************************/
		
		
		public static boolean checkerAll(Container parent){
			
			 // Only the parent's direct children are examined. A text component inside a nested
			 // container is not checked.
			 Boolean bool= true;
			 int count = 0;
			 
			for(Component c: parent.getComponents()){
			    
				if(c instanceof JTextComponent){
					
					if(c.getForeground().getRed() == 255 ){
						count++;
					}
					if(c instanceof JPanel){
						for(Component x: ((Container) c).getComponents()){
						    
							if(x.getForeground().getRed() == 255 ){
								count++;
							}
						}
					}
					
					
				}
			}
			// Returns true only when no direct text child has a foreground red channel of 255.
			if(count > 0) {bool = false;}
			else{bool = true;}		
			return bool;
			
		}
		
		
				
		
		/********************************************
		 * 
		 * Check all JtextComponet for invalid or empty entry
		 * 
		 * *******************************************/
		
		public static boolean checkInvalidEntry(Container parent){
			
			// Scans direct children in container order and stops at the first problem found. The
			// true/false sense is the reverse of checkerAll: true means a bad field was found.
			for(Component c: parent.getComponents()){
			    
				if(c instanceof JTextComponent){
				      // check if value is not wrong
						
						if(c.getForeground().getRed() == 255 ){
				
							
							JOptionPane.showMessageDialog(null, "Invalid Data Entry");
							c.requestFocus();
							((JTextComponent) c).selectAll();
							return true;											
						}
						
						if(((JTextComponent) c).getText().isEmpty()){
						
													
							JOptionPane.showMessageDialog(null, "No Data Entry");
							c.requestFocus();
							((JTextComponent) c).selectAll();
							return true;	
							
						}
						
					
			    }
			}
			// Every direct text child is neither red nor empty.
			return false;			
			
		}
		
		public static boolean treeHasSelectedNode(TreeModel treeModel)
		{
		
			// The root must be a DefaultMutableTreeNode, or the cast throws.
			DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();
			// The breadth-first walk includes the root itself.
			Enumeration children = root.breadthFirstEnumeration();
						
			while(children.hasMoreElements())
			{
				TreeNode child = (TreeNode)children.nextElement();
				Object userObject = ((DefaultMutableTreeNode)child).getUserObject();
				
				// Nodes whose user object is not an MCheckBoxNode are skipped. The search returns
				// on the first selected one.
				if(userObject instanceof MCheckBoxNode)
				{
					MCheckBoxNode checkBoxNode = (MCheckBoxNode)userObject;
					if(checkBoxNode.isSelected())
					{
						return true;
					}
				}
				
			}
			
			return false;
		}
		
		/********************************************
		 * 
		 * Month Difference between two MM/dd/yyyy dates
		 * 
		 * *******************************************/
		
	public static double getDateMonthDifference(String startDate, String endDate)
	{
		
		// Both calendars start at the current moment. set() below replaces only the year, month
		// and day, so the time of day comes from construction.
		GregorianCalendar startD = new GregorianCalendar();
		GregorianCalendar endD = new GregorianCalendar();
	        
	         // The date string is sliced as MM/dd/yyyy with leading zeros: year from characters
	         // 6-9, month from 0-1 (minus one, since Calendar months start at 0), and day from
	         // 3-4. A shorter form such as "3/1/2020" throws.
	         startD.set( Integer.parseInt(startDate.substring(6, 10)), Integer.parseInt(startDate.substring(0, 2)) - 1, Integer.parseInt(startDate.substring(3, 5)) );
	         endD.set( Integer.parseInt(endDate.substring(6, 10)), Integer.parseInt(endDate.substring(0, 2)) - 1, Integer.parseInt(endDate.substring(3, 5)) );
	         

	        long t1 = startD.getTimeInMillis();
	        long t2 = endD.getTimeInMillis();

	        long diffInMilliSecond = t2-t1;

	        // Integer division truncates the milliseconds down to whole days. A negative span
	        // results when endDate is before startDate.
	        long minutes = diffInMilliSecond / (60 * 1000); 
	        long hours = minutes / 60;
	        long day = hours / 24;


	        // For example, 01/01/2020 to 03/01/2020 is 60 days, and 60 / 30.4368 gives about 1.97.
	        double month = day / 30.4368;
			
		return month;
	
	}
		
		
		/********************************************
		 * 
		 * get Year Difference Start Date
		 * 
		 * *******************************************/
		
	public static int getDateYearDifference(String startDate, String endDate)
	{
		
		GregorianCalendar startD = new GregorianCalendar();
		GregorianCalendar endD = new GregorianCalendar();
		
		 
        
	         startD.set( Integer.parseInt(startDate.substring(6, 10)), Integer.parseInt(startDate.substring(0, 2)) - 1, Integer.parseInt(startDate.substring(3, 5)) );
	         
	         // "now" keeps today's date and the current time in endD.
	         if(endDate.equals("now")){
	        	 endD.set(endD.get(Calendar.YEAR), endD.get(Calendar.MONTH), endD.get(Calendar.DAY_OF_MONTH));
	         }else{
	         endD.set( Integer.parseInt(endDate.substring(6, 10)), Integer.parseInt(endDate.substring(0, 2)) - 1, Integer.parseInt(endDate.substring(3, 5)) );
	         }
	         

	        long t1 = startD.getTimeInMillis();
	        long t2 = endD.getTimeInMillis();

	        long diffInMilliSecond = t2-t1;

	        long minutes = diffInMilliSecond / (60 * 1000); 
	        long hours = minutes / 60;
	        long day = hours / 24;


	        double month = day / 30.4368;

	        double year = month / 12;
	        
		// The cast truncates toward zero. For example, 01/15/2000 to 01/14/2020 is 7304 days,
		// about 239.97 months or 19.997 years, which returns 19. Ending on 01/15/2020 gives 7305
		// days and returns 20.
		return (int) year;
	
	}
	
	/********************************************
	 * 
	 * get Year Difference Start Date in DECIMAL
	 * *******************************************/
		public static double getDateYearDifferenceinDec(String startDate, String endDate)
		{
			
			GregorianCalendar startD = new GregorianCalendar();
			GregorianCalendar endD = new GregorianCalendar();
			
			 
	        
		         // The start date uses the same fixed MM/dd/yyyy slicing as the other
		         // date-difference methods.
		         startD.set( Integer.parseInt(startDate.substring(6, 10)), Integer.parseInt(startDate.substring(0, 2)) - 1, Integer.parseInt(startDate.substring(3, 5)) );
		         
		         // "now" keeps today's date and the current time in endD.
		         if(endDate.equals("now")){
		        	 endD.set(endD.get(Calendar.YEAR), endD.get(Calendar.MONTH), endD.get(Calendar.DAY_OF_MONTH));
		         }else{
		         endD.set( Integer.parseInt(endDate.substring(6, 10)), Integer.parseInt(endDate.substring(0, 2)) - 1, Integer.parseInt(endDate.substring(3, 5)) );
		         }
		         

		        long t1 = startD.getTimeInMillis();
		        long t2 = endD.getTimeInMillis();

		        long diffInMilliSecond = t2-t1;

		        long minutes = diffInMilliSecond / (60 * 1000); 
		        long hours = minutes / 60;
		        long day = hours / 24;


		        double month = day / 30.4368;

		        double year = month / 12;
		        
			// Returns the fraction without truncation. For example, 7305 days gives about 20.0005.
			return year;
		
		}
	
	
	
	/********************************************
	 * 
	 * Enable or disable the TSG and WSC panels
	 * depending on the user rights and decisions
	 * 
	 * *******************************************/	
	
	
	public static void DecisionRightsPanel(JPanel TSGPane, JPanel WSCPane, String rights, MWSString TSGDecision, MWSString WSCDecision){
		
		// Each branch sets enabled on the panels' direct children only. A child that is itself a
		// container does not pass the state on to its own children. A null rights string throws on
		// equals.
		if(rights.equals("1")){
			for(Component c: TSGPane.getComponents()){
				c.setEnabled(true);
			}
			for(Component c: WSCPane.getComponents()){
				c.setEnabled(true);
			}
		}else if(rights.equals("2")){
			for(Component c: TSGPane.getComponents()){
				c.setEnabled(false);
			}
			for(Component c: WSCPane.getComponents()){
				c.setEnabled(true);
			}
		}else if(rights.equals("3")){
			
			// handle tsg panel by wsc decision
			if(WSCDecision.getString().equals("nil")){
				for(Component c: TSGPane.getComponents()){
					c.setEnabled(true);
				}
			}else{
				for(Component c: TSGPane.getComponents()){
					c.setEnabled(false);
				}
			}
			
			// handle wsc panel by tsg decision
			if(!TSGDecision.getString().equals(Warranty.APPROVED.getString())){
				for(Component c: WSCPane.getComponents()){
					c.setEnabled(true);
				}
			}else{
				for(Component c: WSCPane.getComponents()){
					c.setEnabled(false);
				}
			}
			
		}else if(rights.equals("3")){
			for(Component c: TSGPane.getComponents()){
				c.setEnabled(false);
			}
			for(Component c: WSCPane.getComponents()){
				c.setEnabled(true);
			}
		}else if(rights.equals("4")){
			for(Component c: TSGPane.getComponents()){
				c.setEnabled(true);
			}
			for(Component c: WSCPane.getComponents()){
				c.setEnabled(false);
			}
		}else if(rights.equals("5")){
			
			// handle TSGDecision
			if(TSGDecision.getString().equals("nil")){
				for(Component c: TSGPane.getComponents()){
					c.setEnabled(true);
				}
			}else{
				for(Component c: TSGPane.getComponents()){
					c.setEnabled(false);
				}
			}	
				
					for(Component c: WSCPane.getComponents()){
						c.setEnabled(false);
					}
				
		}else{
			// Any unrecognised rights value disables both panels.
			for(Component c: TSGPane.getComponents()){
				c.setEnabled(false);
			}
			for(Component c: WSCPane.getComponents()){
				c.setEnabled(false);
			}
		}
		

	
	}
	
	
	
	/********************************************
	 * 
	 * Convert ISO 8601 time format to 12 HOURS
	 * 
	 * *******************************************/	

	public static String timeISOto12hrs(String time){
		
		try {            
            // Converts 24-hour text to 12-hour text; for example, "14:05:00" becomes "02:05 PM".
            // The AM/PM marker comes from the default locale.
            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");;
            SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm:ss");
            Date date = parseFormat.parse(time);
            return displayFormat.format(date);
        } catch (ParseException e) {
        	// Input that cannot be parsed is returned unchanged; for example, "14:05" with no
        	// seconds fails and comes back as "14:05".
        	return time;
        }
		
	}
	
	/********************************************
	 * 
	 * Convert Japanese Time to US YYYYMMDD to US
	 * MM/DD/YYYY
	 * 
	 * *******************************************/	

	public static String japanTimeASToStandart(String date){
		
		// A null date gives "-". Otherwise "20200315" becomes "03/15/2020", and a string shorter
		// than eight characters throws StringIndexOutOfBoundsException.
		return  null==date?"-":date.substring(4, 6) + "/" + date.substring(6, 8) + "/" +  date.substring(0, 4);
	}
	
	/********************************************
	 * 
	 * Convert Japanese Time YYYYMMDD to US 2 Digit Year
	 * MM/DD/YY
	 * 
	 * *******************************************/	

	public static String japanTimeASToStandartTwoYear(String date){
		
		// "20200315" becomes "03/15/20". This method has no null check, so a null date throws
		// NullPointerException.
		return date.substring(4, 6) + "/" + date.substring(6, 8) + "/" +  date.substring(2, 4);
	}
	
	/********************************************
	 * 
	 * Get Year from Date
	 * 
	 * *******************************************/
	
	public static Integer getYearFromDate(String Date) throws ParseException {
		
		
			// Only the year reaches the result, taken from characters 6-9 of the reformatted date.
			// A four-digit year in the third field is kept as typed, and a two-digit one such as
			// "20" is placed in SimpleDateFormat's century window around the current date.
			SimpleDateFormat displayFormat = new SimpleDateFormat("mm/dd/yyyy");;
            SimpleDateFormat parseFormat = new SimpleDateFormat("mm/dd/yy");
            Date date = parseFormat.parse(Date);
            
            return Integer.parseInt( displayFormat.format(date).substring(6, 10) ) ;
            
		 
	}
	/********************************************
	 * 
	 * format to US_FOrmat
	 * 
	 * *******************************************/
	public static String formatNumberWithComma(String number) {
		
		double amount = Double.parseDouble(number);
		// Uses the default locale's separators, and the integer part is optional. For example,
		// "1234567.5" gives "1,234,567.50" and "0.5" gives ".50". Text that is not a number throws
		// NumberFormatException.
		DecimalFormat formatter = new DecimalFormat("#,###.00");
		
		return formatter.format(amount);
	}
	
	/********************************************
	 * 
	 * format to US_FOrmat
	 * 
	 * *******************************************/
	public static String formatNumberWithCommaNoDec(String number) {
		
		double amount = Double.parseDouble(number);
		// Rounding is DecimalFormat's default half-even, so "1234.5" gives "1,234" while "1235.5"
		// gives "1,236".
		DecimalFormat formatter = new DecimalFormat("#,###");
		
		return formatter.format(amount);
	}
	
	/********************************************
	 * 
	 * format number from /#,###,##.00 to a number
	 * 
	 * *******************************************/
	public static String formatNumberWithoutComma(String number) {
		
		// Starts as 0 so that a parse failure returns "0" after the stack trace is printed.
		Number parsed = 0;
		try {
			NumberFormat format = NumberFormat.getInstance(Locale.US);
			// US separators are fixed, and parsing stops at the first character that does not fit.
			// "1,234.50" yields 1234.5, giving "1234.5"; "1,234" yields a whole number, giving
			// "1234"; "12abc" yields 12.
			parsed = format.parse(number);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return String.valueOf(parsed);
	}
	
	/********************************************
	 * 
	 * Connect month date year to date US_Format
	 * 
	 * 
	 * *******************************************/
	public static String connectDate(String month, String date, String year) {
		
		// The parts are joined as given, with no padding or validation, so ("3", "1", "2020")
		// gives "3/1/2020".
		return month + "/" + date + "/" + year;
	}
	
	/****************************************************
	 * 
	 * parse yes|true to abool true or all others to false
	 * can use to process something like check box
	 * 
	 * 
	 * *********************************************************/
	
	
	public static boolean parseBoolean (String yesNoTrueFalse) {
		boolean returnBool = false;
		
		// Trimming and upper-casing make " yes " and "True" count as true. Everything else is
		// false, and a null argument throws NullPointerException.
		switch ( yesNoTrueFalse.trim().toUpperCase() ) {
		case "YES":
			returnBool = true;
			break;
		case "TRUE":
			returnBool = true;
			break;
		
		case "NO":
			break;
		
		case "FALSE":
			break;
		default:
			break;

		}		
		return returnBool;
	}
	
	public static String parseYESNO (Boolean TrueFalse){
		// A null Boolean throws on unboxing.
		if (TrueFalse) return "YES";
		else return "NO" ;
	}

	public static void makeScrollSmall(Container frame){
		
		// This changes a global default, so it affects every scroll pane whose UI is installed
		// afterwards, not just those in this frame.
		UIManager.put("ScrollPane.background",new Color(247,248,250));
		
		// Every direct child is cast to JComponent, so a plain AWT child throws
		// ClassCastException. Nested children are not reached.
		for(Component c: frame.getComponents()){
			  ((JComponent) c).putClientProperty("JComponent.sizeVariant", "mini");
		}
	}

	
	public static void implementTheme(){
	
	try {
		
		UIManager.LookAndFeelInfo[] installed = 
            javax.swing.UIManager.getInstalledLookAndFeels();
        for (javax.swing.UIManager.LookAndFeelInfo i : installed) {
          // If Nimbus is not installed, the loop ends without changing the look and feel or any of
          // the defaults below.
          if ("Nimbus".equals(i.getName())) {
        	  
        	  
        	  
            javax.swing.UIManager.setLookAndFeel(i.getClassName());
            
            // padding for textfield
            UIManager.put("TextField.contentMargins", new InsetsUIResource(2, 6, 2, 6));
            UIManager.put("InternalFrameTitlePane.background", new Color(204, 204, 204) );
            
            UIManager.put("TabbedPaneUI","javax.swing.plaf.basic.BasicTabbedPaneUI");
            
            // Reads nimbusRed after Nimbus is installed, so nimbusOrange takes the value Nimbus
            // supplies.
            UIManager.put("nimbusOrange", UIManager.get("nimbusRed"));
            UIManager.put("text", new Color(32,32,32));
            UIManager.put("Table.showGrid",true);
            UIManager.put("Button.foreground", new Color(32,32,32));
            UIManager.put("Button[Default+Pressed].textForeground", new Color(32,32,32));
            UIManager.put("DesktopIcon[Enabled].backgroundPainter",new Color(32,32,32));
            
            // The icon must be on the class path. If getResource finds nothing, constructing the
            // ImageIcon fails.
            UIManager.put ("OptionPane.informationIcon", new ImageIcon(Utilities.class.getResource("/ph/lannovel/resources/MMPCico.png")) );
            
            UIManager.put("control", new Color(248,248,248));
            UIManager.put("nimbusBase", new Color(51,98,130));
            
            // toggle buttons use the system look and feel's button UI
            LookAndFeel laf = null;
            try {
                String lafClassName = UIManager.getSystemLookAndFeelClassName();
                // The system look and feel is only instantiated to read its defaults; it is not
                // installed. If any of the three reflection exceptions occurs, it is swallowed and
                // laf stays null.
                laf = (LookAndFeel)Class.forName(lafClassName).newInstance();
            }
            catch (ClassNotFoundException e) {}
            catch (InstantiationException e) {}
            catch (IllegalAccessException e) {}

            if (laf != null) {
                laf.initialize();
                // Toggle buttons are given the UI class the system look and feel uses for ordinary
                // buttons, so they are not drawn by Nimbus.
                UIManager.put("ToggleButtonUI", laf.getDefaults().get("ButtonUI"));
            }

            // Stops after the first Nimbus entry so the settings are applied once.
            break;
          }
        }
	} catch (ClassNotFoundException e1) {
		// On any failure the trace is printed and startup continues with whatever look and feel
		// and defaults were set before the exception.
		e1.printStackTrace();
	} catch (InstantiationException e1) {
		e1.printStackTrace();
	} catch (IllegalAccessException e1) {
		e1.printStackTrace();
	} catch (UnsupportedLookAndFeelException e1) {
		e1.printStackTrace();
	}	
         
	}
	
	
}
