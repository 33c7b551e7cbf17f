package unnamed;

/**
 * Closes a loading screen whose task has ended. It is built on the worker as the task ends, which
 * marks the screen finished, so a close that waits for the task (a cancel) goes on at once.
 */
final class DismissLoadingTask implements Runnable {

	private final LoadingScreen screen;

	DismissLoadingTask(LoadingScreen screen) {
		this.screen = screen;
		// Finishing here, not in run, marks the screen done before the close is even queued.
		screen.finish();
	}

	public final void run() {
		screen.close();
	}
}
