package unnamed;

import java.io.IOException;

/**
 * Text source fetched over HTTP through the gateway route, with the host in X-Online-Host.
 */
final class SecondResolver implements TextSource {

	private final String host;

	private final String path;

	SecondResolver(String host, String path) {
		this.host = host;
		this.path = path;
	}

	/**
	 * The fetcher's IOException passes through unchanged, so a failed fetch reaches the worker as
	 * an exception.
	 */
	public String fetch() throws IOException {
		return HttpFetcher.fetchFromHost(host, path, true);
	}

}
