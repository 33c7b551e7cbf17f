/*
 * Wraps an lcdui font and passes height and width measurements on to it, with one shared default
 * created on first use. drawChars turns a range of chars into a String and draws it through a
 * Painter.
 */
package unnamed;

/**
 * A font: an lcdui system font. CachedTextRenderer is the bitmap-font subclass.
 */
public class Font {

	private static Font defaultFont;

	private javax.microedition.lcdui.Font font;

	/**
	 * Leaves font null, so getNativeFont returns null and the measuring methods here rely on a
	 * subclass overriding them.
	 */
	Font() {
	}

	Font(int face, int style, int size) {
		this.font = javax.microedition.lcdui.Font.getFont(face, style, size);
	}

	public static Font getDefault() {
		if (defaultFont == null) {
			defaultFont = new Font(javax.microedition.lcdui.Font.FACE_SYSTEM,
					javax.microedition.lcdui.Font.STYLE_PLAIN, javax.microedition.lcdui.Font.SIZE_MEDIUM);
		}
		return defaultFont;
	}

	final Object getNativeFont() {
		return font;
	}

	public int getHeight() {
		return font.getHeight();
	}

	public int stringWidth(String s) {
		return font.stringWidth(s);
	}

	public int charWidth(char ch) {
		return font.charWidth(ch);
	}

	void drawChars(Painter painter, char[] chars, int offset, int length, int x, int y) {
		painter.drawString(new String(chars, offset, length), x, y);
	}
}
