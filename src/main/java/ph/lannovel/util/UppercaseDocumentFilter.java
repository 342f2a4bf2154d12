package ph.lannovel.util;

/**
 * Changes typed text to upper case.
 */
public class UppercaseDocumentFilter extends TextDocumentFilter {

	String filter(String text) {
		return text.toUpperCase();
	}
}
