/*
 * Tests static Utilities helpers: length limits that colour a field, date parsing and arithmetic,
 * backspace handling on date and claim fields, number formatting, form checkers that report
 * through Dialogs.messages, a check-box tree search and decision rights that enable panels.
 */
package ph.lannovel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.junit.Test;

import ph.lannovel.Dialogs;
import ph.lannovel.lang.MCheckBoxNode;
import ph.lannovel.warranty.Warranty;
import ph.lannovel.warranty.lang.MWSString;

public class UtilitiesTest {

    @Test
    public void limitsColourTheFieldRedPastTheirLength() {
        JTextField field = new JTextField("12345");
        // Exactly at the limit the text stays black.
        Utilities.textLimit(field, 5);
        assertEquals(Color.BLACK, field.getForeground());
        field.setText("123456");
        // Past the limit the field turns red, not the colour passed in.
        Utilities.textLimit(field, 5, Color.BLUE);
        assertEquals(Color.RED, field.getForeground());

        JTextField upper = new JTextField("abc");
        // Three characters over a limit of 2 turn red; the later setText shows an upper-case
        // filter is installed too.
        Utilities.toLimitUpper(upper, 2, Color.BLUE);
        assertEquals(Color.RED, upper.getForeground());
        upper.setText("xy");
        assertEquals("XY", upper.getText());
    }

    @Test
    public void dateHelpers() throws Exception {
        Locale locale = Locale.getDefault();
        // Month names and AM/PM depend on the locale, so US is set and restored in finally to keep
        // other tests unaffected.
        Locale.setDefault(Locale.US);
        try {
            assertEquals("February", Utilities.getMonthName(2));
            assertEquals("09:30 AM", Utilities.timeISOto12hrs("09:30:00"));
            assertEquals("12:30 PM", Utilities.timeISOto12hrs("12:30:00"));
            // Text that is not a time comes back unchanged.
            assertEquals("not a time", Utilities.timeISOto12hrs("not a time"));
        } finally {
            Locale.setDefault(locale);
        }
        assertTrue(Utilities.isDateNewer("02/01/2020", "01/31/2020"));
        // Equal dates are not newer.
        assertFalse(Utilities.isDateNewer("01/31/2020", "01/31/2020"));
        assertFalse(Utilities.isDateNewer("01/30/2020", "01/31/2020"));
        assertTrue(Utilities.isDateEqual("01/31/2020", "01/31/2020"));
        assertTrue(Utilities.isDateNewerOrEqual("01/31/2020", "01/31/2020"));
        assertFalse(Utilities.isDateNewerOrEqual("01/30/2020", "01/31/2020"));
        assertTrue(Utilities.isValidDate("2016-12-25"));
        assertFalse(Utilities.isValidDate("2016-02-30"));
        // 2020 is a leap year: 31 + 29 = 60 days, divided by 30.4368 days a month, about 1.97.
        assertEquals(60 / 30.4368, Utilities.getDateMonthDifference("01/01/2020", "03/01/2020"), 0.001);
        // 365 days short of a year counts as 0 whole years.
        assertEquals(0, Utilities.getDateYearDifference("01/01/2020", "12/31/2020"));
        assertEquals(1, Utilities.getDateYearDifference("01/01/2020", "01/01/2021"));
        // "now" as the second date means today; three years and ten days back gives 3.
        String past = LocalDate.now().minusYears(3).minusDays(10).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        assertEquals(3, Utilities.getDateYearDifference(past, "now"));
        // 366 days / 30.4368 / 12 is about 1.0021 years.
        assertEquals(366 / 30.4368 / 12, Utilities.getDateYearDifferenceinDec("01/01/2020", "01/01/2021"), 0.0001);
        assertEquals("12/25/2016", Utilities.japanTimeASToStandart("20161225"));
        // A null date is shown as "-".
        assertEquals("-", Utilities.japanTimeASToStandart(null));
        assertEquals("12/25/16", Utilities.japanTimeASToStandartTwoYear("20161225"));
        // The two-digit year 16 is read as 2016.
        assertEquals(Integer.valueOf(2016), Utilities.getYearFromDate("12/25/16"));
        assertEquals("12/25/2016", Utilities.connectDate("12", "25", "2016"));
    }

