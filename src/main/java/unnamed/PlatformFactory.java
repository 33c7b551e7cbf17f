package unnamed;

public final class PlatformFactory {

	private static PlatformFactory instance = new PlatformFactory();

	protected PlatformFactory() {
	}

	/**
	 * Each call returns a new DefaultPlatform.
	 */
	public static Graphics2 createPlatform() {
		return new DefaultPlatform();
	}
}
