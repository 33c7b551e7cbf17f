/*
 * Base for jobs run by LoadingScreen; cancel only sets a flag, which execute sees only by checking
 * isCancelled.
 */
package unnamed;

import java.io.IOException;

/**
 * 任务类
 * 
 */
public abstract class WorkTask {
	private boolean cancelled = false;

	public WorkTask() {
		this.cancelled = false;
	}

	public abstract void execute(LoadingScreen screen)
			throws IOException, AppException;

	public final void cancel() {
		cancelled = true;
	}

	public final boolean isCancelled() {
		return cancelled;
	}

}
