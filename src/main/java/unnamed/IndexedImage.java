package unnamed;

/**
Palette based raster image that supports untransformed direct raster access.
*/
public class IndexedImage extends CarSource {

	private int width;
	private int height;
	
	/**
	The palette of the image.
	*/
	int[] palette;
	byte[] pixels;

	/**
	Used when the image is drawn in order to avoid generating too much
	useless garbage.

	@see #drawFrame
	*/
	static int[] rowBuffer;

	/**
	Creates an indexed image object using the given attributes.
	*/
	public IndexedImage(int width, int height, int[] palette, byte[] pixels) {
		// Opacity is fixed here from the palette: one entry whose alpha byte is not 0xFF, or a
		// null palette, makes the image non-opaque.
		super(null);
		this.width = width;
		this.height = height;
		this.palette = palette;
		this.pixels = pixels;
		
		if (this.palette != null) {
			for (int i = 0; i < palette.length; i++) {
				if ((palette[i] & 0xFF000000) != 0xFF000000) {
					setOpaque(false);
					return;
				}
			}
			setOpaque(true);
		}
		else {
			setOpaque(false);
		}
	}

	public final CarSource crop(int x, int y, int width, int height, boolean multiResolution) {
		byte[] croppedPixels = new byte[width * height];
		for (int i = 0; i < croppedPixels.length; i++) {
			int currentLine = i / width;
			// Source offset is column plus x, plus row (y + line) times the full image width.
			int dataOffset = (i % width) + x + ((y + currentLine) * this.width);
			croppedPixels[i] = pixels[dataOffset];
		}
		
		return new IndexedImage(width, height, palette, croppedPixels);
	}

	public final CarSource rotate(int angle) {
		throw new RuntimeException("The rotate method is not supported by indexed images at the moment");
	}

	public final Painter getGraphics() {
		throw new RuntimeException("Indexed image objects are immutable");
	}

	final void readPixels(int[] array, int offset, int x, int y, int width, int height) {
		int sourceIndex = y * this.width + x;
		for (int Y = 0; Y < height; Y++) {
			int currRow = Y * width;
			for (int X = 0; X < width; X++) {
				int colorIndex = pixels[sourceIndex + X] & 0xFF;
				array[offset + currRow + X] = palette[colorIndex];
			}
			sourceIndex += this.width;
		}
	}

	/**
	Draws the image three rows at a time.
	*/
	protected void drawFrame(Painter dest, Object target, int x, int y) {
		final IndexedImage _this = this;
		// The buffer holds three full rows, matching the batch size used below.
		if (rowBuffer == null || rowBuffer.length < _this.width * 3) {
			rowBuffer = new int[_this.width * 3];
		}
		
		int minRow = dest.getClipY();
		int maxRow = minRow + dest.getClipHeight();
		
		int startRow = 0;
		int endRow = _this.height;
		if (minRow > y) {
			startRow = minRow - y;
		}
		if (maxRow < y + _this.height) {
			endRow = maxRow - y;
		}
		
		for (int rows; startRow < endRow; startRow += rows) {
			int globalColorOffset = startRow * _this.width;
			// The last batch may be shorter than three rows when fewer rows remain before the
			// bottom of the image.
			rows = Math.min(3, _this.height - startRow);
			
			int batchLength = _this.width * rows;
			for (int i = 0; i < batchLength; i++) {
				int colorIndex = _this.pixels[i + globalColorOffset] & 0xFF;
				rowBuffer[i] = _this.palette[colorIndex];
			}
			dest.drawRGB(rowBuffer, 0, x, y + startRow, _this.width, rows, true);
		}
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	/**
	Resizes the image to fit.
	*/
	public void resize(int width, int height) {
		// Pixels are replaced before width and height change, because scale compares against the
		// old size.
		pixels = ((IndexedImage)scale(width, height)).pixels;
		this.width = width;
		this.height = height;
	}

	public CarSource scale(int width, int height) {
		
		final IndexedImage _this = this;
		if (_this.width == width && _this.height == height) {
			return this;
		}
		
		Dimension resolution = new Dimension(width, height);
		beforeScale(resolution);
		
		IndexedImage image = new IndexedImage(width, height, _this.palette, _this.resampleBytes(_this.pixels, width, height));
		afterScale(resolution, image);
		return image;
	}

	/**
	Resamples pixel data of this image's size to the new size by nearest-neighbour sampling.
	@param oldData pixel data of this image's size
	@param newWidth width of the result
	@param newHeight height of the result
	@return the resampled data, or oldData itself if the size is unchanged
	*/
	final byte[] resampleBytes(byte[] oldData, int newWidth, int newHeight) {
		
		final IndexedImage _this = this;
		if (_this.width == newWidth && _this.height == newHeight) {
			return oldData;
		}
		
		byte[] newData = new byte[newWidth * newHeight];
		
		int src_x, src_y;
		int sampleWidth = _this.width;
		int sampleHeight = _this.height;
		
		// determine multiplier
		int factorYFixed = (sampleHeight << 16) / newHeight;
		int factorXFixed = (sampleWidth << 16) / newWidth;
		
		// the starting position in the source data
		int baseXFixed = factorXFixed / 2;
		int baseYFixed = factorYFixed / 2;
		
		for (int offX = 0; offX < newWidth; offX++) {
			src_x = baseXFixed >> 16;
			for (int offY = 0; offY < newHeight; offY++) {
				src_y = baseYFixed >> 16;
				
				int newOffset = offX + offY * newWidth;
				int oldOffset = src_x + (src_y * sampleWidth);
				
				// guards against offsets pushed out of range by rounding
				if (newOffset >= 0 && newOffset < newData.length && oldOffset >= 0
						&& oldOffset < oldData.length) {
					newData[newOffset] = oldData[oldOffset];
				}
				baseYFixed += factorYFixed;
			}
			baseYFixed = factorYFixed / 2;
			baseXFixed += factorXFixed;
		}
		return newData;
	}

	/**
	Converts the image to RGB format.
	*/
	final int[] toRgbArray() {
		final IndexedImage _this = this;
		int[] rgbData = new int[_this.width * _this.height];
		for (int i = 0; i < rgbData.length; i++) {
			int colorIndex = _this.pixels[i] & 0xFF;
			rgbData[i] = _this.palette[colorIndex];
		}
		return rgbData;
	}

	public final byte[] getIndexes() {
		return pixels;
	}
}
