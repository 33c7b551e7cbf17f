/*
 * Draws text from a glyph sheet image, where each character's index in charset picks its width and
 * its horizontal offset in the sheet. The constructor turns the sheet into an alpha mask.
 * applyColor recolours that mask to the painter's colour before each draw and keeps recoloured
 * images in pageCache through DeviceInfo's cache. drawChars clips to each glyph's cell and draws
 * the whole sheet shifted so only that glyph shows. Line height is the sheet height, and ascent,
 * descent and leading are zero.
 */
package unnamed;

import java.util.Hashtable;

 final class CachedTextRenderer extends Font {

	private int[] widths;

	private int[] offsets;

	private String charset;

	private int height;

	private int width;

	private CarSource currentImage;

	private int currentColor;

	private Hashtable pageCache;

	private Object imageKey;

	/**
	 * Returns the mask pixels from DeviceInfo's cache while imageKey still resolves there.
	 * Otherwise it reads them from currentImage and caches them under a new key. applyColor and
	 * applyShade write into the returned array.
	 */
	private int[] loadPixels() {
		if (this.imageKey != null) {
			Object data = DeviceInfo.getInstance().getCached(this.imageKey);
			if (data != null)
				return (int[]) data;
		}
		int[] data = this.currentImage.getPixels();
		
		this.imageKey = DeviceInfo.getInstance().cache(data);
		return data;
	}

	public CachedTextRenderer(CarSource image, int[] glyphOffsets,
			int[] glyphWidths, String chars) {
		this.pageCache = new Hashtable();
		this.offsets = glyphOffsets;
		this.widths = glyphWidths;
		this.charset = chars;
		this.width = image.getWidth();
		this.height = image.getHeight();
		int[] pixels = new int[this.width * this.height];
		image.readPixels(pixels, 0, 0, 0, this.width, this.height);
		// the red channel becomes the alpha mask of the glyph sheet
		for (int i = 0; i < pixels.length; i++) {
			// E.g. pixel 0x00804020 has red 0x80 and becomes 0x80000000: alpha 0x80 with black
			// RGB.
			pixels[i] = (pixels[i] & 0xFF0000) << 8;
		}
		this.currentImage = CarSource.createRGBImage(pixels, this.width,
				this.height);
		this.imageKey = DeviceInfo.getInstance().cache(pixels);
	}

	public int getCharWidth(char ch) {
		// A character's width is looked up by its position in charset, and characters not in
		// charset measure 0.
		int i = this.charset.indexOf(ch);
		if (i < 0)
			return 0;
		return this.widths[i];
	}

	public int getLineHeight() {
		return this.height;
	}

	/**
	 * Works only when the painter's colour differs from currentColor. First it stores the current
	 * image in pageCache under the old colour, then it tries the image cached for the new colour.
	 * If none is found, it recolours the mask from loadPixels, keeping each alpha and replacing
	 * the RGB.
	 */
	private void applyColor(Painter painter) {
		int color = painter.getColor();
		if (color != currentColor) {
			Integer oldKey = new Integer(currentColor);
			Integer newKey = new Integer(color);
			if (pageCache.get(oldKey) == null)
				pageCache.put(oldKey, DeviceInfo
						.getInstance().cache(currentImage));
			currentColor = color;
			boolean found = false;
			Object cached = DeviceInfo.getInstance().getCached(
					pageCache.get(newKey));
			if (cached != null) {
				CarSource image = (CarSource) cached;
				if (image != null) {
					currentImage = image;
					found = true;
				} else {
					pageCache.remove(newKey);
				}
			}
				
			// Caps the map near 20 colours by dropping whichever key the Hashtable enumerates
			// first.
			if (pageCache.size() > 20)
				pageCache.remove(pageCache.keys().nextElement());
			if (!found) {
				// The alpha byte is dropped, e.g. 0xFF336699 becomes 0x336699, so the OR below
				// keeps each mask pixel's own alpha.
				currentColor = (color & 0xffffff);
				int[] data = loadPixels();
				for (int i = 0; i < data.length; i++) {
					data[i] = (currentColor | data[i] & 0xff000000);
				}

				currentImage = CarSource.createRGBImage(data, width, height);
			}
		}
	}

	/**
	 * Raises each non-transparent alpha by shade, up to 255, and rebuilds the glyph image. For
	 * example 240 raised by 30 becomes 255.
	 */
	public void applyShade(byte shade) {
		int[] pixels = loadPixels();
		for (int i = 0; i < pixels.length; i++) {
			int alpha = pixels[i] >>> 24;
			if (alpha != 0) {
				int j = alpha + shade;
				pixels[i] = (Math.min(j, 255) << 24 & 0xff000000 | currentColor);
			}
		}
		currentImage = CarSource.createRGBImage(pixels, width, height);
	}

	final void drawChars(Painter painter, char[] chars, int offset,
			int length, int x, int y) {
		// When any character needs conversion, the whole run is converted once and the loop stops,
		// so offset and length then refer to the converted string.
		if(DeviceInfo.getInstance().isConversionEnabled()) {
			for(int i = 0; i < length; i++)
				if(DeviceInfo.getInstance().needsConversion(chars[offset + i])) {
					String s = DeviceInfo.getInstance().convert(new String(chars, offset, length));
					chars = s.toCharArray();
					offset = 0;
					length = s.length();
					break;
				}

		}
		applyColor(painter);
		int savedX = painter.getClipX();
		int savedY = painter.getClipY();
		int savedW = painter.getClipWidth();
		int savedH = painter.getClipHeight();
		// Nothing is drawn if the line's vertical span misses the current clip.
		boolean visible = savedY <= y + getLineHeight()
				&& savedY + savedH >= y;
		if (visible) {
			for (int j = 0; j < length; j++) {
				char ch = chars[offset + j];
				int index;
				if ((index = charset.indexOf(ch)) >= 0) {
					// Narrows the clip to this glyph's cell, then draws the sheet shifted left by
					// the glyph's offset so only the glyph falls inside. E.g. offset 40 and width
					// 8 at x 10 draw the sheet at x -30, clipped to 10..18.
					painter.clipRect(x, y, widths[index], getLineHeight());
					if (painter.getClipWidth() > 0 && painter.getClipHeight() > 0) {
						painter.drawSprite(currentImage, x
								- offsets[index], y);
					}
					x += widths[index];
					// Puts back the caller's clip, since it was narrowed to this glyph's cell.
					painter.setClip(savedX, savedY, savedW, savedH);
				}
			}
		}
	}

	 public int measureChars(char[] chars, int offset, int length) {
		int total = 0;
		// Sums the widths of length characters starting at offset; measure returns 0 for null or
		// empty text.
		for (int j = 0; j < length; j++)
			total += getCharWidth(chars[j + offset]);
		return total;
	}

	public int measureText(String text, int offset, int length) {
		return measureChars(text.toCharArray(), offset, length);
	}

	public int measure(String text) {
		if (text == null || text.length() == 0)
			return 0;
		return measureText(text, 0, text.length());
	}

	public int getAscent() {
		return 0;
	}

	public int getDescent() {
		return 0;
	}

	public int getLeading() {
		return 0;
	}

	/**
	 * Two renderers are equal when their charsets match and every offset matches index by index,
	 * checked over this renderer's offsets length; widths and images are not compared.
	 */
	public boolean equals(Object obj) {
		boolean is = false;
		if (obj == this) {
			is = true;
		} else if (obj.getClass() == getClass()) {
			CachedTextRenderer other = (CachedTextRenderer) obj;
			if (charset.equals(other.charset)) {
				for (int i = 0; i < offsets.length; i++) {
					if (offsets[i] != other.offsets[i]) {
						return false;
					}
				}
				is = true;
			}
		}
		return is;
	}

}
