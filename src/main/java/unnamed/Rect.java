/*
 * Holds an axis-aligned rectangle as a left/top corner plus a Dimension for its size, with tests
 * for points, contained rectangles and overlap. contains and containsRect count edges as inside,
 * while intersects treats rectangles that only touch as not overlapping.
 */
package unnamed;

public final class Rect {

	private int left;

	private int top;

	private Dimension size;

	
	public Rect() {
		this.size = new Dimension();
	}
	
	/**
	 * Stores the given Dimension object itself, so later changes to it change this rect.
	 */
	public Rect(int left, int top, Dimension size) {
		this.left = left;
		this.top = top;
		this.size = size;
	}
	
	public Rect(int x, int y, int w, int h) {
		this.left = x;
		this.top = y;
		this.size = new Dimension(w, h);
	}

	/**
	 * Builds a new Dimension from the other rect's size, so the two do not share one.
	 */
	public Rect(Rect rect) {
		this(rect.left, rect.top, rect.size.getWidth(), rect.size.getHeight());
	}

	public Dimension getSize() {
		return size;
	}

	public int getLeft() {
		return this.left;
	}

	public int getTop() {
		return this.top;
	}

	public String toString() {
		return "x = " + this.left + " y = " + this.top + " size = " + this.size;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public void setTop(int top) {
		this.top = top;
	}

	/**
	 * True when the given rectangle lies fully inside, edges included; e.g. a 10x10 rect at 0,0
	 * contains 5,5,5,5 because 10 >= 10.
	 */
	public boolean containsRect(int x, int y, int w, int h) {
		boolean is = false;
		if (this.left <= x && this.top <= y && this.left + this.size.getWidth() >= x + w
				&& this.top + this.size.getHeight() >= y + h)
			is = true;
		return is;
	}

	/**
	 * Right and bottom edges count as inside, so a 10x10 rect at 0,0 contains the point 10,10.
	 */
	public boolean contains(int x, int y) {
		boolean is = false;
		if (this.left <= x && this.top <= y && this.left + this.size.getWidth() >= x
				&& this.top + this.size.getHeight() >= y)
			is = true;
		return is;
	}

	public boolean overlaps(int x, int y, int w, int h) {
		int mLeft = this.left;
		int mTop = this.top;
		int mWidth = this.size.getWidth();
		int mHeight = this.size.getHeight();
		return intersects(mLeft, mTop, mWidth, mHeight, x, y, w, h);
	}

	public static boolean intersects(int srcx, int srcy, int srcw, int srch,
			int destx, int desty, int destw, int desth) {
		boolean is = false;
		// Any zero or negative width or height gives false.
		if (destw > 0 && desth > 0 && srcw > 0 && srch > 0) {
			// E.g. 0,0,10,10 and 10,0,5,5: srcx2 is 10, which is <= destx 10, so rectangles that
			// only share an edge do not intersect.
			int destx2 = destx + destw;
			int desty2 = desty + desth;
			int srcx2 = srcx + srcw;
			int srcy2 = srcy + srch;
			// one rectangle ends before the other begins on some axis
			if (!((destx2 >= destx && destx2 <= srcx)
					|| (desty2 >= desty && desty2 <= srcy)
					|| (srcx2 >= srcx && srcx2 <= destx)
					|| (srcy2 >= srcy && srcy2 <= desty))) {
				is = true;
			}
		} 	
		return is;
	}

}
