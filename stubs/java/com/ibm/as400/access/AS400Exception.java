// Stand-in for the IBM i (jt400): an error message from the embedded H2 host database.
package com.ibm.as400.access;

/**
 * The host returned an error message.
 */
public class AS400Exception extends Exception {

	public AS400Exception(AS400Message message) {
		super(message.getID() + " " + message.getText());
	}
}
