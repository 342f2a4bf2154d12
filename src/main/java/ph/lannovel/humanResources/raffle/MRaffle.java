/*
 * Draws a random sample of employees from three groups read from the PYPPMFU table: hourly,
 * salaried with grade up to 07, and the rest ("supervisor and up"). getEmployeeList must run
 * first, because it fills the group sizes and the per-group row models that draw samples from.
 * draw builds an exclusion list for the chosen scope and turns the percentage into a target for
 * each group. It then calls goPick once per group, which appends that group's picks to one shared
 * result model. Queries go through the inherited stmt, rs and dbConnect fields.
 */
package ph.lannovel.humanResources.raffle;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

import ph.lannovel.lang.MObject;

public class MRaffle extends MObject {
	
	/**
	 * Scope codes for draw. Only DRUG and the two supervisor scopes load exclusions, so ALL, like
	 * any other value, leaves the exclusion list empty.
	 */
	public static final int ALL = 1;
	public static final int DRUG = 2;
	public static final int NO_SUPERVISOR_AND_UP = 3;
	public static final int EXLUDE_AND_NO_SUPERVISOR_AND_UP = 4;
	
	DefaultTableModel empList;
	DefaultTableModel hourlyT, salariedT, supervisorUpT;
	private int hourlyCount, salariedCount, supervisorAndUpCount;
	
	/**
	 * Per-group rows and group sizes, filled by getEmployeeList and read by draw and goPick. They
	 * stay null or zero until getEmployeeList has run.
	 */
	DefaultTableModel hourlyTD, salariedTD, supervisorUpTD;
	private int totalCountHourly, totalCountSalary, totalCountSMUp;
	
	DefaultTableModel pickedT;
	
	ArrayList<String> excludeList;
	ArrayList<String> queued;
	
	ArrayList<Integer> hPickedList;
	
