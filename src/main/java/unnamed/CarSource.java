/*
 * Wraps an lcdui Image, built from a resource path or from ARGB pixels, reads its pixels back and
 * draws it through a Painter. getPixels and scale both read through readPixels, and draw goes
 * through drawFrame, so a subclass that overrides those two changes what is copied and drawn.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * An image: an lcdui Image inside. IndexedImage builds on it with its own pixels.
 */
public class CarSource {

	private final Image image;

	private boolean opaque;

	protected CarSource(Object image) {
		this.image = (Image) image;
	}

	static CarSource createImage(String path) throws IOException {
		return new CarSource(Image.createImage(path));
	}

	public static CarSource createRGBImage(int[] pixels, int width, int height) {
		// The true argument keeps each pixel's alpha byte, so transparent pixels stay transparent.
		return new CarSource(Image.createRGBImage(pixels, width, height, true));
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	final void setOpaque(boolean opaque) {
		this.opaque = opaque;
	}

	/**
	 * The scan length equals the width, so the rows land packed one after another from offset.
	 */
	void readPixels(int[] array, int offset, int x, int y, int width, int height) {
		image.getRGB(array, offset, width, x, y, width, height);
	}

	public final int[] getPixels() {
		int[] pixels = new int[getWidth() * getHeight()];
		readPixels(pixels, 0, 0, 0, getWidth(), getHeight());
		return pixels;
	}

	/** Nearest-neighbour copy of the given size. */
	public CarSource scale(int width, int height) {
		if (width == getWidth() && height == getHeight()) {
			return this;
		}
		int[] source = getPixels();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Target x maps to source column x * sourceWidth / width, and rows map the same
				// way; halving a 40-wide image picks columns 0, 2, 4 and so on, and multiplying
				// before dividing keeps each index below the source size.
				pixels[y * width + x] = source[(y * getHeight() / height) * getWidth() + x * getWidth() / width];
			}
		}
		return createRGBImage(pixels, width, height);
	}

	protected void beforeScale(Dimension size) {
	}

	protected void afterScale(Dimension size, CarSource scaled) {
	}

	final void draw(Painter painter, Object target, int x, int y) {
		drawFrame(painter, target, x, y);
	}

	protected void drawFrame(Painter painter, Object target, int x, int y) {
		painter.drawImage(image, x, y, 0);
	}
}
