/*
 * Callback interface that receives a new x, y position.
 */
package unnamed;

public interface PointListener {
	void onPointMoved(int x, int y);
}
