package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
Animated indexed image whose frames are stored as key frames and as rows
that changed since the last key frame.
*/
public final class AnimatedImage extends IndexedImage implements Animated {

	/**
	 * Zero until the first advance call, which records the clock and shows the first key frame
	 * unchanged.
	 */
	private long startTime;
	/**
	 * Zero shows the base pixels; n from 1 to frames.length shows frames[n - 1].
	 */
	private int frameIndex;
	private Frame[] frames;
	private int cycleLength;
	private boolean looping;

	private AnimatedImage(int width, int height, int[] palette, byte[] pixels) {
		super(width, height, palette, pixels);
	}

	/**
	Decodes an animated image from the stream.
	*/
	public static AnimatedImage readFrom(DataInputStream stream) throws IOException {
		
		//* Create the palette
		int[] palette = new int[stream.readByte() & 0xFF];
		for (int i = 0; i < palette.length; i++) {
			palette[i] = stream.readInt();
		}
		
		//* Image dimension.
		int width = stream.readShort();
		int height = stream.readShort();
		
		//* Number of frames, counting the first key frame.
		int frames = stream.readByte() & 0xFF;
		
		//* Image cycle length.
		int cycle = Math.max(1, stream.readInt());
		
		boolean looping = stream.readBoolean();
		
		//* Read the first key frame.
		byte[] lastKeyFrame = new byte[width * height];
		stream.readFully(lastKeyFrame);
		
		AnimatedImage image = new AnimatedImage(width, height, palette, lastKeyFrame);
		// Slot i - 1 holds stream frame i, because stream frame 0 becomes the base pixels.
		image.frames = new Frame[frames - 1];
		image.cycleLength = cycle;
		image.looping = looping;
		
		// Start times are running sums of the per-frame deltas, measured from the start of the
		// cycle.
		int frameStartTime = 0;
		
		// Parallel lists: the entry at a position in lastChangedRowIndexes is the row number of
		// the entry at the same position in lastChangedRows.
		Vector lastChangedRowIndexes = new Vector();
		Vector lastChangedRows = new Vector();
		for (int i = 1; i < frames; i++) {
			
			// Deltas add up, so deltas of 100, 100 and 50 give start times 100, 200 and 250.
			frameStartTime += stream.readInt(); //* Delta time with last frame.
			boolean keyframe = stream.readBoolean();
			
			if (keyframe) {
				//* Decode the entire frame, since this is a key-frame.
				byte[] frameData = new byte[width * height];
				stream.readFully(frameData);
				
				image.frames[i - 1] = new Frame(frameStartTime, frameData);
				lastKeyFrame = frameData;
				// A key frame drops the collected rows, so later delta frames describe changes
				// since this frame only.
				lastChangedRows.removeAllElements();
				lastChangedRowIndexes.removeAllElements();
			}
			else {
				boolean accumulate = stream.readBoolean();
				
				//* Decode changed rows, since this is a delta frame.
				for (short rowIndex = stream.readShort(); //* Index of the first changed row.
						rowIndex != -1; //* -1 means the row array is terminated.
						rowIndex = stream.readShort() //* Index of the next changed row.
				) {
					byte[] rowData = new byte[width];
					stream.readFully(rowData);
					
					Integer rowNumber = new Integer(rowIndex);
					// A row that changes again keeps only its newest data and moves to the end of
					// both lists.
					int previousPosition = lastChangedRowIndexes.indexOf(rowNumber);
					if (previousPosition >= 0) {
						lastChangedRowIndexes.removeElementAt(previousPosition);
						lastChangedRows.removeElementAt(previousPosition);
					}
					lastChangedRowIndexes.addElement(rowNumber);
					lastChangedRows.addElement(rowData);
				}
				
				// Each delta frame receives every row changed since the last key frame, not only
				// the rows read for this frame.
				image.frames[i - 1] = new Frame(frameStartTime, lastKeyFrame, lastChangedRowIndexes,
						lastChangedRows, accumulate);
			}
		}
		return image;
	}

	/**
	Moves to the frame that matches the elapsed time.
	@return whether the current frame changed.
	*/
	public final boolean advance() {
		if (startTime == 0) {
			startTime = System.currentTimeMillis();
			return false;
		}
		
		//* Find what sub-frame we're at depending on time elapsed.
		long actualCurrentTime = System.currentTimeMillis();
		// Elapsed milliseconds are cut to int, and cycleLength is at least 1, so the modulo below
		// never divides by zero.
		int timePassed = (int)(actualCurrentTime - startTime);
		if (looping) {
			timePassed %= cycleLength;
		}
		else if (timePassed > cycleLength) {
			return false;
		}
		
		// After the last frame, the base image returns when the cycle wraps or time falls back
		// before the last frame's start.
		if (frameIndex == frames.length) {
			if (timePassed >= cycleLength || timePassed < frames[frames.length - 1].getStartTime()) {
				frameIndex = 0;
				return true;
			}
			else {
				return false;
			}
		}
		else if (timePassed >= frames[frameIndex].getStartTime()) {
			// Each call moves at most one frame, so a frame that falls behind the clock catches up
			// over several calls.
			frameIndex++;
			if (frameIndex > frames.length + 1) {
				frameIndex = 0;
			}
			return true;
		}
		else {
			return false;
		}
	}

