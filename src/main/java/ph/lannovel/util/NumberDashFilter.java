package ph.lannovel.util;

/**
 * Lets through the digits 0-9 and the dash of a claim number.
 */
public class NumberDashFilter extends TextDocumentFilter {

	String filter(String text) {
		return text.replaceAll("[^0-9-]", "");
	}
}
