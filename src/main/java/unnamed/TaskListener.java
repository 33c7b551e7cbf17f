package unnamed;

/**
 * Told on the dispatch thread when a background task is done.
 */
interface TaskListener {

	/**
	 * Called after the task ends; long work here holds up the dispatch thread.
	 */
	void taskFinished(BackgroundTask task);
}
