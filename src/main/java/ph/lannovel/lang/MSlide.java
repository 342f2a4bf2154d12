/*
 * Slides a component 30 pixels into or out of place, either vertically or horizontally, over about
 * 170 ms after an optional delay. The execute methods start an animation at once when none is
 * running and otherwise queue its kind. The timer's last tick clears isRunning and calls reRun,
 * which starts the next queued animation. An entrance hides the panel, shifts it 30 pixels down or
 * right, shows it when the delay ends and then steps it back. An exit steps it 30 pixels away,
 * hides it and puts it back, so entrances and exits can alternate. All animation state sits in
 * shared fields.
 */
package ph.lannovel.lang;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.Queue;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class MSlide {

    /**
     * Set by the execute methods and by reRun before an animation starts, and cleared on the final
     * tick just before reRun; while it is true, new requests go to the queue.
     */
    boolean isRunning = false;
    JComponent panelHolder;
    JComponent parent;
    /**
     * Pixels moved so far in the current animation, from 0 to 30; panelLoc is the coordinate on
     * the moving axis where the slide started. Both are reset when the animation ends.
     */
    int offset = 0;
    int panelLoc = 0;
    /**
     * Placeholder timer that is never started, so the first guard in the animate methods sees
     * isRunning() false; each animation replaces it with a new 10 ms timer.
     */
    Timer timer = new Timer(0, new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        }
    });
    int pcount = 0;
    /**
     * True slides along y and false along x; the animate methods unbox it, so a null value throws
     * NullPointerException when an animation starts.
     */
    Boolean vertical;

    /**
     * Milliseconds the worker sleeps before the timer starts; it is read when the worker runs, so
     * a queued animation uses whatever value was last set, not the one given with its request.
     */
    int delay = 0;

    /**
     * Holds "Entrance" or "Exit" in request order; reRun treats any string other than "Entrance"
     * as an exit.
     */
    Queue<String> queue = new LinkedList<String>();

    public MSlide(JComponent panelHolder, JComponent parent){
        this.panelHolder = panelHolder;
        this.parent = parent;
       vertical = false;
    }

    public MSlide(JComponent panelHolder, JComponent parent,Boolean vertical){
        this.panelHolder = panelHolder;
        this.parent = parent;
       this.vertical = vertical;
    }

    /**
     * When an animation is running, both delay and x are dropped and only the kind of request is
     * queued.
     */
    public void executeEntrance(int delay, int x)
    {
        if (isRunning)
        {
            queue.add("Entrance");
        } else
        {
            isRunning = true;
            this.delay = delay;
            // Sets x before entranceAnimate adds its 30-pixel shift, so a horizontal entrance ends
            // at x; for example, x = 50 starts the panel at 80 and slides it to 50.
            panelHolder.setLocation(x, panelHolder.getLocation().y);
            entranceAnimate(panelHolder, parent, vertical);
        }
    }

    /**
     * Works like the two-argument form but animates from the panel's current location.
     */
    public void executeEntrance(int delay)
    {
        if (isRunning)
        {
            queue.add("Entrance");
        } else
        {
            isRunning = true;
            this.delay = delay;
            entranceAnimate(panelHolder, parent, vertical);
        }
    }

    /**
     * Starts an exit now or queues it, following the same pattern as executeEntrance.
     */
    public void executeExit(int delay)
    {
        if (isRunning)
        {
            queue.add("Exit");
        } else
        {
            isRunning = true;
            this.delay = delay;
            exitAnimate(panelHolder, parent, vertical);
        }
    }

    /**
     * Called from the timer's final tick, after timer.stop(). Without that order, the next
     * animation's guard would see a running timer and skip it. A queued animation counts as
     * running from here, so a request made during its delay is queued behind it.
     */
    public void reRun()
    {
        // An empty queue leaves isRunning false, so the next execute call starts at once.
        if (queue.size() > 0) {
            isRunning = true;
            String val = queue.poll();
            if (val.equals("Entrance"))
            {
                entranceAnimate(panelHolder, parent, vertical);
            } else
            {
                exitAnimate(panelHolder, parent, vertical);
            }
        }
    }


    /**
     * Hides the panel and shifts it 30 pixels down (vertical) or right (horizontal), then shows it
     * after delay ms and steps it back 30 pixels to where it was. The parameters shadow the fields
     * of the same name.
     */
    protected void entranceAnimate(final JComponent panelHolder, JComponent parent, Boolean vertical)
    {
        if (vertical)
        {
            // The whole call does nothing while an earlier timer is still running.
            if ((timer == null) || (!timer.isRunning())) {
                panelHolder.setVisible(false);
                // Starts 30 pixels below the resting place; the ticks subtract offset from
                // panelLoc, so the last tick lands back on the original y. For y = 100, the panel
                // moves to 130 and slides up to 100.
                panelHolder.setLocation(panelHolder.getLocation().x, panelHolder.getLocation().y + 30);
                panelLoc = panelHolder.getLocation().y;
                offset = 0;

                // Each 10 ms tick adds 2 to offset up to 26, then 1 up to 30: 13 + 4 = 17 ticks, about
                // 170 ms.
                timer = new Timer(10, new ActionListener() {

                    public void actionPerformed(ActionEvent evt) {
                        if (offset <= 25) {
                            offset = offset + 2;
                        } else {
                            offset++;
                        }

                        panelHolder.setLocation(panelHolder.getLocation().x, panelLoc - offset);

                        // The stop test needs offset to land exactly on 30. Step sizes that skip 30
                        // would leave the timer running forever.
                        if (offset == 30) {
                            timer.stop();
                            panelLoc = panelHolder.getLocation().y;
                            offset = 0;
                            isRunning = false;
                            reRun();
                        }
                    }
                });

                // The sleep runs on a worker thread so the event thread is not blocked; done runs
                // on the event thread, where the panel can be shown and the timer started.
                SwingWorker<Void, Void> showSection = new SwingWorker<Void, Void>() {

                    @Override
                    public Void doInBackground() throws InterruptedException {
                        Thread.sleep(delay);
                        return null;
                    }

                    @Override
                    public void done() {
                        panelHolder.setVisible(true);
                        timer.start();
                    }
                };
                showSection.execute();

                // Only a JInternalFrame parent gets the hooks that hide the panel when the frame
                // is deactivated, closing or opened. For any other parent the cast throws, the
                // exception is swallowed, and the slide still runs.
                try {
                    ((JInternalFrame) parent).addInternalFrameListener(new InternalFrameAdapter() {
                        @Override
                        public void internalFrameDeactivated(InternalFrameEvent e) {
                            panelHolder.setVisible(false);
                        }

                        @Override
                        public void internalFrameClosing(InternalFrameEvent e) {
                            panelHolder.setVisible(false);
                        }

                        @Override
                        public void internalFrameOpened(InternalFrameEvent e) {
                            panelHolder.setVisible(false);
                        }
                    });
                } catch (Exception ee) {
                }
            }
        } else {
            if ((timer == null) || (!timer.isRunning())) {
                panelHolder.setVisible(false);
                // Mirrors the vertical branch along x: the panel starts 30 pixels to the right and
                // slides left to its original x.
                panelHolder.setLocation(panelHolder.getLocation().x + 30, panelHolder.getLocation().y);
                panelLoc = panelHolder.getLocation().x;
                offset = 0;

                timer = new Timer(10, new ActionListener() {

                    public void actionPerformed(ActionEvent evt) {
                        if (offset <= 25) {
                            offset = offset + 2;
                        } else {
                            offset++;
                        }

                        panelHolder.setLocation(panelLoc - offset, panelHolder.getLocation().y);

                        if (offset == 30) {
                            timer.stop();
                            panelLoc = panelHolder.getLocation().x;
                            offset = 0;
                            isRunning = false;
                            reRun();
                        }
                    }
                });

                SwingWorker<Void, Void> showSection = new SwingWorker<Void, Void>() {

                    @Override
                    public Void doInBackground() throws InterruptedException {
                        Thread.sleep(delay);
                        return null;
                    }

                    @Override
                    public void done() {
                        panelHolder.setVisible(true);
                        timer.start();
                    }
                };
                showSection.execute();

                try {
                    ((JInternalFrame) parent).addInternalFrameListener(new InternalFrameAdapter() {
                        @Override
                        public void internalFrameDeactivated(InternalFrameEvent e) {
                            panelHolder.setVisible(false);
                        }

                        @Override
                        public void internalFrameClosing(InternalFrameEvent e) {
                            panelHolder.setVisible(false);
                        }

                        @Override
                        public void internalFrameOpened(InternalFrameEvent e) {
                            panelHolder.setVisible(false);
                        }
                    });
                } catch (Exception ee) {
                }
            }
        }

    }

    /**
     * After delay ms, steps the panel 30 pixels down or right, hides it, then moves it back by 30
     * so it rests at its start, ready for a later entrance. The panel is not shown first, so it
     * keeps whatever visibility it had during the slide.
     */
    protected void exitAnimate(final JComponent panelHolder, JComponent parent, Boolean vertical) {
        if (vertical)
        {
            if ((timer == null) || (!timer.isRunning())) {
                panelHolder.setLocation(panelHolder.getLocation().x, panelHolder.getLocation().y);
                panelLoc = panelHolder.getLocation().y;
                offset = 0;

                timer = new Timer(10, new ActionListener() {

                    public void actionPerformed(ActionEvent evt) {
                        if (offset <= 25) {
                            offset = offset + 2;
                        } else {
                            offset++;
                        }

                        // Moves away from the start, the opposite sign to the entrance.
                        panelHolder.setLocation(panelHolder.getLocation().x, panelLoc + offset);

                        if (offset == 30) {
                            timer.stop();
                            panelLoc = panelHolder.getLocation().y;
                            offset = 0;
                            // Hides the panel before moving it back so the 30-pixel jump is not
                            // seen; for a start y of 100, the panel slides to 130, is hidden and
                            // returns to 100.
                            panelHolder.setVisible(false);
                            panelHolder.setLocation(panelHolder.getLocation().x, panelLoc - 30);
                            isRunning = false;
                            reRun();
                        }
                    }
                });

                SwingWorker<Void, Void> showSection = new SwingWorker<Void, Void>() {

                    @Override
                    public Void doInBackground() throws InterruptedException {
                        Thread.sleep(delay);
                        return null;
                    }

                    @Override
                    public void done() {
                        // Unlike the entrance, done only starts the timer and does not make the
                        // panel visible.
                        timer.start();
                    }
                };
                showSection.execute();

                try {
                    ((JInternalFrame) parent).addInternalFrameListener(new InternalFrameAdapter() {
                        @Override
                        public void internalFrameDeactivated(InternalFrameEvent e) {
                            panelHolder.setVisible(false);
                        }

                        @Override
                        public void internalFrameClosing(InternalFrameEvent e) {
                            panelHolder.setVisible(false);
                        }

                        @Override
                        public void internalFrameOpened(InternalFrameEvent e) {
                            panelHolder.setVisible(false);
                        }
                    });
                } catch (Exception ee) {
                }
            }
        } else {
            // Mirrors the vertical exit along x: the panel slides 30 pixels right, is hidden, then
            // returns to its start x.
            if ((timer == null) || (!timer.isRunning())) {
                panelHolder.setLocation(panelHolder.getLocation().x, panelHolder.getLocation().y);
                panelLoc = panelHolder.getLocation().x;
                offset = 0;

                timer = new Timer(10, new ActionListener() {

                    public void actionPerformed(ActionEvent evt) {
                        if (offset <= 25) {
                            offset = offset + 2;
                        } else {
                            offset++;
                        }

                        panelHolder.setLocation(panelLoc + offset, panelHolder.getLocation().y);

                        if (offset == 30) {
                            timer.stop();
                            panelLoc = panelHolder.getLocation().x;
                            offset = 0;
                            panelHolder.setVisible(false);
                            panelHolder.setLocation(panelLoc - 30, panelHolder.getLocation().y);
                            isRunning = false;
                            reRun();
                        }
                    }
                });

                SwingWorker<Void, Void> showSection = new SwingWorker<Void, Void>() {

                    @Override
                    public Void doInBackground() throws InterruptedException {
                        Thread.sleep(delay);
                        return null;
                    }

                    @Override
                    public void done() {
                        timer.start();
                    }
                };
                showSection.execute();

                try {
                    ((JInternalFrame) parent).addInternalFrameListener(new InternalFrameAdapter() {
                        @Override
                        public void internalFrameDeactivated(InternalFrameEvent e) {
                            panelHolder.setVisible(false);
                        }

                        @Override
                        public void internalFrameClosing(InternalFrameEvent e) {
                            panelHolder.setVisible(false);
                        }

                        @Override
                        public void internalFrameOpened(InternalFrameEvent e) {
                            panelHolder.setVisible(false);
                        }
                    });
                } catch (Exception ee) {
                }
            }
        }
    }
}
