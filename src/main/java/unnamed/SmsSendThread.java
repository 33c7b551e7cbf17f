package unnamed;

/**
 * Sends the form's message off the dispatch thread, since sending blocks.
 */
final class SmsSendThread extends Thread {

	private final SmsForm form;

	SmsSendThread(SmsForm form) {
		this.form = form;
	}

	public final void run() {
		// Runs only on a new thread when started with start(); a direct run() call would block the
		// caller.
		SmsForm.sendSms(form);
	}
}
