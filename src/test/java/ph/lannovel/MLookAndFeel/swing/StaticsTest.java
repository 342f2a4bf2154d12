package ph.lannovel.MLookAndFeel.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import ph.lannovel.parts.util.PartsUtil;

public class StaticsTest {

    private Statics statics;

    /**Starts with no Parts settings, as on a fresh machine.**/
    @Before
    public void freshSettings() {
        new File(System.getenv("APPDATA") + "\\MMPC\\Parts\\config.properties").delete();
    }

    private void start() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                statics = new Statics();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private void click(javax.swing.JButton button) throws Exception {
        SwingUtilities.invokeAndWait(button::doClick);
    }

    @Test
    public void fullscreenIsKeptAndLeftOnAFreshStart() throws Exception {
        start();
        click(statics.fullscreenButton);
        assertTrue(statics.isFullscreen);
        assertEquals("Yes", PartsUtil.getProperties("Fullscreen"));

        start();
        assertTrue("restored at the next start", statics.isFullscreen);
        click(statics.fullscreenButton);
        assertFalse("left fullscreen", statics.isFullscreen);
        assertEquals("No", PartsUtil.getProperties("Fullscreen"));
    }

    @Test
    public void maximizeIsKeptAndRestored() throws Exception {
        PartsUtil.setProperties("Fullscreen", "No");
        PartsUtil.setProperties("Maximize", "Yes");
        PartsUtil.setProperties("WindowWidth", "900");
        PartsUtil.setProperties("WindowHeight", "700");
        start();
        assertTrue(statics.isMaximize);
        click(statics.fullscreenButton);
        click(statics.fullscreenButton);
        assertFalse(statics.isMaximize || statics.isFullscreen);
        assertEquals("No", PartsUtil.getProperties("Maximize"));
    }
}
