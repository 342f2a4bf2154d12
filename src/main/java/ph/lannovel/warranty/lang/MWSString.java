/*
 * Wraps a String value by handing it unchanged to the MString constructor.
 */
package ph.lannovel.warranty.lang;

import ph.lannovel.lang.MString;

public class MWSString extends MString {
    
    public MWSString(String value) {
        super(value);
    }
    
}
