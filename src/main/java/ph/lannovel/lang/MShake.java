package ph.lannovel.lang;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingWorker;
import javax.swing.Timer;

/**
 * Timers and counters are static, so a new shake stops the one still running.
 */
public class  MShake {
    /** slide right. **/
    private static Timer slide1;
    /** slide left. **/
    private static Timer slide2;
    /** slide back. **/
    private static Timer slide3;
    /** Counter. **/
    private static int ticks = 0;
    /** Location. **/
    private static int loc = 0;
    /** Location before the first of overlapping shakes. **/
    private static int home = 0;
   /** runtime counter. **/
    private static int runtimes = 0;
    /** Worker. **/
    private static SwingWorker<Void, Void> sh;
    /**
     * Shakes the component left and right.
     * @param window component
     */
    public static void shakeComponent(final Container window) {

        // A shake still running is stopped first: its timers would otherwise run on for ever,
        // since each stops the timer that the static field names, which is then the new one's.
        // The component is put back where it stood before the first of the overlapping shakes,
        // so that the new one comes to rest there too.
        if (slide3 != null && (slide1.isRunning() || slide2.isRunning() || slide3.isRunning())) {
            slide1.stop();
            slide2.stop();
            slide3.stop();
            window.setLocation(home, window.getLocation().y);
        } else {
            home = window.getLocation().x;
        }
        sh = new SwingWorker<Void, Void>() {

            protected Void doInBackground() throws Exception {
                ticks = 0;
                loc = window.getLocation().x;
                // There are three phases. slide1 moves 10 ticks right, slide2 moves 20 ticks left
                // and slide3 moves 10 ticks right, each 1 pixel, so the net move is +10 −20 +10 =
                // 0.
                slide1 = new Timer(10, new ActionListener() {

                    public void actionPerformed(ActionEvent e) {

                        loc++;

                        window.setLocation(loc, window.getLocation().y);
                        ticks++;
                        if (ticks == 10) {
                            slide1.stop();
                            ticks = 0;
                            // The position is read again before the next phase, so the next phase
                            // starts from where this one ended.
                            loc = window.getLocation().x;
                            slide2.start();
                        }

                    }
                });

                slide2 = new Timer(8, new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        loc--;

                        window.setLocation(loc, window.getLocation().y);
                        ticks++;
                        if (ticks == 20) {
                            slide2.stop();
                            ticks = 0;
                            loc = window.getLocation().x;
                            slide3.start();
                        }

                    }
                });

                slide3 = new Timer(8, new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        loc++;

                        window.setLocation(loc, window.getLocation().y);
                        ticks++;
                        if (ticks == 10) {
                            ticks = 0;
                            loc = window.getLocation().x;
                            slide3.stop();

                        }

                    }
                });

                // Timer callbacks run on the event dispatch thread. doInBackground only starts
                // slide1 and returns at once.
                slide1.start();

                return null;
            }

            protected void done() {
              
            }
        };

        sh.execute();

    }
   }
