/*
 * Tests the slide animations of MCard, MPanel and MInternalFrame. The slides run on timers after
 * each call returns, so every check polls on the event thread through StandIn.until. The
 * internal-frame test swaps the shared Statics.desktopPane for a sized desktop and puts the old
 * one back in finally. The last test starts MInternalFrame.main and finds its window by a showing
 * label.
 */
package ph.lannovel.MLookAndFeel.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import ph.lannovel.StandIn;

public class ScreenPartsTest {

    @Test
    public void cardAndPanelSlideInToTheirPlaceAndOut() throws Exception {
        // Each panel gets a null-layout parent, so no layout manager moves it off the bounds that
        // the checks compare against.
        for (JPanel panel : new JPanel[] { new MCard(), new MPanel() }) {
            new JPanel(null).add(panel);
            panel.setBounds(50, 20, 300, 200);
            SwingUtilities.invokeAndWait(() -> {
                if (panel instanceof MCard) ((MCard) panel).animateIn(0);
                else ((MPanel) panel).animateIn(0);
                // Right after animateIn(0) the panel sits 30 pixels right of its place, at 80 for
                // an x of 50, and the wait below checks that it reaches 50.
                assertEquals(80, panel.getX());
            });
            StandIn.until(() -> panel.isVisible() && panel.getX() == 50);
            SwingUtilities.invokeAndWait(() -> {
                if (panel instanceof MCard) ((MCard) panel).animateOut(0);
                else ((MPanel) panel).animateOut(0);
            });
            // After animateOut hides the panel, its bounds must be back at 50, 20.
            StandIn.until(() -> !panel.isVisible());
            assertEquals(50, panel.getX());
            assertEquals(20, panel.getY());
        }
    }

    private static JLabel label(Container container, String text) {
        return (JLabel) StandIn.find(container, c -> c instanceof JLabel && text.equals(((JLabel) c).getText()));
    }

    @Test
    public void internalFrameSlidesInShowsItsStateAndLeavesToTheLeft() throws Exception {
        JDesktopPane desktop = Statics.desktopPane;
        try {
            Statics.desktopPane = new JDesktopPane();
            Statics.desktopPane.setSize(1600, 900);
            AtomicReference<MInternalFrame> made = new AtomicReference<>();
            SwingUtilities.invokeAndWait(() -> {
                made.set(new MInternalFrame());
                Statics.desktopPane.add(made.get());
                made.get().shows();
            });
            MInternalFrame frame = made.get();
            // a quarter in, less a quarter of its width, a tenth down
            StandIn.until(() -> frame.getX() == 1600 / 4 - 760 / 4 && !frame.slideTimer.isRunning());
            // With a 1600 by 900 desktop and a 760-wide frame, x settles at 400 - 190 = 210 and y
            // at 900 / 10 = 90.
            assertEquals(90, frame.getY());
            SwingUtilities.invokeAndWait(() -> frame.statePane("Loading", "Parts list"));
            JLabel header = label(frame, "Loading");
            // The labels of statePane count as in place only once both sit at x 56, not merely
            // when they become visible.
            StandIn.until(() -> header.isVisible() && header.getX() == 56 && label(frame, "Parts list").getX() == 56);
            SwingUtilities.invokeAndWait(frame::closeBack);
            StandIn.until(() -> !frame.isVisible());
            // closeBack moves the frame left until it is wholly off the desktop, at x -760 or
            // less, and keeps its width.
            assertTrue(frame.getX() <= -760);
            assertEquals(760, frame.getWidth());

            // closed twice while it still slides in: it leaves, and no slide runs on
            SwingUtilities.invokeAndWait(() -> {
                made.set(new MInternalFrame());
                Statics.desktopPane.add(made.get());
                made.get().shows();
                made.get().closeBack();
                made.get().closeBack();
            });
            MInternalFrame again = made.get();
            StandIn.until(() -> !again.isVisible());
            // Two reads 100 ms apart after the frame is hidden show that x no longer changes,
            // which is how the test sees that no slide still runs.
            Thread.sleep(100);
            int x = again.getX();
            Thread.sleep(100);
            assertEquals(x, again.getX());
        } finally {
            Statics.desktopPane = desktop;
        }
    }

    @Test
    public void mainShowsTheFrameInAWindow() throws Exception {
        MInternalFrame.main(new String[0]);
        AtomicReference<Window> shown = new AtomicReference<>();
        StandIn.until(() -> {
            for (Window window : Window.getWindows()) {
                JLabel title = label(window, "Title");
                if (window instanceof JFrame && title != null && title.isShowing()) shown.set(window);
            }
            return shown.get() != null;
        });
        assertTrue(((JFrame) shown.get()).getContentPane().getComponent(0) instanceof MInternalFrame);
        SwingUtilities.invokeAndWait(shown.get()::dispose);
        assertFalse(shown.get().isDisplayable());
    }
}
