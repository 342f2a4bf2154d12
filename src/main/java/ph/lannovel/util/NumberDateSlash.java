package ph.lannovel.util;

/**
 * Lets through the digits 0-9 and the slash of a date.
 */
public class NumberDateSlash extends TextDocumentFilter {

	String filter(String text) {
		return text.replaceAll("[^0-9/]", "");
	}
}
