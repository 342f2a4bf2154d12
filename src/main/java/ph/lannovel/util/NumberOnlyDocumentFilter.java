package ph.lannovel.util;

/**
 * Lets through the digits 0-9 and the point of an amount such as 0.00.
 */
public class NumberOnlyDocumentFilter extends TextDocumentFilter {

	String filter(String text) {
		return text.replaceAll("[^0-9.]", "");
	}
}
