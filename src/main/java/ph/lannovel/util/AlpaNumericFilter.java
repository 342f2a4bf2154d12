package ph.lannovel.util;

/**
 * Lets through letters and digits alone.
 */
public class AlpaNumericFilter extends TextDocumentFilter {

	String filter(String text) {
		return text.replaceAll("[^A-Za-z0-9]", "");
	}
}
