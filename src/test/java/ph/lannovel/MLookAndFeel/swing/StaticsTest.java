/*
 * Tests the main screen of Statics: signing on through the LoginWindow that logkey opens and
 * signing off through logkey again, the Credit Line button, and the fullscreen and maximize
 * settings that PartsUtil stores. Before each test freshSettings deletes the settings file, and
 * each test builds a new Statics on the event thread. The AccessAS sign-on is shared by all the
 * tests, so the sign-on tests call signOff first.
 */
package ph.lannovel.MLookAndFeel.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.plaf.synth.ColorType;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.plaf.synth.SynthStyle;

import org.junit.Before;
import org.junit.Test;

import ph.lannovel.StandIn;
import ph.lannovel.connection.AccessAS;
import ph.lannovel.parts.LoginWindow;
import ph.lannovel.parts.util.PartsUtil;

public class StaticsTest {

    private Statics statics;

    /**Starts with no Parts settings, as on a fresh machine.**/
    @Before
    public void freshSettings() {
        // Deleting a missing file just returns false, so a first run starts the same way as any
        // later one.
        new File(System.getenv("APPDATA") + "\\MMPC\\Parts\\config.properties").delete();
    }

    private void start() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                // The constructor's checked exception cannot leave the Runnable, so it is rethrown
                // as an AssertionError and fails the test.
                statics = new Statics();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private void click(javax.swing.JButton button) throws Exception {
        SwingUtilities.invokeAndWait(button::doClick);
    }

    static boolean shown(String buttonText) {
        // find returns null when no button has the text, so a missing button throws here instead
        // of reading as hidden.
        return StandIn.find(Statics.desktopPane, c -> c instanceof AbstractButton && buttonText.equals(((AbstractButton) c).getText())).isVisible();
    }

    /**Signs on through the window that logkey opens.**/
    private LoginWindow signOn(String user, String password) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // logkey is clicked only when the first internal frame is not already a LoginWindow,
            // so a refused attempt reuses the same window rather than opening another.
            if (!(Statics.desktopPane.getAllFrames().length > 0 && Statics.desktopPane.getAllFrames()[0] instanceof LoginWindow)) statics.logkey.doClick();
        });
        LoginWindow login = (LoginWindow) Statics.desktopPane.getAllFrames()[0];
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) StandIn.find(login.getContentPane(), c -> c instanceof JTextField && !(c instanceof JPasswordField))).setText(user);
            ((JPasswordField) StandIn.find(login.getContentPane(), c -> c instanceof JPasswordField)).setText(password);
            ((JButton) StandIn.find(login.getContentPane(), c -> c instanceof JButton)).doClick();
        });
        return login;
    }

    @Test
    public void signsOnThroughTheLoginWindowAndOffThroughLogkey() throws Exception {
        AccessAS.signOff();
        // DEALER01 gets a credit line of 50000 in OCUSMA, which the later check expects to show
        // Credit Line. The delete first keeps the insert repeatable.
        StandIn.sql("delete from mvxbdtaliv.ocusma where okcuno = 'DEALER01'",
                "insert into mvxbdtaliv.ocusma (okcuno, okcunm, okpyno, okcrl3) values ('DEALER01', 'TRY DEALER', 'DEALER01', 50000)");
        AccessAS.signOff();
        start();
        LoginWindow login = signOn("", "");
        assertFalse("an empty field is refused", AccessAS.isSignedOn());
        signOn(StandIn.USER, "wrong");
        assertFalse("a wrong password is refused", AccessAS.isSignedOn());
        assertTrue("the window stays", login.isVisible());

        signOn(StandIn.USER, StandIn.PASSWORD);
        assertTrue(AccessAS.isSignedOn());
        assertEquals("DEALER01", Statics.txtUserID.getText());
        assertTrue(shown("Parts Inquiry"));
        assertTrue("a user with a credit line sees it", shown("Credit Line"));
        // A good sign-on disposes the login window, so it is no longer displayable.
        assertFalse(login.isDisplayable());

        click(statics.logkey);
        assertFalse(AccessAS.isSignedOn());
        assertEquals("LOGIN", Statics.txtUserID.getText());
        assertFalse(shown("Credit Line"));
    }

    @Test
    public void hidesTheCreditLineOfAUserWithout() throws Exception {
        // DEALER02 is made a database user but given no OCUSMA row here, so it signs on without a
        // credit line.
        StandIn.sql("create user if not exists DEALER02 password 'dealer02' admin");
        AccessAS.signOff();
        start();
        signOn("DEALER02", "dealer02");
        assertEquals("DEALER02", Statics.txtUserID.getText());
        assertTrue(shown("Parts Inquiry"));
        assertFalse(shown("Credit Line"));
        AccessAS.signOff();
    }

    @Test
    public void fullscreenIsKeptAndLeftOnAFreshStart() throws Exception {
        start();
        click(statics.fullscreenButton);
        assertTrue(statics.isFullscreen);
        assertEquals("Yes", PartsUtil.getProperties("Fullscreen"));

        // A second Statics reads Fullscreen = Yes back from the settings file.
        start();
        assertTrue("restored at the next start", statics.isFullscreen);
        click(statics.fullscreenButton);
        assertFalse("left fullscreen", statics.isFullscreen);
        assertEquals("No", PartsUtil.getProperties("Fullscreen"));
    }

    @Test
    public void aDisabledButtonsTextIsGreyedOut() throws Exception {
        start();
        JButton button = new JButton("Save");
        SynthStyle style = SynthLookAndFeel.getStyle(button, Region.BUTTON);
        Color enabled = style.getColor(new SynthContext(button, Region.BUTTON, style, SynthConstants.ENABLED), ColorType.TEXT_FOREGROUND);
        Color disabled = style.getColor(new SynthContext(button, Region.BUTTON, style, SynthConstants.DISABLED), ColorType.TEXT_FOREGROUND);
        assertNotEquals(enabled, disabled);
    }

    @Test
    public void maximizeIsKeptAndRestored() throws Exception {
        PartsUtil.setProperties("Fullscreen", "No");
        PartsUtil.setProperties("Maximize", "Yes");
        PartsUtil.setProperties("WindowWidth", "900");
        PartsUtil.setProperties("WindowHeight", "700");
        start();
        assertTrue(statics.isMaximize);
        // Two clicks starting from maximized must end neither fullscreen nor maximized, with
        // Maximize then stored as No.
        click(statics.fullscreenButton);
        click(statics.fullscreenButton);
        assertFalse(statics.isMaximize || statics.isFullscreen);
        assertEquals("No", PartsUtil.getProperties("Maximize"));
    }
}