	/**
	 * Returns every selected row tagged H, S or M in column 0, and keeps each group's rows in its
	 * own model for draw. Returns null on a database error. The earlier models stay in place then,
	 * because the models are assigned only after all rows are read.
	 */
	public DefaultTableModel getEmployeeList(){
		
		DefaultTableModel tobeReturn = new DefaultTableModel(new Object[][] {}
				,new String[] {"G","Emp.#","Last Name", "First Name", "M.I.","Dept. #"}
				) {

			private static final long serialVersionUID = 1L;
			Class[] columnTypes = new Class[] {String.class, String.class
					, String.class, String.class, String.class, String.class};
			boolean[] columnEditables = new boolean[] {
					false ,false ,false, false, false, false};

			@SuppressWarnings("rawtypes")
			public Class getColumnClass(int columnIndex) {
				return columnTypes[columnIndex];
			}

			public boolean isCellEditable(int row, int column) {
				return columnEditables[column];

			}
		};
		
		
		DefaultTableModel toHour = new DefaultTableModel(new Object[][] {}
		,new String[] {"G","Emp.#","Last Name", "First Name", "M.I.","Dept. #"}
		) {

	private static final long serialVersionUID = 1L;
	Class[] columnTypes = new Class[] {String.class, String.class
			, String.class, String.class, String.class, String.class};
	boolean[] columnEditables = new boolean[] {
			false ,false ,false, false, false, false};
	
	@SuppressWarnings("rawtypes")
	public Class getColumnClass(int columnIndex) {
		return columnTypes[columnIndex];
	}

	public boolean isCellEditable(int row, int column) {
		return columnEditables[column];

	}
	};
	
	DefaultTableModel toSalaried = new DefaultTableModel(new Object[][] {}
	,new String[] {"G","Emp.#","Last Name", "First Name", "M.I.","Dept. #"}
	) {

	private static final long serialVersionUID = 1L;
	Class[] columnTypes = new Class[] {String.class, String.class
			, String.class, String.class, String.class, String.class};
	boolean[] columnEditables = new boolean[] {
			false ,false ,false, false, false, false};
	
	@SuppressWarnings("rawtypes")
	public Class getColumnClass(int columnIndex) {
		return columnTypes[columnIndex];
	}

	public boolean isCellEditable(int row, int column) {
		return columnEditables[column];

	}
	};
	
	DefaultTableModel toManager = new DefaultTableModel(new Object[][] {}
	,new String[] {"G","Emp.#","Last Name", "First Name", "M.I.","Dept. #"}
	) {

	private static final long serialVersionUID = 1L;
	Class[] columnTypes = new Class[] {String.class, String.class
			, String.class, String.class, String.class, String.class};
	boolean[] columnEditables = new boolean[] {
			false ,false ,false, false, false, false};
	
	@SuppressWarnings("rawtypes")
	public Class getColumnClass(int columnIndex) {
		return columnTypes[columnIndex];
	}

	public boolean isCellEditable(int row, int column) {
		return columnEditables[column];

	}
	};
		
		try {
			// Each count uses the same conditions as its group's row query below. The sizes that
			// draw takes percentages of therefore match the rows goPick chooses from, barring data
			// changes between queries.
			String SQL = "SELECT count(ENUM) FROM PYSLIB.PYPPMFU Where   ETAG=0 and ETYP=0 " +
					" and estat<>'P'  ";//hourly count
			stmt = dbConnect.createStatement();
			rs= stmt.executeQuery(SQL);rs.next();
			totalCountHourly = rs.getInt(1);
			
			SQL = "SELECT count(ENUM) FROM PYSLIB.PYPPMFU Where    ETAG=0 and ETYP=1 " +
					"and EGRD<='07' and ESTAT=' ' and estat<>'P'  ";//salary count
				stmt = dbConnect.createStatement();
				rs= stmt.executeQuery(SQL);rs.next();
				totalCountSalary = rs.getInt(1);
			
				SQL = "SELECT count(ENUM) FROM PYSLIB.PYPPMFU Where    ETAG=0 and  Estat<>'P' and (Egrd>'07' or Egrd=' ' ) " +
				 		" and estat<>'P'   ";//supervisor and up count
				stmt = dbConnect.createStatement();
				rs= stmt.executeQuery(SQL);rs.next();
				totalCountSMUp = rs.getInt(1);
				
				// Each query gets a fresh Statement because the three result sets are read only
				// after all are opened. Re-executing one Statement would close its previous
				// ResultSet.
				ResultSet hourlyRs = null;
				ResultSet salariedRs = null;
				ResultSet supervisorUpRs = null;
				
				SQL = "SELECT ENUM, LNAME, FNAME, MINT,  DEPNO FROM PYSLIB.PYPPMFU Where   ETAG=0 and ETYP=0 " +
				 		" and estat<>'P' ";
				stmt = dbConnect.createStatement();
				hourlyRs= stmt.executeQuery(SQL);
				
				
				SQL = "SELECT ENUM, LNAME, FNAME, MINT,  DEPNO FROM PYSLIB.PYPPMFU Where    ETAG=0 and ETYP=1 " +
				 		"and EGRD<='07' and ESTAT=' '  and estat<>'P' ";//salary 
				stmt = dbConnect.createStatement();
				salariedRs= stmt.executeQuery(SQL);
				
				
			
				SQL = "SELECT ENUM, LNAME, FNAME, MINT,  DEPNO FROM PYSLIB.PYPPMFU Where    ETAG=0 and  Estat<>'P' and (Egrd>'07' or Egrd=' ' ) " +
				 		"   and estat<>'P' ";	
					
				stmt = dbConnect.createStatement();
				supervisorUpRs= stmt.executeQuery(SQL);
				
				
				// Each row goes into the combined list, tagged by group, and into its group's
				// model. goPick does not read column 0 of the group models; it writes its own code
				// instead.
				while (hourlyRs.next()){
					tobeReturn.addRow(new String[] {
							"H",
							hourlyRs.getString("ENUM").trim(),
							hourlyRs.getString("LNAME").trim(),
							hourlyRs.getString("FNAME").trim(),
							hourlyRs.getString("MINT").trim(),
							hourlyRs.getString("DEPNO").trim()
					});
					
					toHour.addRow(new String[] {
							"H",
							hourlyRs.getString("ENUM").trim(),
							hourlyRs.getString("LNAME").trim(),
							hourlyRs.getString("FNAME").trim(),
							hourlyRs.getString("MINT").trim(),
							hourlyRs.getString("DEPNO").trim()
					});
				}
				
				while (salariedRs.next()){
					tobeReturn.addRow(new String[] {
							"S",
							salariedRs.getString("ENUM").trim(),
							salariedRs.getString("LNAME").trim(),
							salariedRs.getString("FNAME").trim(),
							salariedRs.getString("MINT").trim(),
							salariedRs.getString("DEPNO").trim()
					});
					
					toSalaried.addRow(new String[] {
							"H",
							salariedRs.getString("ENUM").trim(),
							salariedRs.getString("LNAME").trim(),
							salariedRs.getString("FNAME").trim(),
							salariedRs.getString("MINT").trim(),
							salariedRs.getString("DEPNO").trim()
					});
				}
				
				while (supervisorUpRs.next()){
					tobeReturn.addRow(new String[] {
							"M",
							supervisorUpRs.getString("ENUM").trim(),
							supervisorUpRs.getString("LNAME").trim(),
							supervisorUpRs.getString("FNAME").trim(),
							supervisorUpRs.getString("MINT").trim(),
							supervisorUpRs.getString("DEPNO").trim()
					});
					toManager.addRow(new String[] {
							"H",
							supervisorUpRs.getString("ENUM").trim(),
							supervisorUpRs.getString("LNAME").trim(),
							supervisorUpRs.getString("FNAME").trim(),
							supervisorUpRs.getString("MINT").trim(),
							supervisorUpRs.getString("DEPNO").trim()
					});
				}
			
				empList=tobeReturn;
				
				salariedTD = toSalaried;
				hourlyTD = toHour;
				supervisorUpTD = toManager;
					
				return tobeReturn;
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}

	}
	/**
	 * 
	 * @param scope  ALL, DRUG, NO_SUPERVISOR_AND_UP or EXLUDE_AND_NO_SUPERVISOR_AND_UP
	 * @param percentage percentage of the selection
	 * @return the picked employees
	 */
	@SuppressWarnings("unused")
	public DefaultTableModel draw(int scope, double percentage, String location) {
		
		// Rebuilt on every call, so one scope's exclusions never carry into the next draw.
		// Matching in goPick is exact String equality against the trimmed Emp.# column.
		excludeList = new ArrayList<String>();
		
		switch(scope){
		case(DRUG):
			//read from exclude table
			try {
				String SQL = "select EMPNO from pyslib.dtexempt";
				stmt = dbConnect.createStatement();
				rs= stmt.executeQuery(SQL);
				while (rs.next()){
					excludeList.add(rs.getString(1));
				}
			} catch (SQLException e) {
				// On an SQL error the trace is printed and the draw continues with whatever
				// numbers were read so far, possibly none.
				e.printStackTrace();
			}
			
			break;
			
		case(NO_SUPERVISOR_AND_UP):	
			try {
				String SQL = "SELECT ENUM FROM pyslib.mgrview01";
				stmt = dbConnect.createStatement();
				rs= stmt.executeQuery(SQL);
				while (rs.next()){
					excludeList.add(rs.getString(1));
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			
			
			break;
			
		case(EXLUDE_AND_NO_SUPERVISOR_AND_UP):
			try {
				String SQL = "select EMP from pyslib.mgrview02 ";
				stmt = dbConnect.createStatement();
				rs= stmt.executeQuery(SQL);
				while (rs.next()){
					excludeList.add(rs.getString(1));
					System.out.println("Adding "+ rs.getString(1));
				}
				System.out.println("Done expt");
			} catch (SQLException e) {
				e.printStackTrace();
			}
			break;
			
			
		}
		
		
		// Result model shared with goPick and recreated on each draw. Rows arrive hourly first,
		// then salaried, then M.
		pickedT = new DefaultTableModel(new Object[][] {},new String[] {"G","Emp.#","Last Name", "First Name", "M.I.","Dept. #"})
				{
			private static final long serialVersionUID = 1L;
			 Class[] columnTypes = new Class[] {String.class, String.class
					 , String.class, String.class, String.class, String.class};
			 boolean[] columnEditables = new boolean[] {
					 false ,false ,false, false, false};

			@SuppressWarnings("rawtypes")
			public Class getColumnClass(int columnIndex) {
				return columnTypes[columnIndex];
			}
		};
		
		// A percentage of 10 gives 0.1. With 250 hourly that targets 25, and 123 salaried gives
		// 12.3, rounded to 12. Targets come from the stored counts, not from the rows left after
		// exclusion; goPick caps for that.
		double perc = percentage/100.00;
		
		int totalHourly =(int)Math.round(totalCountHourly* perc); 
		int totalSalaried = (int)Math.round(totalCountSalary * perc); 
		int totalSupervisor = (int)Math.round(totalCountSMUp * perc);
		
		// Call order sets row order in the result. Each call needs getEmployeeList to have filled
		// its model, or model.getRowCount() throws NullPointerException.
		goPick(hourlyTD, totalHourly, "H");
		goPick(salariedTD, totalSalaried, "S");
		goPick(supervisorUpTD, totalSupervisor, "M");
		
		return pickedT;
		
	}

	/**
	 * Uniform index from 0 to topRange - 1; a topRange of 0 gives 0.
	 */
	public int generateRandomNumber(int topRange){
		return (int)(Math.random()* topRange);
	}
	
	/**
	 * Picks totalCount distinct, non-excluded row indexes at random, or every non-excluded row when
	 * there are fewer. A target of 0 picks nothing.
	 */
	private void goPick(DefaultTableModel model, int totalCount, String code){
		
		ArrayList<Integer> queued = new ArrayList<Integer>();
		ArrayList<Integer> pickedList = new ArrayList<Integer>();
		// Counting eligible rows first lets the loop stop when exclusions leave fewer rows than
		// the target. Without that cap it would keep drawing forever.
		int eligible = 0;
		for (int r = 0; r < model.getRowCount(); r++) {
			if (!excludeList.contains(model.getValueAt(r, 1).toString())) {
				eligible++;
			}
		}
		

			// i counts new picks only. Excluded or repeated indexes are simply redrawn, so the
			// number of draws grows as picks approach the eligible count. Example: 3 eligible rows
			// with a target of 5 ends after 3 picks, through the break below.
			for(int i= 0; i != totalCount;){
				
				// Also ends at once when no row is eligible, including an empty model, before any
				// random index is drawn or read.
				if (pickedList.size() >= Math.min(totalCount, eligible)) {
					break;
				}
				int randomNum =  generateRandomNumber(model.getRowCount());
				String empno = model.getValueAt(randomNum, 1).toString();
				
				if (!excludeList.contains(empno)){
					if (!pickedList.contains(randomNum) ){
						pickedList.add(randomNum);
						queued.add(randomNum);
						
						i++;
								
					}else{
						queued.add(randomNum);
						
					}
					
				}
				if (code.equals("C"))
					hPickedList = pickedList;
				
			}
		 
			// Copies the picked rows in pick order, tagging each with the caller's group code.
			for(int x = 0;x<pickedList.size();x++){
				String empno = model.getValueAt(pickedList.get(x), 1).toString();
				String lname = model.getValueAt(pickedList.get(x), 2).toString();
				String fname = model.getValueAt(pickedList.get(x), 3).toString();
				String mint = model.getValueAt(pickedList.get(x), 4).toString();
				String dept = model.getValueAt(pickedList.get(x), 5).toString();
				
				pickedT.addRow(new String[]{code,empno,lname,fname,mint,dept});
			}
		
	}
	
}
