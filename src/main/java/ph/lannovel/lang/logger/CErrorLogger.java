package ph.lannovel.lang.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs an error with the method and class it was caught in.
 */
public class CErrorLogger {

	/**
	 * @return the name of the method that calls this one
	 */
	public static String getCurrentMethodName(){
		return Thread.currentThread().getStackTrace()[2].getMethodName();
	}

	public static void ErrorLogger(String method, String className, Exception exception){
		Logger.getLogger(className).log(Level.SEVERE, method, exception);
	}
}
