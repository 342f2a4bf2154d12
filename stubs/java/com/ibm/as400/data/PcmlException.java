// Stand-in for the IBM i (jt400's PCML): an error in a program call document or its use.
package com.ibm.as400.data;

/**
 * A PCML document, name or value is not valid.
 */
public class PcmlException extends Exception {

	public PcmlException(String message) {
		super(message);
	}
}
