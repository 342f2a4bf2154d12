/*
 * Pairs a notification message waiting in MNotification's queue with the callback to run if that
 * notification is clicked.
 */
package ph.lannovel.lang;

class MNQue {
	private String message; 
 	private MFunction function;
	
 	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public MFunction getFunction() {
		return function;
	}
	public void setFunction(MFunction function) {
		this.function = function;
	}
	public MNQue(String message, MFunction function) {
		this.message = message;
		this.function = function;
	}
 	
 public MNQue(String message) {
		super();
		this.message = message;
	}
 
}
