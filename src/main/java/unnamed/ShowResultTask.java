/*
 * Passes a stored result to the owner of a LoadTask when run.
 */
package unnamed;

final class ShowResultTask implements Runnable {
	private final LoadTask owner;
	private final ResultHolder result;

	ShowResultTask(LoadTask owner, ResultHolder result) {
		this.owner = owner;
		this.result = result;
	}

	public final void run() {
		LoadTask.getOwner(owner).onResult(result);
	}
}
