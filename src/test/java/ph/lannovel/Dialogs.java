package ph.lannovel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test support: answers the modal dialogs that the code opens, as a user would. A file chooser
 * takes {@link #file} (or is cancelled when it is null); an option pane is answered with
 * {@link #answer} and its message is kept in {@link #messages}; an input dialog takes {@link #input}
 * (none when null). Call {@link #start()} first.
 */
public class Dialogs {

    public static final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    public static volatile File file;
    public static volatile int answer = JOptionPane.YES_OPTION;
    public static volatile Object input;
    private static Thread watcher;
    private static final Set<Window> showing = new HashSet<>();

    public static synchronized void start() {
        messages.clear();
        if (watcher != null) return;
        watcher = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(100);
                    SwingUtilities.invokeAndWait(Dialogs::answerShowing);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        watcher.setDaemon(true);
        watcher.start();
    }

    /**
     * Answers the dialogs already showing at the scan before, so that a dialog shown from
     * another thread has entered its modal loop before it is answered.
     */
    private static void answerShowing() {
        Set<Window> before = new HashSet<>(showing);
        showing.clear();
        for (Window window : Window.getWindows()) {
            if (!(window instanceof JDialog) || !window.isShowing()) continue;
            showing.add(window);
            if (!before.contains(window)) continue;
            JFileChooser chooser = find(window, JFileChooser.class);
            JOptionPane pane = find(window, JOptionPane.class);
            if (chooser != null) {
                if (file == null) chooser.cancelSelection();
                else {
                    chooser.setSelectedFile(file);
                    chooser.approveSelection();
                }
            } else if (pane != null) {
                messages.add(String.valueOf(pane.getMessage()));
                if (pane.getWantsInput() && input != null) pane.setInputValue(input);
                pane.setValue(answer);
            }
        }
    }

    private static <T> T find(Component component, Class<T> type) {
        if (type.isInstance(component)) return type.cast(component);
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                T found = find(child, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
