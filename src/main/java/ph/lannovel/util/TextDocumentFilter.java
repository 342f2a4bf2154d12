package ph.lannovel.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A document filter that passes typed or pasted text through filter before it is inserted.
 */
abstract class TextDocumentFilter extends DocumentFilter {

	/**@return the text to insert in place of the typed text**/
	abstract String filter(String text);

	@Override
	public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
		super.insertString(fb, offset, text == null ? null : filter(text), attr);
	}

	@Override
	public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
		super.replace(fb, offset, length, text == null ? null : filter(text), attrs);
	}
}
