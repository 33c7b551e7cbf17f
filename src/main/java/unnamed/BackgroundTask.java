package unnamed;

import java.io.IOException;

/**
 * Work that runs on its own thread and tells a listener when it is done.
 */
abstract class BackgroundTask implements Runnable {

	private TaskListener listener;

	abstract void locate(TaskListener listener) throws IOException;

	final void start(TaskListener listener) {
		// Stored before the thread starts, so run sees this listener.
		this.listener = listener;
		new Thread(this).start();
	}

	public final void run() {
		try {
			locate(listener);
		} catch (IOException ex) {
			ex.printStackTrace();
			// The failure notice goes through the dispatch queue, not this worker thread.
			DeviceInfo.getInstance().invokeLater(new TaskFinishedNotifier(this, listener));
			CommonUtils.showAlert("定位失败！" + ex.getMessage());
		}
	}
}
