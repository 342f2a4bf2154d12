/*
 * Shows toast notifications that slide in at the top right of the screen, count down with a
 * shrinking coloured bar, then slide out. A click runs the callback given by the caller. show
 * starts a toast at once or, while one is running, queues the message; the countdown later pulls
 * the next entry through reRun. All state is static and shared: isRunning, queue, barColor and
 * funct describe the toast being built. Each shows call first moves every existing notification
 * window down, then builds and animates the new frame.
 */
package ph.lannovel.lang;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedList;
import java.util.Queue;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.border.LineBorder;

import ph.lannovel.MLookAndFeel.lang.MColor;
import ph.lannovel.MLookAndFeel.lang.MFont;
import ph.lannovel.MLookAndFeel.lang.MLookAndFeel;

public class MNotification { 
	/**
	 * Worker for the newest toast; each shows call replaces it.
	 */
	static SwingWorker<Integer, Void> goShow;
	static Queue<MNQue> queue = new LinkedList<>();
	static Color barColor = MLookAndFeel.partsColor;
	/**
	 * Callback for the toast about to be built. done copies it into clickFunction, so later calls
	 * do not change the click action of a toast already on screen.
	 */
	static MFunction funct = new MFunction() {
		@Override
		public void mfunction() {}
	};

	private static boolean isRunning = false;
	
	/**
	 * Takes the oldest queued entry and shows it with its own callback; barColor keeps its current
	 * value.
	 */
	protected static void reRun() {
		if (queue.size()>0) {
			MNQue val = queue.poll(); 
			funct=val.getFunction();
			shows(val.getMessage() );
		}	
	} 
	
	public static void show(String message) {
		if (isRunning) { 
			// Queued entries keep only the message and function; their bar colour is whatever
			// barColor holds when they are shown.
			queue.add(new MNQue(message, new MFunction() {
				@Override
				public void mfunction() {}
			}));
		} else {
			isRunning=true;
			funct = new MFunction() {
				@Override
				public void mfunction() {}
			};
			shows(message);
		}

	}

	public static void show(String message, Color color) {
		if (isRunning) { 
			queue.add(new MNQue(message, new MFunction() {
				@Override
				public void mfunction() {}
			}));
		} else {
			isRunning=true;
			// shows only schedules the frame, which reads barColor later, so setting the colour
			// after this call still applies.
			shows(message);
			barColor=color;
			funct = new MFunction() {
				@Override
				public void mfunction() {}
			};
		}
	}
	 
