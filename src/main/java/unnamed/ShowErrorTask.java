/*
 * Shows an alert with the error that made a loading screen's task fail.
 */
package unnamed;

/**
 * Shows why a loading screen's task failed.
 */
final class ShowErrorTask implements Runnable {

	private final LoadingScreen screen;

	ShowErrorTask(LoadingScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		Exception cause = LoadingScreen.getError(screen).getCause();
		// A cause with no message is shown by its toString text.
		CommonUtils.showAlert(cause.getMessage() != null ? cause.getMessage() : cause.toString());
	}
}
