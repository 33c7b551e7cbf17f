package unnamed;

/**
 * The drawing device a Painter draws through. The target is the platform's graphics object.
 * fillRect fills with the alpha set by setAlpha.
 */
public interface Platform {

	void init(Object midlet);

	int getScreenWidth();

	int getScreenHeight();

	/** Paints the screens onto the display. */
	void flush(Screen[] screens);

	void setCommands(java.util.Vector buttons);

	/** Edits the text of the field in the platform's text box. */
	void editString(TextPanel field, int maxLength, int constraints, String text);

	int getGameAction(int keyCode);

	void fillRect(Object target, int x, int y, int w, int h);

	void fillArc(Object target, int x, int y, int w, int h);

	void drawImage(Object target, Object image, int x, int y);

	void drawImage(Object target, Object image, int x, int y, int anchor);

	void drawLine(Object target, int x1, int y1, int x2, int y2);

	/**
	 * offset is the position of the first pixel in rgb; w and h give the area drawn.
	 */
	void drawRGB(Object target, int[] rgb, int offset, int x, int y, int w, int h, boolean alpha);

	void clipRect(Object target, int x, int y, int w, int h);

	/**
	 * clipRect narrows the clip; setClip replaces it outright.
	 */
	void setClip(Object target, int x, int y, int w, int h);

	void drawRoundRect(Object target, int x, int y, int w, int h, int arcW, int arcH);

	void fillRoundRect(Object target, int x, int y, int w, int h, int arcW, int arcH);

	void drawString(Object target, String text, int x, int y);

	void fillLinearGradient(Object target, int startColor, int endColor, int x, int y, int w, int h,
			boolean horizontal);

	/**
	 * relativeX, relativeY and relativeSize correspond to MessageData's gradient centre and size,
	 * which default to 0.5, 0.5 and 1.
	 */
	void fillRadialGradient(Object target, int startColor, int endColor, int x, int y, int w, int h,
			float relativeX, float relativeY, float relativeSize);

	int getClipWidth(Object target);

	int getClipHeight(Object target);

	int getClipX(Object target);

	int getClipY(Object target);

	/**
	 * Neither alpha method takes a target, so one alpha applies to all drawing.
	 */
	int getAlpha();

	void setAlpha(int alpha);

	void setColor(Object target, int color);

	void setFont(Object target, Object font);
}
