package ph.lannovel.util;

/**
 * Lets through the digits 0-9 alone.
 */
public class NumberDocumentFilter extends TextDocumentFilter {

	String filter(String text) {
		return text.replaceAll("[^0-9]", "");
	}
}
