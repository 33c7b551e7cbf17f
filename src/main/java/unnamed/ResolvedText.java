/*
 * A TextSource that, on each fetch call, gets the given path from the given host through
 * HttpFetcher with false as the last argument.
 */
package unnamed;

import java.io.IOException;

final class ResolvedText implements TextSource {

	private final String host;

	private final String path;
	
	ResolvedText(String host, String path) {
		this.host = host;
		this.path = path;
	}

	public String fetch() throws IOException {
		return HttpFetcher.fetchFromHost(host, path, false);
	}

}
