package unnamed;

/**
 * What a city's traffic query asks for besides the plate: the lengths of the engine and frame
 * numbers (0 when not asked) and whether the owner's name is required.
 */
public final class ValidationRule {
	private final String name;
	private final String city;
	private final int engineLength;
	private final int frameLength;
	private final boolean ownerRequired;

	/**
	 * No value is checked: a negative length or a null city is kept as given.
	 */
	public ValidationRule(String name, String city, int engineLength, int frameLength,
			boolean ownerRequired) {
		this.name = name;
		this.city = city;
		this.engineLength = engineLength;
		this.frameLength = frameLength;
		this.ownerRequired = ownerRequired;
	}

	public final int getEngineLength() {
		return engineLength;
	}

	public final int getFrameLength() {
		return frameLength;
	}

	public final boolean isOwnerRequired() {
		return ownerRequired;
	}
}
