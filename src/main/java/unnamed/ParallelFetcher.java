/*
 * fetchBoth starts a ValueWorker and an AltValueWorker on this instance, then polls every 100 ms
 * until pending reaches zero. The static methods give the worker classes write access to the
 * results, errors and pending count. decrementPending lowers the count by one, and markDone clears
 * it at once. The returned array holds both results, either of which may be null.
 */
package unnamed;

/**
 * Runs two text sources on separate threads and waits until one succeeds or both have failed.
 */
public final class ParallelFetcher {

	private Exception firstError;

	private String firstResult;

	private TextSource firstSource;

	/**
	 * Volatile so the waiting loop sees changes made on worker threads; it starts at 2, one per
	 * source.
	 */
	private volatile int pending;

	private Exception secondError;

	private String secondResult;

	private TextSource secondSource;

	public ParallelFetcher(TextSource firstSource, TextSource secondSource) {
		this.pending = 2;
		this.firstSource = firstSource;
		this.secondSource = secondSource;
	}

	public String[] fetchBoth() {
		try {
			ValueWorker vWorker = new ValueWorker(this);
			vWorker.start();
			AltValueWorker altVWorker = new AltValueWorker(this);
			altVWorker.start();
			// Waits in 100 ms steps; if a sleep is interrupted, the stack trace is printed and
			// waiting continues.
			while (pending > 0) {
				try {
					Thread.sleep(100L);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Fails only when both results are null, throwing firstError before secondError and
			// otherwise a generic exception. One non-null result is enough to return.
			if (firstResult == null && secondResult == null) {
				if (firstError != null) {
					throw firstError;
				}
				if (secondError != null) {
					throw secondError;
				}
				throw new Exception("未知异常:8899");
			}
			return new String[] { firstResult, secondResult };
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	static String setFirstResult(ParallelFetcher fetcher, String result) {
		fetcher.firstResult = result;
		return result;
	}

	static TextSource getFirstSource(ParallelFetcher fetcher) {
		return fetcher.firstSource;
	}

	/**
	 * Ignores value and sets pending to 0, so the waiting loop ends even if the other worker is
	 * still running.
	 */
	static int markDone(ParallelFetcher fetcher, int value) {
		fetcher.pending = 0;
		return 0;
	}

	static Exception setFirstError(ParallelFetcher fetcher, Exception error) {
		fetcher.firstError = error;
		return error;
	}

	/**
	 * The post-decrement returns the count before lowering it, e.g. 2 when pending moves from 2 to
	 * 1.
	 */
	static int decrementPending(ParallelFetcher fetcher) {
		return fetcher.pending--;
	}

	static String setSecondResult(ParallelFetcher fetcher, String result) {
		fetcher.secondResult = result;
		return result;
	}

	static TextSource getSecondSource(ParallelFetcher fetcher) {
		return fetcher.secondSource;
	}

	static Exception setSecondError(ParallelFetcher fetcher, Exception error) {
		fetcher.secondError = error;
		return error;
	}

	// passes a checked exception through a method that declares none
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
