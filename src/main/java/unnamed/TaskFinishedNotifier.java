package unnamed;

/**
 * Tells a task's listener that the task is done.
 */
final class TaskFinishedNotifier implements Runnable {

	private final BackgroundTask task;
	private final TaskListener listener;

	TaskFinishedNotifier(BackgroundTask task, TaskListener listener) {
		this.task = task;
		this.listener = listener;
	}

	/**
	 * Meant to be run on the dispatch thread, where TaskListener expects its calls.
	 */
	public final void run() {
		listener.taskFinished(task);
	}
}
