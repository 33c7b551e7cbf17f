package unnamed;

/**
 * Same as ValueWorker but for the second source; its success also ends the wait at once.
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
