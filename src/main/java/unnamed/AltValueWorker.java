package unnamed;

/**
 * Same as ValueWorker but for the second source; it also calls markDone with slot 0.
 */
final class AltValueWorker extends Thread {
    private final ParallelFetcher owner;

    AltValueWorker(ParallelFetcher owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            ParallelFetcher.setSecondResult(this.owner, ParallelFetcher.getSecondSource(this.owner).fetch());
            ParallelFetcher.markDone(this.owner, 0);
        } catch (Exception e) {
            ParallelFetcher.setSecondError(this.owner, e);
            ParallelFetcher.decrementPending(this.owner);
        }
    }
}
