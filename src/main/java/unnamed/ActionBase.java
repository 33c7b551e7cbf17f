package unnamed;

import java.io.IOException;

/**
 * An action that a screen can run off the dispatch thread with new Thread(action).start(); a
 * failure is printed.
 */
public abstract class ActionBase implements Runnable {

	public abstract void onAction(ActionEvent e) throws IOException;

	/**
	 * A failed action only prints its trace; an Error is not caught and still ends the thread.
	 */
	public final void run() {
		try {
			onAction(new ActionEvent());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
