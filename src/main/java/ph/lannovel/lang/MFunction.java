/*
 * Callback with no arguments and no result, run when a notification is clicked.
 */
package ph.lannovel.lang;

public interface MFunction {
	void mfunction();
}
