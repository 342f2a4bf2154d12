/*
 * Builds a small flat-rate manual tree under target, holding an AUTORUN.EXE and three HTML pages.
 * It then checks that WarrantyUtil takes the manual folder from Dialogs.file, keeps it once
 * chosen, and opens the position-code and failure-code guides on the expected pages. The position
 * guide is driven on the Swing event thread by firing a hyperlink event, and the code in the
 * link's query is expected in the given text field.
 */
package ph.lannovel.warranty.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import javax.swing.JEditorPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.Test;

import ph.lannovel.Dialogs;

/**
 * WarrantyUtil's settings and its guides on a flat-rate manual folder of this test's own.
 */
public class WarrantyUtilTest {

    /**
     * Writes the HTML to a path under the manual folder, creating any absent parent folders first.
     */
    static File page(File manual, String path, String html) throws Exception {
        File file = new File(manual, path);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), html);
        return file;
    }

    /**The page an editor pane shows, once loaded (HTML loads in the background).**/
    static String shown(JEditorPane pane) throws Exception {
        // Polls up to 50 × 100 ms, about 5 s. If no page loads, the string 'null' is returned and
        // the caller's endsWith check fails.
        for (int i = 0; i < 50 && pane.getPage() == null; i++) Thread.sleep(100);
        return String.valueOf(pane.getPage());
    }

    @Test
    public void manualFolderIsAskedOnceThenGuidesOpenItsPages() throws Exception {
        Dialogs.start();
        // Made absolute because the expected folder string is this path plus a trailing separator.
        File manual = new File("target/i7manual").getAbsoluteFile();
        File autorun = page(manual, "AUTORUN.EXE", "");
        page(manual, "ENG/time_illust/00.html", "<html><a href='pos.html?code=I7P001'>engine</a></html>");
        page(manual, "ENG/time_illust/pos.html", "<html>position</html>");
        page(manual, "ENG/failure_code_table/failure_code_table.html", "<html>codes</html>");
        // The saved settings under APPDATA are removed so the first getFlatRate has no folder and
        // must take it from Dialogs.file.
        new File(System.getenv("APPDATA") + "\\MMPC\\Warranty\\config.properties").delete();

        Dialogs.file = autorun;
        String folder = manual.getPath() + File.separator;
        assertEquals(folder, WarrantyUtil.getFlatRate());
        // With Dialogs.file cleared, the same folder still comes back, so it was kept from the
        // first answer.
        Dialogs.file = null;
        assertEquals(folder, WarrantyUtil.getFlatRate());
        assertEquals(folder, WarrantyUtil.getFlatRateManualDirectory());
        WarrantyUtil.setFlatRateManualDirectory();
        assertEquals(folder, WarrantyUtil.getFlatRateManualDirectory());

        JTextField position = new JTextField();
        SwingUtilities.invokeAndWait(() -> WarrantyUtil.positionCodeGuide(position));
        assertTrue(WarrantyUtil.frame.isVisible());
        // The position guide opens on ENG/time_illust/00.html of the chosen folder.
        assertTrue(shown(WarrantyUtil.panel).endsWith("ENG/time_illust/00.html"));
        // Resolved against the shown page, giving .../time_illust/pos.html?code=I7P001.
        URL link = new URL(WarrantyUtil.panel.getPage(), "pos.html?code=I7P001");
        SwingUtilities.invokeAndWait(() -> WarrantyUtil.panel.fireHyperlinkUpdate(
            new HyperlinkEvent(WarrantyUtil.panel, HyperlinkEvent.EventType.ACTIVATED, link)));
        // Activating the link puts the code from its query into the field and disposes the guide
        // frame.
        assertEquals("I7P001", position.getText());
        assertFalse(WarrantyUtil.frame.isDisplayable());

        SwingUtilities.invokeAndWait(WarrantyUtil::failureCodeGuide);
        assertTrue(shown(WarrantyUtil.failurePanel).endsWith("failure_code_table.html"));
        // Disposed so the failure-code frame does not outlive the test.
        WarrantyUtil.failureFrame.dispose();
    }
}