	public final void draw(Painter painter) {
		drawFrame(painter, painter.getTarget(), 0, 0);
	}

	/**
	Draws the current frame of the animation.
	*/
	protected final void drawFrame(Painter dest, Object target, int x, int y) {
		// Frame zero is the base pixels, so the plain indexed drawing is used.
		if (frameIndex == 0) {
			super.drawFrame(dest, target, x, y);
			return;
		}
		
		int scanLineWidth = this.getWidth();
		// The row buffer is a static shared with IndexedImage, so it only grows and is never
		// shrunk.
		if (rowBuffer == null || rowBuffer.length < scanLineWidth) {
			rowBuffer = new int[scanLineWidth];
		}
		
		//* Calculate the starting and ending row depending on whether we want to draw the whole
		//* thing or only part of it. In the case of clipping, only the rows that intersect the
		//* region are drawn.
		int minRow = dest.getClipY();
		// The visible vertical range is the painter's clip, its y and then its height; rows outside
		// it are skipped.
		int maxRow = minRow + dest.getClipHeight();
		
		int startRow = 0;
		int endRow = getHeight();
		if (minRow > y) {
			startRow = minRow - y;
		}
		if (maxRow < y + getHeight()) {
			endRow = maxRow - y;
		}
		
		Frame currFrame = frames[frameIndex - 1];
		byte[] colorIndexesGlobal = Frame.getKeyFrame(currFrame);
		
		final AnimatedImage _this = this;
		final int[] colorPalette = _this.palette;
		
		for (int _y = startRow; _y < endRow; _y++) {
			//* Rows changed in this frame are taken from the frame itself,
			//* all other rows from its key frame.
			byte[] colorIndexes;
			// A non-null changed row replaces the key frame row at the same index.
			if ((colorIndexes = Frame.getChangedRow(currFrame, _y)) != null) {
				for (int _x = 0; _x < scanLineWidth; _x++) {
					int colorIndex = colorIndexes[_x] & 0xFF;
					rowBuffer[_x] = colorPalette[colorIndex];
				}
			}
			else {
				int rowStart = _y * scanLineWidth;
				for (int _x = 0; _x < scanLineWidth; _x++) {
					int colorIndex = colorIndexesGlobal[_x + rowStart] & 0xFF;
					rowBuffer[_x] = colorPalette[colorIndex];
				}
			}
			dest.drawRGB(rowBuffer, 0, x, y + _y, scanLineWidth, 1, true);
		}
	}

	public final void resize(int width, int height) {
		// The scaled copy is made before super.resize changes width and height, since scaling
		// reads the current size.
		AnimatedImage scaled = (AnimatedImage)scale(width, height);
		super.resize(width, height);
		frames = scaled.frames;
	}

	public final CarSource scale(int width, int height) {
		int oldWidth = getWidth();
		int oldHeight = getHeight();
		if (oldWidth == width && oldHeight == height) {
			return this;
		}
		
		final AnimatedImage _this = this;
		
		byte[] oldPixels = _this.pixels;
		AnimatedImage image = new AnimatedImage(width, height, _this.palette, _this.resampleBytes(
				_this.pixels, width, height));
		image.looping = _this.looping;
		image.cycleLength = _this.cycleLength;
		image.startTime = _this.startTime;
		image.frameIndex = _this.frameIndex;
		image.frames = new Frame[_this.frames.length];
		
		byte[] resampledPixels = image.pixels;
		
		// Row and column steps are 16.16 fixed point; 100 rows scaled to 50 give 131072, a step of
		// 2.0.
		int scaleY = (oldHeight << 16) / height;
		int scaleX = (oldWidth << 16) / width;
		
		for (int i = 0; i < _this.frames.length; i++) {
			// Frames that share a key frame with the one before reuse a single resampled array,
			// compared by reference.
			byte[] frameContent = Frame.getKeyFrame(_this.frames[i]);
			if (frameContent != oldPixels) {
				oldPixels = frameContent;
				resampledPixels = _this.resampleBytes(frameContent, width, height);
			}
			image.frames[i] = new Frame(_this.frames[i].getStartTime(), resampledPixels, _this.frames[i], scaleX, scaleY, width, height);
		}
		return image;
	}

	public final boolean isAnimated() {
		return true;
	}

	/**
	Returns the area of the current frame.
	@return current frame area, or null while the first frame is shown.
	*/
	final Rect getFrameSource() {
		if (frameIndex == 0) {
			return null;
		}
		// Index n shows frames[n - 1], as in drawFrame.
		int fi = frameIndex - 1;
		return new Rect(0, frames[fi].changedTop, new Dimension(getWidth(),
				frames[fi].changedBottom - frames[fi].changedTop));
	}

}
