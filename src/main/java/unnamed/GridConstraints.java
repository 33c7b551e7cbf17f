package unnamed;

/**
 * A grid cell's constraint: width share and alignment of the component in it.
 */
public final class GridConstraints {

	/**
	 * Stays -1 until setWidth is called.
	 */
	private int width = -1;

	private int alignment;

	public final void setWidth(int width) {
		this.width = width;
	}

	final int getWidth() {
		return width;
	}

	public final void setAlignment(int alignment) {
		this.alignment = alignment;
	}
}
