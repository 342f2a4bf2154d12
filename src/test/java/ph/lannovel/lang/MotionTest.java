/*
 * Checks the motion helpers by the positions they set: sliding a panel in and out, dragging it,
 * shaking it, and the notices of MNotification. Each panel is a Tracked that records its
 * setLocation calls. A test starts a motion on the Swing event thread with invokeAndWait, waits
 * with StandIn.until for the motion to settle, then asserts on the recorded path and the final
 * bounds. The notice tests find the shown notice among all windows by its name and label text,
 * then dispatch mouse events to its content pane.
 */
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
import java.util.function.Predicate;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import ph.lannovel.StandIn;

public class MotionTest {

    /**A panel that records each x and y it is moved to.**/
    static class Tracked extends JPanel {
        /**
         * Synchronized because the moves are recorded by whatever thread drives the motion, while
         * the test thread reads these lists inside its wait conditions.
         */
        final List<Integer> xs = Collections.synchronizedList(new ArrayList<>());
        final List<Integer> ys = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void setLocation(int x, int y) {
            // Recorded before the move itself, so each requested position appears in order even
            // when it equals the current one.
            xs.add(x);
            ys.add(y);
            super.setLocation(x, y);
        }
    }

    private static Tracked panelAt(int x, int y) {
        // A null layout keeps the bounds given below, where a layout manager on the parent could
        // move the panel again; MSlide receives this parent too.
        JPanel parent = new JPanel(null);
        Tracked panel = new Tracked();
        parent.add(panel);
        panel.setBounds(x, y, 50, 20);
        // Cleared after placing, so the lists start with the first move made by the motion under
        // test.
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
        // The queued exit has run only once the slide is no longer running and the panel is
        // hidden.
        StandIn.until(() -> !slide.isRunning && !panel.isVisible());
        // in from 130 to 100, out to 130, hidden and put back at 100
        assertEquals(130, (int) panel.xs.get(1));
        // Nothing goes past 130, so the entrance starts 30 right of the rest x of 100 and the exit
        // goes no further than that.
        assertEquals(130, (int) Collections.max(panel.xs));
        // The first two moves and the last one, which puts the hidden panel back, are left out; a
        // 100 among the rest shows the entrance reached its rest before the exit moved it away.
        assertTrue(panel.xs.subList(2, panel.xs.size() - 1).contains(100));
        // Once hidden, the panel is back at its rest bounds, so a later entrance slides from the
        // same place.
        assertEquals(100, panel.getX());
        assertEquals(40, panel.getY());
    }

    @Test
    public void aRequestDuringAQueuedSlidesDelayWaitsItsTurn() throws Exception {
        Tracked panel = panelAt(100, 40);
        MSlide slide = new MSlide(panel, (JPanel) panel.getParent());
        SwingUtilities.invokeAndWait(() -> {
            slide.executeEntrance(300, 100);
            slide.executeExit(0);
        });
        // the entrance is over and the queued exit waits its delay
        StandIn.until(() -> panel.xs.size() > 3 && panel.getX() == 100);
        // The new entrance is asked for while the exit waits out its delay; right after, the panel
        // is still shown at 100, so the request neither jumped the panel nor cut in front of the
        // exit.
        SwingUtilities.invokeAndWait(() -> slide.executeEntrance(0));
        assertTrue(panel.isVisible());
        assertEquals(100, panel.getX());
        // The request ran in its turn after the exit, leaving the panel shown at its rest x.
        StandIn.until(() -> !slide.isRunning && panel.isVisible());
        assertEquals(100, panel.getX());
    }

    @Test
    public void verticalSlideRestsWhereItBegan() throws Exception {
        Tracked panel = panelAt(100, 40);
        // The third argument makes the slide move along y: its furthest point is 40 + 30 = 70, and
        // x stays 100.
        MSlide slide = new MSlide(panel, (JPanel) panel.getParent(), true);
        SwingUtilities.invokeAndWait(() -> slide.executeEntrance(0));
        StandIn.until(() -> !slide.isRunning && panel.isVisible());
        assertEquals(70, (int) Collections.max(panel.ys));
        assertEquals(40, panel.getY());
        SwingUtilities.invokeAndWait(() -> slide.executeExit(0));
        StandIn.until(() -> !slide.isRunning && !panel.isVisible());
        // The move before the last is the exit's end at 70; the last puts the hidden panel back at
        // y 40.
        assertEquals(70, (int) panel.ys.get(panel.ys.size() - 2));
        assertEquals(100, panel.getX());
        assertEquals(40, panel.getY());
    }

