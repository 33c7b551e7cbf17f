package unnamed;

/**
 * Hands the result to the owner's callback when run.
 */
final class RefreshTask2 implements Runnable {
	private final LoadTask owner;
	private final ResultHolder result;

	RefreshTask2(LoadTask owner, ResultHolder result) {
		this.owner = owner;
		this.result = result;
	}

	public final void run() {
		LoadTask.getOwner(owner).onResult(result);
	}
}
