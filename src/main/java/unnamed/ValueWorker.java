package unnamed;

/**
 * Fetches the first source; on success it ends the wait at once, on failure it records the error
 * and lowers the pending count.
 */
final class ValueWorker extends Thread {
    private final ParallelFetcher owner;

    ValueWorker(ParallelFetcher owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            ParallelFetcher.setFirstResult(this.owner,
                ParallelFetcher.getFirstSource(this.owner).fetch());
            ParallelFetcher.markDone(this.owner, 0);
        } catch (Exception e) {
            ParallelFetcher.setFirstError(this.owner, e);
            ParallelFetcher.decrementPending(this.owner);
        }
    }
}
