/*
 * A callback that paints into the given rectangle with the given painter.
 */
package unnamed;

public interface RectPainter {

	void paint(Painter painter, Rect rect);

}
