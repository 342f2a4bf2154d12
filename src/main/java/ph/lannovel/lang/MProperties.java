package ph.lannovel.lang;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class MProperties {
	
	/**
	 * Reads a value from %APPDATA%\MMPC\directory\config.properties.
	 * @param key property key
	 * @param directory sub directory under MMPC
	 * @return the value, or null if not found
	 */
	public static String getProperties(String key, String directory){
		
	      Properties prop = new Properties();
	      // If APPDATA is not set, toString throws NullPointerException. Paths use Windows
	      // separators.
	      String appDataLib = System.getenv("APPDATA").toString();
	      try (FileInputStream in = new FileInputStream(appDataLib+"\\MMPC\\"+directory+"\\config.properties")) { 

	            prop.load(in);

	        } catch (IOException ex) {
	            ex.printStackTrace();
	        }
	      
	      // If the file is missing or unreadable, the stack trace is printed and null is returned.
	      return prop.getProperty(key);
	      
	}
	
	/**
	 * Writes a value to %APPDATA%\MMPC\directory\config.properties, creating the folders if needed.
	 * @param key property key
	 * @param value property value
	 * @param directory sub directory under MMPC
	 */
	public static void setProperties(String key, String value, String directory){
		
	      Properties prop = new Properties();
	      String appDataLib = System.getenv("APPDATA").toString();
	      
	      try (FileInputStream in = new FileInputStream(appDataLib+"\\MMPC\\"+directory+"\\config.properties")) { 
		      	// A missing file is ignored so that the first write creates it.
		      	prop.load(in);
	        }  
	      catch (FileNotFoundException ex){
	    	  
	      }
	      catch (IOException e) {
			
	    	  e.printStackTrace();
		 }
	      
	      try {
				
				prop.setProperty(key, String.valueOf(value));
				// Folders are created parent first, because mkdir makes only one level at a time.
				new File(appDataLib+"\\MMPC").mkdir();
				new File(appDataLib+"\\MMPC\\"+directory).mkdir();
				
				FileOutputStream out = new FileOutputStream(appDataLib+"\\MMPC\\"+directory+"\\config.properties");
				prop.store(out,null);
				out.close();
			
			} 
	      catch (FileNotFoundException e) {
				
				e.printStackTrace();
			} 
	      catch (IOException e) {
				e.printStackTrace();
			}
	      
	}

}
