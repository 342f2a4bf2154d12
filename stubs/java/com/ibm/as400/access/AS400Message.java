// Stand-in for the IBM i (jt400): a message answered by the embedded H2 host database.
package com.ibm.as400.access;

/**
 * A message with its identifier and text.
 */
public class AS400Message {

	private final String id;
	private final String text;

	public AS400Message(String id, String text) {
		this.id = id;
		this.text = text;
	}

	public String getID() {
		return id;
	}

	public String getText() {
		return text;
	}
}
