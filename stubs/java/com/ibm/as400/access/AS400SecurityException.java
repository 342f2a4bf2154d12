// Stand-in for the IBM i (jt400): a refused sign-on to the embedded H2 host database.
package com.ibm.as400.access;

/**
 * The user profile or password was refused.
 */
public class AS400SecurityException extends Exception {

	public AS400SecurityException(String message) {
		super(message);
	}
}
