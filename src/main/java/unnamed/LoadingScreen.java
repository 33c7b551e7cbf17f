/*
 * Shows a waiting message while a WorkTask runs on its own thread. open builds the view, starts
 * the worker only once and blocks in the modal; a cancel click only flags the task. The worker
 * stores any failure as a WrappedException, then queues dismissal and, unless the task was
 * cancelled, an error display. close waits up to 3 seconds for finish, and both synchronize on the
 * screen.
 */
package unnamed;

/**
 * 加载页
 */
public final class LoadingScreen extends Screen implements Runnable {

	private WorkTask task;
	private Thread worker;
	private String message;
	private boolean cancelable = true;
	private WrappedException error;
	private volatile boolean finished;

	public LoadingScreen(WorkTask task, String message) {
		super("请等待");
		this.task = task;
		this.message = message;
	}

	public final void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public final void open() {
		this.setLayout(new BorderLayout());
		TextItemBase text = new TextItemBase(this.message);
		text.setIcon(CommonUtils.loadTheme().getImage("loading.gif"));
		text.setTextPosition(3);
		text.setAlignment(4);
		text.setVerticalAlignment(4);
		this.add("Center", text);
		if (this.cancelable) {
			Button btn = new Button("取消", 0x3039);
			this.addCommand(btn);
		}
		if (this.worker == null) {
			this.worker = new Thread(this);
			this.worker.start();
			// Returns when the modal closes; only the cancel button's id triggers cancellation.
			Button clicked = this.showModal(10, 0, 0, 0, true, true);
			if (clicked != null) {
				if (clicked.getId() == 0x3039) {
					this.task.cancel();
				}
			}
		}
	}

	public final synchronized void close() {
		if (!this.finished) {
			try {
				this.wait(3000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.close();
	}

	public final synchronized void finish() {
		this.finished = true;
		this.notifyAll();
	}

	public final void run() {
		try {
			try {
				this.task.execute(this);
			} catch (Exception e) {
				// Other exceptions are wrapped, so getError returns either a WrappedException or
				// null.
				if (e instanceof WrappedException) {
					this.error = (WrappedException) e;
				} else {
					this.error = new WrappedException(e);
				}
			}
		} finally {
			DeviceInfo.getInstance().invokeLater(new DismissLoadingTask(this));

			// The error display is queued after the dismissal.
			this.notifyError();
		}

	}

	private void notifyError() {
		if (this.error != null && !this.task.isCancelled()) {
			DeviceInfo.getInstance().invokeLater(new ShowErrorTask(this));
		}
	}

	static WrappedException getError(LoadingScreen screen) {
		return screen.error;
	}
}