    /**A backspace at the end of the field: its press has deleted the last character when its typed event comes.**/
    private static String backspace(JTextField field, String text) {
        // The press has already removed the last character; only the typed event is sent here.
        field.setText(text.substring(0, text.length() - 1));
        // Every key listener gets the '\b' typed event, as the field would deliver it.
        for (KeyListener listener : field.getKeyListeners())
            listener.keyTyped(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '\b'));
        return field.getText();
    }

    @Test
    public void backspaceTakesTheSlashOrHyphenAndThenTheDigit() {
        JTextField date = new JTextField();
        Utilities.toDateFormat(date);
        JTextField claim = new JTextField();
        Utilities.toClaimNumber(claim);
        // Once the slash is gone the digits before it are kept.
        assertEquals("12", backspace(date, "12/"));
        assertEquals("12/34", backspace(date, "12/34/"));
        assertEquals("1234", backspace(claim, "1234-"));
    }

    @Test
    public void numberAndYesNoHelpers() {
        assertEquals("1,234.50", Utilities.formatNumberWithComma("1234.5"));
        // The leading zero is dropped: 0.5 gives ".50".
        assertEquals(".50", Utilities.formatNumberWithComma("0.5"));
        assertEquals("1,234", Utilities.formatNumberWithCommaNoDec("1234.5"));
        assertEquals("1234.5", Utilities.formatNumberWithoutComma("1,234.50"));
        // Unparseable text gives "0".
        assertEquals("0", Utilities.formatNumberWithoutComma("abc"));
        // Surrounding spaces and case are ignored.
        assertTrue(Utilities.parseBoolean(" Yes "));
        assertTrue(Utilities.parseBoolean("TRUE"));
        assertFalse(Utilities.parseBoolean("no"));
        assertEquals("YES", Utilities.parseYESNO(true));
        assertEquals("NO", Utilities.parseYESNO(false));
    }

    @Test
    public void checkersFindRedAndEmptyFields() {
        Dialogs.start();
        JPanel form = new JPanel();
        JTextField name = new JTextField("x");
        JTextField code = new JTextField("");
        form.add(name);
        form.add(code);
        // checkerAll passes here though code is empty; it fails only once name is red.
        assertTrue(Utilities.checkerAll(form));
        // A limit of 0 turns the one-character name red.
        Utilities.textLimit(name, 0);
        assertFalse(Utilities.checkerAll(form));
        // The first check finds the red field, the second the empty one; their messages come in
        // that order.
        assertTrue(Utilities.checkInvalidEntry(form));
        Utilities.textLimit(name, 5);
        assertTrue(Utilities.checkInvalidEntry(form));
        code.setText("y");
        assertFalse(Utilities.checkInvalidEntry(form));
        assertEquals("[Invalid Data Entry, No Data Entry]", Dialogs.messages.toString());
    }

    @Test
    public void treeHasSelectedNodeLooksAtEveryLevel() {
        // The root holds a plain String, and the selected node sits two levels down.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Where");
        DefaultMutableTreeNode group = new DefaultMutableTreeNode(new MCheckBoxNode("Engine", false, "E", "G"));
        DefaultMutableTreeNode item = new DefaultMutableTreeNode(new MCheckBoxNode("Piston", false, "P", "E"));
        root.add(group);
        group.add(item);
        assertFalse(Utilities.treeHasSelectedNode(new DefaultTreeModel(root)));
        item.setUserObject(new MCheckBoxNode("Piston", true, "P", "E"));
        assertTrue(Utilities.treeHasSelectedNode(new DefaultTreeModel(root)));
    }

    /**@return whether the TSG and WSC panels are enabled after DecisionRightsPanel**/
    private static String rights(String rights, MWSString tsg, MWSString wsc) {
        // One button per panel; its enabled state is read back as the panel's.
        JPanel tsgPane = new JPanel();
        JPanel wscPane = new JPanel();
        tsgPane.add(new JButton());
        wscPane.add(new JButton());
        Utilities.DecisionRightsPanel(tsgPane, wscPane, rights, tsg, wsc);
        return tsgPane.getComponent(0).isEnabled() + "," + wscPane.getComponent(0).isEnabled();
    }

    @Test
    public void decisionRightsEnableThePanelsByRightsAndDecisions() {
        MWSString nil = new MWSString("nil");
        MWSString approved = new MWSString("APP");
        // Rights "1" with both approved enables both; "2" enables only WSC, "4" only TSG, "9"
        // neither.
        assertEquals("true,true", rights("1", approved, approved));
        assertEquals("false,true", rights("2", nil, nil));
        assertEquals("true,false", rights("4", nil, nil));
        assertEquals("false,false", rights("9", nil, nil));
        // "3": TSG open while WSC has not decided, WSC open until TSG approves
        assertEquals("true,true", rights("3", nil, nil));
        assertEquals("false,false", rights("3", approved, Warranty.DISAPPROVED));
        // "5": TSG open while it has not decided, WSC always closed
        assertEquals("true,false", rights("5", nil, approved));
        assertEquals("false,false", rights("5", approved, nil));
    }
}