    @Test
    public void aDraggedPanelStaysOnceNoLongerDraggable() throws Exception {
        Tracked panel = panelAt(100, 40);
        // Each press and drag pair below starts at (10, 5) and ends at (15, 8), 5 to the right, so
        // a draggable panel goes from x 100 to 105.
        MDraggable.setComponent(panel);
        SwingUtilities.invokeAndWait(() -> {
            for (boolean draggable : new boolean[] { true, false }) {
                // On the second pass the panel is no longer draggable, so the same press and drag
                // must leave x at the 105 the first pass gave it; that is why both passes assert
                // one value.
                if (!draggable) MDraggable.removeDraggable(panel);
                panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 5, 1, false));
                panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, 0, 15, 8, 1, false));
                assertEquals(105, panel.getX());
            }
        });
    }

    @Test
    public void shakeGoesTenEachWayAndBack() throws Exception {
        Tracked panel = panelAt(200, 10);
        SwingUtilities.invokeAndWait(() -> MShake.shakeComponent(panel));
        // 40 moves from x 200, reaching 210 and 190.
        StandIn.until(() -> panel.xs.size() == 40);
        // The pause shows the shake stops by itself: no move is added after the 40th.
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
        // The second shake starts only once the first has moved the panel off 200, so it begins
        // from a shifted x.
        StandIn.until(() -> panel.getX() != 200);
        SwingUtilities.invokeAndWait(() -> MShake.shakeComponent(panel));
        // After a second both shakes are over; the count holding through the next 300 ms shows
        // nothing still moves, and x 200 shows the panel rests where the first shake began, not
        // where the second one found it.
        Thread.sleep(1000);
        int moves = panel.xs.size();
        Thread.sleep(300);
        assertEquals(moves, panel.xs.size());
        assertEquals(200, panel.getX());
    }

    /**Waits for the notice with this message to show, and for the condition on it.**/
    private static JFrame notice(String message, Predicate<JFrame> condition) throws Exception {
        // An AtomicReference because the condition lambda can't assign a local; the last matching
        // window found is the one kept.
        AtomicReference<JFrame> notice = new AtomicReference<>();
        StandIn.until(() -> {
            for (Window window : Window.getWindows())
                if (window.isShowing() && "notificationFrame".equals(window.getName())
                        && StandIn.find(window, c -> c instanceof JLabel && message.equals(((JLabel) c).getText())) != null)
                    notice.set((JFrame) window);
            // The notice must both be found and meet the caller's condition, so a caller can wait
            // for a notice to reach a given state.
            return notice.get() != null && condition.test(notice.get());
        });
        return notice.get();
    }

    private static void mouse(JFrame notice, int id) throws Exception {
        JPanel content = (JPanel) notice.getContentPane();
        // A single click count at (100, 30) of the content pane; the event is dispatched on the
        // event thread and the call waits for it.
        SwingUtilities.invokeAndWait(() -> content.dispatchEvent(
                new MouseEvent(content, id, System.currentTimeMillis(), 0, 100, 30, 1, false)));
    }

    /**Waits for the notice with this message to be in and counting down, then clicks it.**/
    private static JFrame clickNotice(String message) throws Exception {
        // These tests read a first child of the content pane narrower than 350 as counting down,
        // and a width of 0 as the countdown having run out.
        JFrame notice = notice(message, n -> n.getContentPane().getComponent(0).getWidth() < 350);
        mouse(notice, MouseEvent.MOUSE_CLICKED);
        return notice;
    }

    @Test
    public void notificationRunsItsOwnFunctionOnClick() throws Exception {
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        MNotification.show("Update available", Color.BLUE, () -> ran.add("update"));
        JFrame notice = clickNotice("Update available");
        // The given colour is set on that first child.
        assertEquals(Color.BLUE, notice.getContentPane().getComponent(0).getBackground());
        assertEquals("[update]", ran.toString());
        // A clicked notice is disposed once its run is over.
        StandIn.until(() -> !notice.isDisplayable());

        // a plain notice runs nothing, not the function of the notice before it
        MNotification.show("Campaign detected");
        clickNotice("Campaign detected");
        assertEquals("[update]", ran.toString());

        // a notice shown while another runs waits in the queue with its own function
        MNotification.show("First", Color.RED, () -> ran.add("first"));
        MNotification.show("Second", Color.RED, () -> ran.add("second"));
        // Second waits in the queue, so it is clicked only after First has had its turn unclicked;
        // only Second's function is added.
        clickNotice("Second");
        assertEquals("[update, second]", ran.toString());
        // The test ends only when no notice window is left displayable, so none of its notices is
        // found by a later search.
        StandIn.until(() -> {
            for (Window window : Window.getWindows())
                if (window.isDisplayable() && "notificationFrame".equals(window.getName())) return false;
            return true;
        });
    }

    @Test
    public void aNoticeStopsMovingOnceThePointerLeavesIt() throws Exception {
        // clicked while it slides in, then left: it slides out and stays out
        MNotification.show("Sliding in");
        // Taken as soon as it shows, so both mouse events reach it while it is still sliding in.
        JFrame sliding = notice("Sliding in", n -> true);
        mouse(sliding, MouseEvent.MOUSE_CLICKED);
        mouse(sliding, MouseEvent.MOUSE_EXITED);
        StandIn.until(() -> !sliding.isDisplayable());
        // Once it is disposed, its x holding over 100 ms shows no motion is left running on it.
        int x = sliding.getX();
        Thread.sleep(100);
        assertEquals(x, sliding.getX());

        // left after its countdown ran out: the countdown stays over
        MNotification.show("Running out");
        JFrame out = notice("Running out", n -> n.getContentPane().getComponent(0).getWidth() == 0);
        // The pointer leaves after the countdown reached width 0; the width staying 0 shows
        // leaving did not start the countdown over.
        mouse(out, MouseEvent.MOUSE_EXITED);
        Thread.sleep(100);
        assertEquals(0, out.getContentPane().getComponent(0).getWidth());
    }
}
