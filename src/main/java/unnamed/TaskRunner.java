package unnamed;

import java.util.Vector;

/**
 * Runs one unit of work chosen by its constructor: showing a screen or handing its style a
 * background painter, or a Runnable in the given mode.
 */
final class TaskRunner implements Runnable {

	private Runnable task;

	private RectPainter painter;
	private Screen screen;
	private boolean modal;

	private int mode;

	private RuntimeException error;
	private volatile boolean finished = false;

	public final RuntimeException getError() {
		return error;
	}

	public final boolean isFinished() {
		return finished;
	}

	/** Ends the wait of a mode-2 runner. */
	public final void setFinished(boolean finished) {
		this.finished = finished;
	}

	public final void run() {

		if (screen != null) {
			if (painter == null) {
				// Without a painter the screen is only dispatched; finished is left false
				// because of the early return.
				DeviceInfo.getInstance().dispatch(screen, modal);
				return;
			} else {
				// With a painter the screen must be a Dialog, otherwise this cast throws
				// ClassCastException.
				Dialog dialog = (Dialog) screen;
				// Polls every 40 ms until the dialog has closed; an interrupt is swallowed and the
				// loop keeps going.
				while (!dialog.isClosed()) {
					try {
						synchronized (DeviceInfo.lock) {
							DeviceInfo.lock.wait(40);
						}
					} catch (InterruptedException ex) {
					}
				}
				screen.getStyle().setBackgroundPainter(painter);
			}
		} else {
			switch (mode) {
			case 0:
				task.run();
				finished = true;
				synchronized (DeviceInfo.lock) {
					// Wakes one waiter on the shared lock, such as a mode-2 runner polling its
					// finished flag.
					DeviceInfo.lock.notify();
				}
				break;
			case 1:
				try {
					task.run();
				} catch (RuntimeException ex) {
					// Mode 1 keeps a RuntimeException for getError instead of letting it end the
					// thread.
					this.error = ex;
				}
				break;
			case 2:
				// do nothing but wait ...
				while (!finished) {
					synchronized (DeviceInfo.lock) {
						try {
							DeviceInfo.lock.wait(10);
						} catch (InterruptedException ex) {
							ex.printStackTrace();
						}
					}
				}
				break;
			case 4:
				// Mode 4 is a pool worker that never returns, so the fall-through into case 3
				// below is never reached.
				while (true) {
					Runnable taskToProcess = null;
					synchronized (LOCK) {
						if (pendingTasks.size() > 0) {
							taskToProcess = (Runnable) pendingTasks.elementAt(0);
							pendingTasks.removeElementAt(0);
						} else {
							try {
								// The count of idle workers tells submit whether a new thread is
								// needed.
								blockedWorkers++;
								LOCK.wait();
								blockedWorkers--;
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
					if (taskToProcess != null) {
						taskToProcess.run();
					}
				}
			case 3:
				DeviceInfo.getInstance().processQueue();
			default:
				break;
			}
		}
		finished = true;
	}

	public TaskRunner(Screen screen, RectPainter painter, boolean modal) {
		this.screen = screen;
		this.painter = painter;
		this.modal = modal;
	}

	public TaskRunner(Runnable task, int mode) {
		this.task = task;
		this.mode = mode;
	}

	static private final Object LOCK = new Object();
	static private Vector pendingTasks = new Vector();
	static private int blockedWorkers = 0;
	static private int threadCount = 0;
	static private int maxThreads = 5;

	static void submit(Runnable task) {
		// The counters are checked under LOCK, so no more than maxThreads (5) are started.
		synchronized (LOCK) {
			if (blockedWorkers == 0 && threadCount < maxThreads) {
				threadCount++;
				new Thread(new TaskRunner(null, 4),
						"invokeAndBlock" + threadCount).start();
			}
			pendingTasks.addElement(task);
			LOCK.notify();
		}
	}

}
