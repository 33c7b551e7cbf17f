package unnamed;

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

	public String getText() {
		String text = HttpFetcher.fetchFromHost(file, host, false);
		return text;
	}

}
