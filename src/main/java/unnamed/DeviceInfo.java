package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

/**
 * The display singleton: owns the platform, the event-dispatch thread and its queue, and the
 * screens shown (a modal screen is painted over the ones below it).
 */
public final class DeviceInfo {

	static final Object lock = new Object();

	private static DeviceInfo instance;

	private Platform platform;
	private Thread dispatchThread;
	private final Vector queue = new Vector();
	private final Vector screens = new Vector();
	private boolean repaintPending;
	private int level;
	private final Hashtable pixelCache = new Hashtable();
	private int cacheKey;

	private DeviceInfo() {
	}

	public static void init(MIDlet midlet) {
		// A second init is ignored. The platform shows its canvas before the dispatch thread
		// starts.
		if (instance == null) {
			instance = new DeviceInfo();
			instance.platform = PlatformFactory.createPlatform();
			instance.platform.init(midlet);
			instance.dispatchThread = new Thread(new TaskRunner(null, 3), "EDT");
			instance.dispatchThread.start();
		}
	}

	public static DeviceInfo getInstance() {
		return instance;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final Platform getPlatform() {
		return platform;
	}

	public final int getScreenWidth() {
		return platform.getScreenWidth();
	}

	public final int getScreenHeight() {
		return platform.getScreenHeight();
	}

	public final boolean isDispatchThread() {
		return Thread.currentThread() == dispatchThread;
	}

	// ==== the event queue

	public final void invokeLater(Runnable task) {
		// notifyAll wakes the dispatch loop if it waits on an empty queue.
		synchronized (lock) {
			queue.addElement(task);
			lock.notifyAll();
		}
	}

	/**
	 * Runs the task on a pool thread; on the dispatch thread the queue keeps being served until
	 * the task ends, so a modal dialog keeps events flowing while it waits.
	 */
	public final void invokeAndBlock(Runnable task) {
		if (!isDispatchThread()) {
			task.run();
			return;
		}
		TaskRunner runner = new TaskRunner(task, 1);
		TaskRunner.submit(runner);
		while (!runner.isFinished()) {
			// Each pass waits at most 40 ms, so the loop soon notices when the pool task has
			// finished.
			processNext(40);
		}
		if (runner.getError() != null) {
			// An error from the pool task is thrown again here, on the dispatch thread.
			throw runner.getError();
		}
	}

	/** The dispatch thread's loop (TaskRunner mode 3). */
	final void processQueue() {
		while (true) {
			processNext(1000);
		}
	}

	private void processNext(long wait) {
		Runnable task = null;
		synchronized (lock) {
			// Waits only when there is neither a task nor a pending repaint. The wait is bounded,
			// so the loop checks again either way.
			if (queue.isEmpty() && !repaintPending) {
				try {
					lock.wait(wait);
				} catch (InterruptedException ex) {
				}
			}
			// One task per call, taken from the front: first in, first out.
			if (!queue.isEmpty()) {
				task = (Runnable) queue.elementAt(0);
				queue.removeElementAt(0);
			}
		}
		if (task != null) {
			// A failing task is printed so that the dispatch thread survives it.
			try {
				task.run();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		synchronized (lock) {
			// Painting waits until the queue is drained, so a burst of repaint calls gives one
			// paint.
			if (!repaintPending || !queue.isEmpty()) {
				return;
			}
			// Cleared before painting, so a repaint asked during the paint schedules another.
			repaintPending = false;
		}
		try {
			paintScreens();
		} catch (RuntimeException ex) {
			// a screen changed while it was painted: the next repaint draws it whole
			ex.printStackTrace();
		}
	}

	// ==== screens

	public final Screen getCurrentScreen() {
		synchronized (screens) {
			return screens.isEmpty() ? null : (Screen) screens.lastElement();
		}
	}

	/** Takes the soft-key commands of MenuCanvas: the current screen. */
	public final Screen getCommandListener() {
		return getCurrentScreen();
	}

	/** Shows a screen; a modal screen goes over the current one, others replace all. */
	final void dispatch(Screen screen, boolean modal) {
		synchronized (screens) {
			// Removed first so that a screen shown again is not listed twice.
			screens.removeElement(screen);
			if (!modal) {
				screens.removeAllElements();
			}
			screens.addElement(screen);
		}
		// Layout comes before commands and repaint, so the first paint sees final bounds.
		screen.layoutScreen();
		platform.setCommands(screen.getCommands());
		repaint();
	}

	/** Takes a modal screen away and shows the one below it again. */
	final void remove(Screen screen) {
		Screen current;
		synchronized (screens) {
			screens.removeElement(screen);
			current = getCurrentScreen();
		}
		if (current != null) {
			platform.setCommands(current.getCommands());
		}
		repaint();
	}

	public final void repaint() {
		synchronized (lock) {
			repaintPending = true;
			lock.notifyAll();
		}
	}

	private void paintScreens() {
		Screen[] shown;
		synchronized (screens) {
			// Copied under the lock, so painting runs without holding it.
			shown = new Screen[screens.size()];
			screens.copyInto(shown);
		}
		platform.flush(shown);
	}

	// ==== input

	final void keyPressed(final int keyCode) {
		// Key and pointer input is moved onto the dispatch thread.
		invokeLater(new Runnable() {
			public void run() {
				Screen screen = getCurrentScreen();
				if (screen != null) {
					screen.keyPressed(platform.getGameAction(keyCode));
				}
			}
		});
	}

	final void pointerReleased(final int x, final int y) {
		invokeLater(new Runnable() {
			public void run() {
				Screen screen = getCurrentScreen();
				if (screen != null) {
					screen.pointerReleased(x, y);
				}
			}
		});
	}

	/** A key a component passes on: fire runs the current screen's default command. */
	public final void pressKey(int gameAction) {
		Screen screen = getCurrentScreen();
		if (gameAction == Canvas.FIRE && screen != null && screen.getDefaultCommand() != null) {
			invokeLater(new ClickDispatcher(null, screen.getDefaultCommand()));
		}
	}

	final void editString(TextPanel field, int maxLength, int constraints, String text) {
		platform.editString(field, maxLength, constraints, text);
	}

	/** Text typed in the native text box, handed back to its field on the dispatch thread. */
	static void saveValue(final Object field, final String value) {
		instance.invokeLater(new Runnable() {
			public void run() {
				((TextPanel) field).setText(value);
			}
		});
	}

	// ==== pixel cache and character conversion (for bitmap fonts)

	final Object cache(Object data) {
		// Keys count up from 1. Above 32 entries the key 32 older is dropped: adding key 33
		// removes key 1.
		Integer key = new Integer(++cacheKey);
		pixelCache.put(key, data);
		if (pixelCache.size() > getMaxCount()) {
			pixelCache.remove(new Integer(cacheKey - getMaxCount()));
		}
		return key;
	}

	final Object getCached(Object key) {
		// A null key or an evicted key gives null.
		return key == null ? null : pixelCache.get(key);
	}

	public final int getUsedCount() {
		return pixelCache.size();
	}

	public final int getMaxCount() {
		return 32;
	}

	final boolean isConversionEnabled() {
		return level > 1;
	}

	final boolean needsConversion(char ch) {
		return false;
	}

	final String convert(String text) {
		return text;
	}
}
