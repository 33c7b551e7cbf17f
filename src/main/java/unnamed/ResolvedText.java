package unnamed;

import java.io.IOException;

/**
 * Text source whose text is fetched over HTTP from the given host.
 */
final class ResolvedText implements TextSource {

	private final String file;

	private final String host;
	
	ResolvedText(String file, String host) {
		this.file = file;
		this.host = host;
	}

	public String fetch() throws IOException {
		String text = HttpFetcher.fetchFromHost(file, host, false);
		return text;
	}

}
