package ph.lannovel.util;

/**
 * Changes typed text to lower case.
 */
public class LowercaseDocumentFilter extends TextDocumentFilter {

	String filter(String text) {
		return text.toLowerCase();
	}
}
