package ph.lannovel.lang;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400FileRecordDescription;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.KeyedFile;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.as400.access.Record;
import com.ibm.as400.access.RecordFormat;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import ph.lannovel.connection.AccessAS;

/**
 * Base for classes that share one AS400 system and one JDBC connection. The query methods reuse
 * the stmt and rs fields, so each call replaces the statement and result set left by the previous
 * call.
 */
public abstract class MObject {
	
	/**AS400 system**/
	protected AS400 as400;
	
	/**SQL Connection**/
	protected Connection dbConnect;
	/**Callable statement**/
	protected CallableStatement callableStatement;

	/**SQL statement**/
	protected Statement stmt;

	/**SQL result set**/
	protected ResultSet rs;


	public Connection getConnection(){
		return dbConnect;
	}

	public AS400 getAS400System(){
		return as400;
	}

	public void setAS400System(AS400 sys){
		as400 = sys;
	}
	
	public void setConnection(Connection con){
		dbConnect = con;
	}

	/**Start commit UnitOfWork transactions.**/
	public void startCommitGroup(){

		try {

			// With autocommit off, later statements stay in one unit of work until commitChanges
			// or rollBackChanges ends it.
			dbConnect.setAutoCommit(false);
			stmt = dbConnect.createStatement();
		} catch (SQLException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Commit transactions. Stop UnitOfWork.
	 * @return true if success otherwise false
	 */
	public boolean commitChanges(){

		try {
			dbConnect.commit();
			// Autocommit is turned back on so that statements after the group commit one by one
			// again.
			dbConnect.setAutoCommit(true);
			return true;
		} catch (SQLException e) {
			// A failed commit is rolled back, which also turns autocommit back on.
			rollBackChanges();
			e.printStackTrace();
			return false;
		}

	}
	
	/**
	 * Roll back made changes. Cancel UnitOfwork.
	 * @return true if success otherwise false
	 */
	public boolean rollBackChanges(){

		try {
			// A missing connection returns false instead of throwing.
			if (dbConnect==null ) return false;
			dbConnect.rollback();
			dbConnect.setAutoCommit(true);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}

	}

	/**Validate keyed data.**/
	public boolean validateKey(String key, String library, String file, String field){

		Object[] theKey = new Object[1];
		theKey[0] = key;
		QSYSObjectPathName fileName = new QSYSObjectPathName(library, file,"*FILE","MBR");

		KeyedFile keyedFile = new KeyedFile(as400, fileName.getPath());

		try {
			// Connection errors are ignored here. A failed connection shows up later as a failure
			// in the format retrieval, open or read, which returns false.
			as400.connectService(AS400.RECORDACCESS);
		} catch (Exception e) {} 

		RecordFormat itemFormat = null;

		try {


			AS400FileRecordDescription recordDescription = new AS400FileRecordDescription(as400, "/QSYS.LIB/"+library+".LIB/"+ file+".FILE" );

			// Only the first record format of the file is used. Adding the key field to it makes
			// the read below match on that field.
			itemFormat = recordDescription.retrieveRecordFormat()[0];

			itemFormat.addKeyFieldDescription(field);
		}
		catch(AS400Exception | AS400SecurityException | InterruptedException | IOException e){
			as400.disconnectService(AS400.RECORDACCESS);
			return false;
		}

		try {

			keyedFile.setRecordFormat(itemFormat);
			keyedFile.open(KeyedFile.READ_ONLY, 1 , KeyedFile.COMMIT_LOCK_LEVEL_NONE);
			Record data = keyedFile.read(theKey);
			keyedFile.close();
			as400.disconnectService(AS400.RECORDACCESS);
			// A null record means no row matches the key.
			if (data==null)return false;
			else return true;
		} catch (PropertyVetoException | AS400Exception | AS400SecurityException | InterruptedException | IOException e) {
			as400.disconnectService(AS400.RECORDACCESS);
			return false;
		}
	}

	/**Validate keyed data and get value of another field.**/
	public String validateKey(String key, String library, String file, String field, String fieldToReceive){

		Object[] theKey = new Object[1];
		theKey[0] = key;
		QSYSObjectPathName fileName = new QSYSObjectPathName(library, file,"*FILE","MBR");

		KeyedFile keyedFile = new KeyedFile(as400, fileName.getPath());

		try {
			as400.connectService(AS400.RECORDACCESS);
		} catch (Exception e) {} 

		RecordFormat itemFormat = null;

		try {


			AS400FileRecordDescription recordDescription = new AS400FileRecordDescription(as400, "/QSYS.LIB/"+library+".LIB/"+ file+".FILE" );

			itemFormat = recordDescription.retrieveRecordFormat()[0];

			itemFormat.addKeyFieldDescription(field);
		}
		catch(AS400Exception | AS400SecurityException | InterruptedException | IOException e){
			as400.disconnectService(AS400.RECORDACCESS);
			return null;
		}

		try {

			keyedFile.setRecordFormat(itemFormat);
			keyedFile.open(KeyedFile.READ_ONLY, 1 , KeyedFile.COMMIT_LOCK_LEVEL_NONE);
			Record data = keyedFile.read(theKey);
			if (data!=null){

				String value=data.getField(fieldToReceive).toString();
				as400.disconnectService(AS400.RECORDACCESS);
				return value;
			}
			else{
				as400.disconnectService(AS400.RECORDACCESS);
				return null;
			} 
				
		} catch (PropertyVetoException | AS400Exception | AS400SecurityException | InterruptedException | IOException e) {
			as400.disconnectService(AS400.RECORDACCESS);
			return null;
		}
	}

	/**Validate keyed data and get value of another.**/
	public String validateKey(String[] key, String library, String file, String[] field, String fieldToReceive){

		// Keys match key fields by position: key[i] is compared with field[i].
		Object[] theKey = new Object[key.length];

		for(int xx=0; xx < key.length; xx++)
			theKey[xx] = key[xx];

		QSYSObjectPathName fileName = new QSYSObjectPathName(library, file,"*FILE","MBR");

		KeyedFile keyedFile = new KeyedFile(as400, fileName.getPath());

		try {
			as400.connectService(AS400.RECORDACCESS);
		} catch (Exception e) {} 

		RecordFormat itemFormat = null;

		try {


			AS400FileRecordDescription recordDescription = new AS400FileRecordDescription(as400, "/QSYS.LIB/"+library+".LIB/"+ file+".FILE" );

			itemFormat = recordDescription.retrieveRecordFormat()[0];

			// Key fields are added in array order, which must follow the order of the key array.
			for(int xx=0; xx < field.length; xx++)
				itemFormat.addKeyFieldDescription(field[xx]);
		}
		catch(AS400Exception | AS400SecurityException | InterruptedException | IOException e){
			as400.disconnectService(AS400.RECORDACCESS);
			return null;
		}

		try {

			keyedFile.setRecordFormat(itemFormat);
			keyedFile.open(KeyedFile.READ_ONLY, 1 , KeyedFile.COMMIT_LOCK_LEVEL_NONE);
			Record data = keyedFile.read(theKey);
			if (data!=null){

				String value=data.getField(fieldToReceive).toString();
				as400.disconnectService(AS400.RECORDACCESS);
				return value;
			}
			else{
				as400.disconnectService(AS400.RECORDACCESS);
				return null;
			} 
				
		} catch (PropertyVetoException | AS400Exception | AS400SecurityException | InterruptedException | IOException e) {
			as400.disconnectService(AS400.RECORDACCESS);
			return null;
		}
	}

	/**Validate keyed data.**/
	public boolean validateKey(String[] key, String library, String file, String[] field){

		Object[] theKey = new Object[key.length];

		for(int xx=0; xx < key.length; xx++)
			theKey[xx] = key[xx];

		QSYSObjectPathName fileName = new QSYSObjectPathName(library, file,"*FILE","MBR");

		KeyedFile keyedFile = new KeyedFile(as400, fileName.getPath());

		try {
			as400.connectService(AS400.RECORDACCESS);
		} catch (Exception e) {} 

		RecordFormat itemFormat = null;

		try {


			AS400FileRecordDescription recordDescription = new AS400FileRecordDescription(as400, "/QSYS.LIB/"+library+".LIB/"+ file+".FILE" );

			itemFormat = recordDescription.retrieveRecordFormat()[0];

			for(int xx=0; xx < field.length; xx++)
				itemFormat.addKeyFieldDescription(field[xx]);
		}
		catch(AS400Exception | AS400SecurityException | InterruptedException | IOException e){
			e.printStackTrace();
			as400.disconnectService(AS400.RECORDACCESS);
			return false;
		}

		try {

			keyedFile.setRecordFormat(itemFormat);
			keyedFile.open(KeyedFile.READ_ONLY, 1 , KeyedFile.COMMIT_LOCK_LEVEL_NONE);
			Record data = keyedFile.read(theKey);
			if (data!=null){
				as400.disconnectService(AS400.RECORDACCESS);
				return true;
			}	
			else{
				as400.disconnectService(AS400.RECORDACCESS);
				return false;
			}

		} catch (PropertyVetoException | AS400Exception | AS400SecurityException | InterruptedException | IOException e) {
			as400.disconnectService(AS400.RECORDACCESS);
			as400.disconnectService(AS400.RECORDACCESS);
			return false;
		}
	}

	/**Validate keyed data decimal type**/
	private boolean validateKeyDec(String key, String library, String file, String field){

		BigDecimal[] theKey = new BigDecimal[1];
		// The key is parsed as a long, so "0123" becomes 123. Text that is not a number throws
		// NumberFormatException before any connection is made.
		theKey[0]= BigDecimal.valueOf(Long.parseLong(key));
		QSYSObjectPathName fileName = new QSYSObjectPathName(library, file,"*FILE","MBR");

		KeyedFile keyedFile = new KeyedFile(as400, fileName.getPath());

		try {
			as400.connectService(AS400.RECORDACCESS);
		} catch (Exception e) {} 

		RecordFormat itemFormat = null;

		try {


			AS400FileRecordDescription recordDescription = new AS400FileRecordDescription(as400, "/QSYS.LIB/"+library+".LIB/"+ file+".FILE" );

			itemFormat = recordDescription.retrieveRecordFormat()[0];

			itemFormat.addKeyFieldDescription(field);
		}
		catch(AS400Exception | AS400SecurityException | InterruptedException | IOException e){
			as400.disconnectService(AS400.RECORDACCESS);
			return false;
		}

		try {

			keyedFile.setRecordFormat(itemFormat);
			keyedFile.open(KeyedFile.READ_ONLY, 1 , KeyedFile.COMMIT_LOCK_LEVEL_NONE);
			Record data = keyedFile.read(theKey);
			if (data!=null){
				as400.disconnectService(AS400.RECORDACCESS);
				return true;
			}
			else{
				as400.disconnectService(AS400.RECORDACCESS);
				return false;
			} 

		} catch (PropertyVetoException | AS400Exception | AS400SecurityException | InterruptedException | IOException e) {
			as400.disconnectService(AS400.RECORDACCESS);
			as400.disconnectService(AS400.RECORDACCESS);
			return false;
		}
	}

	/**
	 * Verify number of characters if less than keyLengthLimit.
	 * @param key The key data.
	 * @param keyLengthLimit The limit of number of characters.
	 * @param library Library of data.
	 * @param file Name of file.
	 * @param field Key field of data base.
	 * @return false if the key is too long, otherwise whether the key exists
	 **/
	public boolean validateKey(String key, int keyLengthLimit,  String library, String file, String field){

		int keylength = key.length();

		// The limit is exclusive. With a limit of 5, a 4-character key is looked up, while a
		// 5-character key returns false with no lookup. A null key throws.
		if( keyLengthLimit <=  keylength){	
			return false;
		}
		else{
			return validateKey(key, library, file, field);	
		}

	}

	/**
	 * Verify number of characters if less than keyLengthLimit.
	 * @param key The key data.
	 * @param keyLengthLimit The limit of number of characters.
	 * @param library Library of data.
	 * @param file Name of file.
	 * @param field Key field of data base.
	 * @param dec true if the key field is decimal
	 * @return false if the key is too long, otherwise whether the key exists
	 **/
	public boolean validateKey(String key, int keyLengthLimit,  String library, String file, String field, boolean dec){

		int keylength = key.length();

		if( keyLengthLimit <=  keylength){	
			return false;
		}
		else{
			if(dec)return validateKeyDec(key, library, file, field);
			else return validateKey(key, library, file, field);	
		}
	}

	/**
	 * Execute SQL statement with SELECT TSQL statement.
	 * @param SQLQuery Query statement to execute.
	 * @return ResultSet
	 **/
	public ResultSet executeSQL(String SQLQuery) throws java.sql.SQLException, java.sql.SQLTimeoutException{

		// The caller reads the returned result set. It is also kept in rs, so the next query
		// method here overwrites it.
		stmt = dbConnect.createStatement();
		rs = stmt.executeQuery(SQLQuery);

		return rs;
	}

	/**
	 * Execute SQL statement with UPDATE or INSERT Statement
	 * @param SQLQuery update or insert query statement
	 * @return int
	 **/
	public int executeSQLUpdate(String SQLQuery) throws java.sql.SQLException, java.sql.SQLTimeoutException{

		stmt = dbConnect.createStatement();
		return stmt.executeUpdate(SQLQuery);
	}

	/**Call RPG program**/
	public ResultSet callRPG(String callStatement) throws SQLException{

		// The call text is passed unchanged, for example "CALL MVXBINT.MPQ203()".
		callableStatement = dbConnect.prepareCall(callStatement);
		rs = callableStatement.executeQuery();
		return rs;

	}

	/**Logout server**/
	public void logout(){

		try {
			dbConnect.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// The services are disconnected even when closing the connection fails.
		as400.disconnectAllServices();
	}

	/**Get AS400 current year**/
	public int getASCurrentYear() throws java.sql.SQLException,NullPointerException {
		String SQL = "select year(current_date) from sysibm.sysdummy1";

		stmt = dbConnect.createStatement();
		rs = stmt.executeQuery(SQL);
		// The query returns exactly one row, so the result of next() is not checked.
		rs.next();

		return Integer.parseInt(rs.getString(1));
	}
	/**
	 * Get the current sequence number
	 * @param library AS400 library location
	 * @param logicalFile AS400 Logical file name to Access
	 * @param field field holding the sequence number
	 * @return number of data control no. yyyy-0001.
	 **/
	public String getSequenceClaimNumber(String library,String logicalFile,String field)throws java.sql.SQLException,NullPointerException{

		try {
			/**Get current AS400 year**/
			int ASCurrent = getASCurrentYear();
			/**Get current Dealer invoice year**/
			int DealerCurrentYear = getSequenceCurrentYear(library, logicalFile, field);

			// When the server year is later than the year in the latest number, numbering starts
			// again at 0001.
			if (ASCurrent>DealerCurrentYear)return String.valueOf(ASCurrent)+"-"+"0001";
			else{
				int dealerCurrentControl = getSequenceCurrentControl(library, logicalFile, field);
				dealerCurrentControl ++;

				// A latest control of 41 gives "YYYY-0042". %04d pads to four digits, so 10000
				// prints as five digits.
				return (String.valueOf(ASCurrent)+"-"+String.format("%04d", dealerCurrentControl ));
			}

		} 
		catch (SQLException e) {
			// Any SQL error, including a query that finds no row, starts numbering again at 0001.
			return String.valueOf(getASCurrentYear())+"-"+"0001";
		}

	}

	/**Get AS 400 current date**/
	public String getASCurrentDate() throws java.sql.SQLException,NullPointerException {

		String SQL = "select current_date from sysibm.sysdummy1";

		stmt = dbConnect.createStatement();
		rs = stmt.executeQuery(SQL);
		rs.next();

		return rs.getString(1);
	}

	/**Get the latest mv invoice number**/
	protected int getSequenceCurrentControl(String library,String logicalFile,String field)throws java.sql.SQLException,NullPointerException{

		// The field is expected to look like "YYYY-nnnn". Characters 5 to 8 hold the control, so
		// "YYYY-0041" gives 41.
		String SQL = "select "+field+" from "+library+"."+logicalFile+" where row#=1";

		stmt = dbConnect.createStatement();
		rs = stmt.executeQuery(SQL);
		rs.next();

		return Integer.parseInt(rs.getString(1).substring(5,9));
	}

	/**Get the latest mv invoice year**/
	protected int getSequenceCurrentYear(String library,String logicalFile,String field)throws java.sql.SQLException{
		//Get the previous invoice number
		String SQL =  "select "+field+" from "+library+"."+logicalFile+ "  where row#=1";

		stmt = dbConnect.createStatement();
		rs = stmt.executeQuery(SQL);
		rs.next();

		// Characters 0 to 3 hold the year of the latest number.
		return Integer.parseInt(rs.getString(1).substring(0,4));
	}

	/**
	 * Return the user full name on user table, or the user id if none is found
	 * @return String
	 * **/
	public String getUserFullName(){
		String result = "";
		String SQL = "SELECT name FROM mvxbint.dlrdmt1105 WHERE userid=user";
		try{
			stmt = dbConnect.createStatement();
			rs = stmt.executeQuery(SQL);
			// A found name is returned trimmed. No row, or an SQL error, falls through to
			// AccessAS.userid.
			if(rs.next())return rs.getString("name").trim();
		}
		catch (SQLException e) {	
			e.printStackTrace();
			result=null;
		}
		return AccessAS.userid;
	}
	
	/**
	 * Returns resultset list of supplier
	 * @return resultSet. 
	 **/
	public ResultSet getSupplierList() {

		try {
			// Returns null after logging an SQL error, so callers must check for null.
			return this.callRPG("CALL MVXBINT.MPQ203()");
		}
		catch (SQLException ex) {
			Logger.getLogger(MObject.class.getName()).log(Level.SEVERE, null, ex);
		}    
		return null;
	}
	
}
