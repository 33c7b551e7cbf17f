package unnamed;

/**
 * Hands the result to the owner's callback when run.
 */
final class RefreshTask2 implements Runnable {
	private final LoadTask owner;
	private final ResultHolder item;

	RefreshTask2(LoadTask owner, ResultHolder item) {
		this.owner = owner;
		this.item = item;
	}

	public final void run() {
		LoadTask.getOwner(owner).onResult(item);
	}
}
