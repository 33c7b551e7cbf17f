package unnamed;

import java.io.IOException;

/**
 * A text that ParallelFetcher's workers fetch.
 */
public interface TextSource {
	/**
	 * Runs on a worker thread; a failure is reported by throwing.
	 */
	String fetch() throws IOException;
}
