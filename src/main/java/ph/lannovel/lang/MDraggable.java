/*
 * Lets the user move a Swing component or a top-level window by dragging it with the mouse.
 * setComponent adds a press listener that records where the cursor is inside the target, and a
 * drag listener that shifts the target by the cursor's distance from that point. The press point
 * sits in static fields shared by every target. allowDragEvent switches dragging on and off only
 * for windows.
 */
package ph.lannovel.lang;

import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;

public class MDraggable {
	static int pressedAtX = 0, pressedAtY = 0;
	static boolean mouseListenerIsActive = true;

	/** Removes the listeners that setComponent added: those declared in this class. */
	public static void removeDraggable(JComponent component) {
		for (MouseMotionListener listener : component.getMouseMotionListeners()) {
			// The adapters added by setComponent are anonymous classes declared here, so their
			// enclosing class picks them out from other listeners.
			if (listener.getClass().getEnclosingClass() == MDraggable.class) {
				component.removeMouseMotionListener(listener);
			}
		}
		for (MouseListener listener : component.getMouseListeners()) {
			if (listener.getClass().getEnclosingClass() == MDraggable.class) {
				component.removeMouseListener(listener);
			}
		}
	}

	public static void setComponent(JComponent component) {
		component.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent e) {
				// Event coordinates are relative to the component. Pressed at (10, 5) and dragged
				// to (30, 5) gives dX = -20, so the component moves 20 px right and the cursor is
				// back at (10, 5) inside it.
				int dX = pressedAtX - e.getX();
				int dY = pressedAtY - e.getY();

				int newLocX = component.getLocation().x - dX;
				int newLocY = component.getLocation().y - dY;

				component.setBounds(newLocX, newLocY, component.getWidth(), component.getHeight());
			}
		});

		component.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				pressedAtX = e.getX();
				pressedAtY = e.getY();
			}
		});

	}

	public static void setComponent(Window component) {
		component.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent e) {
				// When dragging is switched off, neither the press point nor the window position
				// changes.
				if (mouseListenerIsActive) {
					int dX = pressedAtX - e.getX();
					int dY = pressedAtY - e.getY();

					int newLocX = component.getLocation().x - dX;
					int newLocY = component.getLocation().y - dY;

					component.setBounds(newLocX, newLocY, component.getWidth(), component.getHeight());
				}

			}
		});

		component.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if (mouseListenerIsActive) {
					pressedAtX = e.getX();
					pressedAtY = e.getY();
				}

			}
		});
	}

	public static void allowDragEvent(boolean bool) {
		mouseListenerIsActive = bool;
	}

}
