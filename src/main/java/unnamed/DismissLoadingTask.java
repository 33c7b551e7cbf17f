package unnamed;

/**
 * Closes a loading screen whose task has ended.
 */
final class DismissLoadingTask implements Runnable {

	private final LoadingScreen screen;

	DismissLoadingTask(LoadingScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		screen.finish();
		screen.close();
	}
}
