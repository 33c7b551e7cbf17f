/*
 * Holds style values that layout and painting read. Getters return stored values, with two
 * exceptions: getFont falls back to the shared default font when none is set, and getBorderWidth
 * gives the border's thickness for every side, or 0 without a border. The getters that take an rtl
 * flag ignore it.
 */
package unnamed;

/**
 * A component's style: colours, font, padding, margin (sides 0 top, 1 left, 2 bottom, 3 right),
 * border, background image and how it is laid (mode), gradient colours, opacity and alignment of
 * the background image.
 */
public final class MessageData {

	private int color;
	private int backgroundColor = 0xFFFFFF;
	private byte opacity;
	private Font font;
	private final int[] padding = new int[4];
	private final int[] margin = new int[4];
	private Border border;
	private CarSource image;
	private byte mode;
	private int startColor;
	private int endColor;
	private float gradientX = 0.5f;
	private float gradientY = 0.5f;
	private float gradientSize = 1f;
	private int alignment;
	private RectPainter backgroundPainter;

	/**
	 * Fields keep their initial values: white background, zero padding and margin, and a null
	 * font, border, image and painter.
	 */
	MessageData() {
	}

	/**
	 * Copies every field except the gradient position and size and the background painter, which
	 * keep their defaults (0.5, 0.5, 1 and null). The padding and margin arrays are copied, not
	 * shared.
	 */
	MessageData(MessageData source) {
		color = source.color;
		backgroundColor = source.backgroundColor;
		opacity = source.opacity;
		font = source.font;
		System.arraycopy(source.padding, 0, padding, 0, 4);
		System.arraycopy(source.margin, 0, margin, 0, 4);
		border = source.border;
		image = source.image;
		mode = source.mode;
		startColor = source.startColor;
		endColor = source.endColor;
		alignment = source.alignment;
	}

	/** Sets the painter of the background; CellPainter paints this style by default. */
	public final void setBackgroundPainter(RectPainter painter) {
		this.backgroundPainter = painter;
	}

	final RectPainter getBackgroundPainter() {
		return backgroundPainter;
	}

	/** Puts every padding and margin side back to the given value. */
	public final void reset(int value) {
		// Both arrays get the same value. setPadding(int) uses the private overload to change
		// padding alone.
		for (int i = 0; i < 4; i++) {
			padding[i] = value;
			margin[i] = value;
		}
	}

	public final void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public final int getColor() {
		return color;
	}

	public final void setColor(int color) {
		this.color = color;
	}

	public final int getBackgroundColor() {
		return backgroundColor;
	}

	public final void setBackground(int color) {
		this.backgroundColor = color;
	}

	public final byte getOpacity() {
		return opacity;
	}

	public final void setAlpha(int opacity) {
		// Stored as a byte, so setAlpha(255) keeps -1, and a reader needs & 0xFF to get 0..255
		// back.
		this.opacity = (byte) opacity;
	}

	public final Font getFont() {
		return font == null ? Font.getDefault() : font;
	}

	public final void setFont(Font font) {
		this.font = font;
	}

	public final int getPadding(int side) {
		// A side outside 0..3 throws ArrayIndexOutOfBoundsException.
		return padding[side];
	}

	public final int getPadding(boolean rtl, int side) {
		return padding[side];
	}

	public final void setPadding(int value) {
		reset(value, padding);
	}

	public final void setPadding(int side, int value) {
		padding[side] = value;
	}

	/**
	 * Arguments go top, left, bottom, right to match the side indexes, not the clockwise top,
	 * right, bottom, left order.
	 */
	public final void setPadding(int top, int left, int bottom, int right) {
		padding[0] = top;
		padding[1] = left;
		padding[2] = bottom;
		padding[3] = right;
	}

	public final int getMargin(int side) {
		return margin[side];
	}

	public final int getMargin(boolean rtl, int side) {
		return margin[side];
	}

	public final void setMargin(int side, int value) {
		margin[side] = value;
	}

	public final void setMargin(int top, int left, int bottom, int right) {
		margin[0] = top;
		margin[1] = left;
		margin[2] = bottom;
		margin[3] = right;
	}

	private static void reset(int value, int[] sides) {
		for (int i = 0; i < 4; i++) {
			sides[i] = value;
		}
	}

	public final Border getBorder() {
		return border;
	}

	public final void setBorder(Border border) {
		this.border = border;
	}

	public final int getBorderWidth(int side) {
		return border == null ? 0 : border.getThickness();
	}

	public final CarSource getImage() {
		return image;
	}

	/** The flag tells a scaled copy made for painting from a new image. */
	public final void setImage(CarSource image, boolean scaled) {
		this.image = image;
		// Only an unscaled image changes the mode, and only from 0 to 1. A mode already chosen is
		// kept, and a null image leaves it as it is.
		if (!scaled && image != null && mode == 0) {
			mode = 1;
		}
	}

	public final byte getMode() {
		return mode;
	}

	public final void setMode(byte mode) {
		this.mode = mode;
	}

	public final int getStartColor() {
		return startColor;
	}

	public final int getEndColor() {
		return endColor;
	}

	public final float getGradientX() {
		return gradientX;
	}

	public final float getGradientY() {
		return gradientY;
	}

	public final float getGradientSize() {
		return gradientSize;
	}

	public final int getAlignment() {
		return alignment;
	}
}
