package unnamed;

/**
 * The drawing device a Painter draws through. The target is the platform's graphics object.
 * Some names do not say what they do; their callers show it: drawRect clips to a rectangle,
 * fillRect sets the clip, getWidth/getHeight/getClipX/getClipY give the clip's x, y, width and
 * height, drawArc fills a rectangle with the alpha set by setMode, drawRegion outlines a round
 * rectangle, and drawTransformed fills a linear (7 ints) or radial (floats) gradient.
 */
public interface Graphics2 {

	void init(Object midlet);

	int getScreenWidth();

	int getScreenHeight();

	/** Paints the screens onto the display. */
	void flush(Screen[] screens);

	void setCommands(java.util.Vector buttons);

	/** Edits the text of the field in the platform's text box. */
	void editString(TextPanel field, int maxLength, int constraints, String text);

	int getGameAction(int keyCode);

	void drawArc(Object target, int x, int y, int w, int h);

	void fillArc(Object target, int x, int y, int w, int h);

	void drawImage(Object target, Object image, int x, int y);

	void drawImage(Object target, Object image, int x, int y, int anchor);

	void drawLine(Object target, int x1, int y1, int x2, int y2);

	void drawRGB(Object target, int[] rgb, int offset, int x, int y, int w, int h, boolean alpha);

	void drawRect(Object target, int x, int y, int w, int h);

	void fillRect(Object target, int x, int y, int w, int h);

	void drawRegion(Object target, int x, int y, int w, int h, int arcW, int arcH);

	void drawRegionFlipped(Object target, int x, int y, int w, int h, int arcW, int arcH);

	void drawString(Object target, String text, int x, int y);

	void drawTransformed(Object target, int startColor, int endColor, int x, int y, int w, int h,
			boolean horizontal);

	void drawTransformed(Object target, int startColor, int endColor, int x, int y, int w, int h,
			float relativeX, float relativeY, float relativeSize);

	int getClipX(Object target);

	int getClipY(Object target);

	int getWidth(Object target);

	int getHeight(Object target);

	int getMode();

	void setMode(int mode);

	void setColor(Object target, int color);

	void setFont(Object target, Object font);
}
