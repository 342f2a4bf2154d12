/*
 * Installs one Utilities filter on a new JTextField and types the same text one character at a
 * time through its Document, then compares what the filter let through. The last case installs
 * toUpper and then toRemoveFilter, so the text must come through unchanged.
 */
package ph.lannovel.util;

import static org.junit.Assert.assertEquals;

import java.util.function.Consumer;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.Test;

public class DocumentFilterTest {

    private static String typed(Consumer<JTextComponent> install, String text) {
        JTextField field = new JTextField();
        install.accept(field);
        for (char c : text.toCharArray()) {
            try {
                // Inserting at the current end mimics typing, so each character passes the filter
                // on its own.
                field.getDocument().insertString(field.getDocument().getLength(), String.valueOf(c), null);
            } catch (javax.swing.text.BadLocationException e) {
                throw new AssertionError(e);
            }
        }
        return field.getText();
    }

    @Test
    public void eachFilterLetsThroughWhatItsCommentSays() {
        String text = "aB1.2/3-4 x";
        assertEquals("1.234", typed(Utilities::toAmount, text));
        assertEquals("1234", typed(Utilities::toNumberOnly, text));
        assertEquals("12/34", typed(Utilities::toDateOnly, text));
        assertEquals("123-4", typed(Utilities::toNumberDashOnly, text));
        assertEquals("AB1.2/3-4 X", typed(Utilities::toUpper, text));
        assertEquals("ab1.2/3-4 x", typed(Utilities::toLower, text));
        assertEquals("aB1234x", typed(Utilities::toAlphaNumberOnly, text));
        assertEquals(text, typed(f -> { Utilities.toUpper(f); Utilities.toRemoveFilter(f); }, text));
    }
}
