package ph.lannovel.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import ph.lannovel.StandIn;

public class MotionTest {

    /**A panel that records each x and y it is moved to.**/
    static class Tracked extends JPanel {
        final List<Integer> xs = Collections.synchronizedList(new ArrayList<>());
        final List<Integer> ys = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void setLocation(int x, int y) {
            xs.add(x);
            ys.add(y);
            super.setLocation(x, y);
        }
    }

    private static Tracked panelAt(int x, int y) {
        JPanel parent = new JPanel(null);
        Tracked panel = new Tracked();
        parent.add(panel);
        panel.setBounds(x, y, 50, 20);
        panel.xs.clear();
        panel.ys.clear();
        return panel;
    }

    @Test
    public void slideEntersThirtyPixelsThenRunsTheQueuedExit() throws Exception {
        Tracked panel = panelAt(100, 40);
        MSlide slide = new MSlide(panel, (JPanel) panel.getParent());
        SwingUtilities.invokeAndWait(() -> {
            slide.executeEntrance(0, 100);
            slide.executeExit(0);
        });
        StandIn.until(() -> !slide.isRunning && !panel.isVisible());
        // in from 130 to 100, out to 130, hidden and put back at 100
        assertEquals(130, (int) panel.xs.get(1));
        assertEquals(130, (int) Collections.max(panel.xs));
        assertTrue(panel.xs.subList(2, panel.xs.size() - 1).contains(100));
        assertEquals(100, panel.getX());
        assertEquals(40, panel.getY());
    }

    @Test
    public void verticalSlideRestsWhereItBegan() throws Exception {
        Tracked panel = panelAt(100, 40);
        MSlide slide = new MSlide(panel, (JPanel) panel.getParent(), true);
        SwingUtilities.invokeAndWait(() -> slide.executeEntrance(0));
        StandIn.until(() -> !slide.isRunning && panel.isVisible());
        assertEquals(70, (int) Collections.max(panel.ys));
        assertEquals(40, panel.getY());
        SwingUtilities.invokeAndWait(() -> slide.executeExit(0));
        StandIn.until(() -> !slide.isRunning && !panel.isVisible());
        assertEquals(70, (int) panel.ys.get(panel.ys.size() - 2));
        assertEquals(100, panel.getX());
        assertEquals(40, panel.getY());
    }

    @Test
    public void shakeGoesTenEachWayAndBack() throws Exception {
        Tracked panel = panelAt(200, 10);
        SwingUtilities.invokeAndWait(() -> MShake.shakeComponent(panel));
        StandIn.until(() -> panel.xs.size() == 40);
        Thread.sleep(100);
        assertEquals(40, panel.xs.size());
        assertEquals(210, (int) Collections.max(panel.xs));
        assertEquals(190, (int) Collections.min(panel.xs));
        assertEquals(200, panel.getX());
    }

    @Test
    public void aShakeStartedDuringAnotherComesToRestWhereTheFirstBegan() throws Exception {
        Tracked panel = panelAt(200, 10);
        SwingUtilities.invokeAndWait(() -> MShake.shakeComponent(panel));
        StandIn.until(() -> panel.getX() != 200);
        SwingUtilities.invokeAndWait(() -> MShake.shakeComponent(panel));
        Thread.sleep(1000);
        int moves = panel.xs.size();
        Thread.sleep(300);
        assertEquals(moves, panel.xs.size());
        assertEquals(200, panel.getX());
    }

    /**Waits for the notice with this message to be in and counting down, then clicks it.**/
    private static JFrame clickNotice(String message) throws Exception {
        AtomicReference<JFrame> notice = new AtomicReference<>();
        StandIn.until(() -> {
            for (Window window : Window.getWindows())
                if (window.isShowing() && "notificationFrame".equals(window.getName())
                        && StandIn.find(window, c -> c instanceof JLabel && message.equals(((JLabel) c).getText())) != null)
                    notice.set((JFrame) window);
            return notice.get() != null && notice.get().getContentPane().getComponent(0).getWidth() < 350;
        });
        JPanel content = (JPanel) notice.get().getContentPane();
        SwingUtilities.invokeAndWait(() -> content.dispatchEvent(
                new MouseEvent(content, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 100, 30, 1, false)));
        return notice.get();
    }

    @Test
    public void notificationRunsItsOwnFunctionOnClick() throws Exception {
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        MNotification.show("Update available", Color.BLUE, () -> ran.add("update"));
        JFrame notice = clickNotice("Update available");
        assertEquals(Color.BLUE, notice.getContentPane().getComponent(0).getBackground());
        assertEquals("[update]", ran.toString());
        StandIn.until(() -> !notice.isDisplayable());

        // a plain notice runs nothing, not the function of the notice before it
        MNotification.show("Campaign detected");
        clickNotice("Campaign detected");
        assertEquals("[update]", ran.toString());

        // a notice shown while another runs waits in the queue with its own function
        MNotification.show("First", Color.RED, () -> ran.add("first"));
        MNotification.show("Second", Color.RED, () -> ran.add("second"));
        clickNotice("Second");
        assertEquals("[update, second]", ran.toString());
        StandIn.until(() -> {
            for (Window window : Window.getWindows())
                if (window.isDisplayable() && "notificationFrame".equals(window.getName())) return false;
            return true;
        });
    }
}
