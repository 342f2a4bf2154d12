package ph.lannovel.parts.util;

import ph.lannovel.lang.MProperties;

/**
 * Settings of the Genuine Parts program: MProperties with the directory Parts.
 */
public class PartsUtil {

	public static String getProperties(String key){
		return MProperties.getProperties(key, "Parts");
	}

	public static void setProperties(String key, String value){
		MProperties.setProperties(key, value, "Parts");
	}
}
