/*
 * createPlatform returns a newly built DefaultPlatform on every call.
 */
package unnamed;

public final class PlatformFactory {

	private static PlatformFactory instance = new PlatformFactory();

	protected PlatformFactory() {
	}

	public static Platform createPlatform() {
		return new DefaultPlatform();
	}
}
