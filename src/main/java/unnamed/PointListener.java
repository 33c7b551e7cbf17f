package unnamed;

public abstract interface PointListener {
	/**
	 * Called with the new x and y coordinates of a point.
	 */
	public abstract void onPointMoved(int x, int y);
}
