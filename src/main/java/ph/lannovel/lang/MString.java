/*
 * Wraps a mutable String reference; isEmpty reads its length, so a null value makes isEmpty throw
 * NullPointerException.
 */
package ph.lannovel.lang;

public class MString {
    String delegate;

    public String getString(){
        return delegate;
    }
    

    public void setString(String value){
        delegate = value;
    }

    public MString(String value){
        delegate = value;
    }

    public boolean isEmpty(){
        if(delegate.length() == 0){
            return true;
        }else{
            return false;
        }
    }
}