	public static void show(String message, Color color,  MFunction function) {
		if (isRunning) { 
			queue.add(new MNQue(message, function ));
		} else {
			isRunning=true;
			// As with the colour, funct can be set after shows, because the frame reads it only
			// when it is built.
			shows(message);
			barColor=color;		 
			funct = function;
		}
		
	}
 	
	
	private static void shows(String message) {

		goShow = new SwingWorker<Integer, Void>() {

			int barWidth = 0;
			Timer countdown, goIn, goOut;
			JFrame frame;
			int slideX = 0;
			@Override
			protected Integer doInBackground() throws Exception {
				return 0;
			}

			@Override
			protected void done() {

				// SwingWorker runs done on the event dispatch thread, so the frame is built there.
				frame = new JFrame();
				frame.addWindowListener(new WindowAdapter() {
					public void windowClosing(WindowEvent e) {
						goIn.stop();
						countdown.stop();
						goOut.stop();
	
						barWidth=0;
						slideX=368;
					}

					public void windowActivated(WindowEvent e) {
						barWidth=0;
						slideX=368;
					}
				});
				// The frame never takes focus, so a toast appearing does not pull input away from
				// the application window.
				frame.setFocusableWindowState(false);
				frame.setFocusable(false);
				frame.setName("notificationFrame");
				frame.setAlwaysOnTop(true);
				frame.setResizable(false);
				frame.setUndecorated(true);
				// pang position ng frame
				Dimension screenSize =  Toolkit.getDefaultToolkit().getScreenSize();
				int screenWidth = (int) screenSize.getWidth();
				
 				// Starts just past the right edge: on a 1920 px screen x = 1920, and goIn brings
 				// it to 1550 when slideX reaches 370.
 				frame.setBounds(screenWidth-370 +370, 50, 370, 70);
 				
				
				// Copies funct now, because later show calls overwrite the static field.
				MFunction clickFunction = funct;
				JPanel contentPane = new JPanel();
				contentPane.setBackground(Color.WHITE);
				contentPane.addMouseListener(new MouseAdapter() {

					@Override
					public void mouseClicked(MouseEvent e) {
						clickFunction.mfunction();
						// A click while the toast slides in leaves only the slide-out moving it.
						goIn.stop();
						countdown.stop();
						goOut.start();
						slideX=0;
					}

					@Override
					public void mouseEntered(MouseEvent e) {
						// Hovering freezes the bar, so the toast stays until the pointer leaves.
						countdown.stop();
					}

					@Override
					public void mouseExited(MouseEvent e) {
						// A countdown that has run out is not started again.
						if (barWidth > 0) {
							countdown.start();
						}
					}
				});
				contentPane.setBorder(new LineBorder(MColor.MGray));

				frame.setContentPane(contentPane);
				contentPane.setLayout(null);

				JPanel topHead = new JPanel();
				topHead.setBackground(barColor);
				topHead.setBounds(1, 0, 370, 3);
				contentPane.add(topHead);

				JLabel contentMessage = new JLabel("");
				contentMessage.setHorizontalTextPosition(SwingConstants.LEADING);
				contentMessage.setHorizontalAlignment(SwingConstants.CENTER);
				contentMessage.setFont(MFont.robotoLight(18));
				contentMessage.setBounds(60, 14, 300, 45);
				contentPane.add(contentMessage);
				contentMessage.setText(message);

				JLabel lblIcon = new JLabel("");
				lblIcon.setIcon(new ImageIcon(MNotification.class.getResource("/ph/lannovel/resources/MMPCico.png")));
				lblIcon.setBounds(9, 9, 41, 54);
				contentPane.add(lblIcon);

				JPanel rightEdge = new JPanel();
				rightEdge.setBounds(364, 0, 5, 70);
				rightEdge.setBackground(MColor.MGray);
				contentPane.add(rightEdge);
				 

				slideX=0;
				// The countdown removes 1 px per 10 ms tick, so the bar takes 369 ticks, about 3.7
				// s, to reach 0 and trigger the slide-out.
				barWidth = 368;
 				
					goOut = new Timer(10, new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent evt) {

							// Steps of 10, then 4, then 1 make slideX land exactly on 370: 31 steps
							// reach 310, 13 reach 362, and 8 more reach 370. The == check below
							// depends on this.
							if (slideX <= 300) {
								slideX += 10;
							} else if (slideX <= 360) {
								slideX += 4;
							} else {
								slideX += 1;
							}

							// Keeps the current y rather than 50, because checkDown may have moved
							// this frame down for newer toasts.
							frame.setBounds(screenWidth - 370 + slideX, frame.getLocation().y, 370, 70);
							if (slideX == 370) {
								goOut.stop();
								frame.dispose();
							}
						}
					});
 
					countdown = new Timer(10, new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						topHead.setBounds(1, 0, barWidth, 3);
						// At barWidth == 350, about 180 ms into the countdown, the next queued toast
						// starts while this one is still showing.
						if (barWidth == 350) {
							reRun();
							isRunning=false;
						}
						
						// After this branch barWidth drops to -1, so mouseExited no longer
						// restarts the countdown.
						if (barWidth == 0) {
							reRun();
							isRunning=false;
							countdown.stop();
							goOut.start();
							slideX=0;
						}

						barWidth--;
					}
				});

				// Uses the same 10, 4, 1 steps as goOut, so slideX lands exactly on 370 and the ==
				// check stops it.
				goIn = new Timer(10, new ActionListener() {
					public void actionPerformed(ActionEvent evt) {

						if (slideX <= 300) {
							slideX += 10;
						} else if (slideX <= 360) {
							slideX += 4;
						} else {
							slideX += 1;
						}

						frame.setBounds(screenWidth - slideX, 50, 370, 70);

						if (slideX == 370) {
							goIn.stop();
							countdown.start();
						}

					}
				});

				frame.setVisible(true);
				goIn.start();
			}
		};

		// Pushes every existing notification window 80 px down, in 20 steps of 4 px, so the new
		// toast can take the top slot at y = 50.
		SwingWorker<Void, Void> checkDown = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				for (Window win : Window.getWindows()) {
					if (win.getName().equals("notificationFrame")) {

						SwingWorker<Void, Void> animDo = new SwingWorker<Void, Void>() {
							Timer goDown;
							int movedDown = 0;
							// Captured once, so each step is measured from the starting position
							// and the window ends exactly 80 px lower.
							int curloc = win.getLocation().y;

							@Override
							protected Void doInBackground() throws Exception {
								goDown = new Timer(1, new ActionListener() {

									@Override
									public void actionPerformed(ActionEvent e) {
										movedDown += 4;

										win.setBounds(win.getLocation().x, curloc + movedDown, win.getWidth(),
												win.getHeight());
										if (movedDown >= 80 ) {
											goDown.stop();
											movedDown = 0;
										}

									}
								});
								goDown.start();
								return null;
							}
						};

						animDo.execute();
					}
				}
				return null;
			}

			@Override
			protected void done() {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// goShow builds its frame only after the window scan has run, so the new toast is
				// not among the windows moved down.
				goShow.execute();

			}
		};

		checkDown.execute();

	}
}
