package unnamed;

import java.util.Vector;

/**
 * One frame of an AnimatedImage: its start time within the cycle, the key frame it is drawn from
 * and the rows that differ from that key frame, by row index.
 */
final class Frame {

	private final int startTime;

	private final byte[] keyFrame;

	/**
	 * Changed rows by row index; null rows, or a null array for a key frame, come from keyFrame.
	 */
	private final byte[][] changedRows;

	/**
	 * First changed row and the row after the last one.
	 */
	int changedTop;

	int changedBottom;

	/**
	 * A key frame. Its rows all changed; the width is not known here, so the byte count bounds
	 * the rows from above.
	 */
	Frame(int startTime, byte[] keyFrame) {
		this.startTime = startTime;
		this.keyFrame = keyFrame;
		this.changedRows = null;
		this.changedTop = 0;
		this.changedBottom = keyFrame.length;
	}

	/**
	 * A delta frame. The lists are copied, since the reader keeps changing them; accumulate is
	 * not needed for drawing, which always starts from the key frame.
	 */
	Frame(int startTime, byte[] keyFrame, Vector rowIndexes, Vector rows, boolean accumulate) {
		this.startTime = startTime;
		this.keyFrame = keyFrame;
		int size = 0;
		for (int i = 0; i < rowIndexes.size(); i++) {
			// The array is as long as the highest row index plus one; indexes 2 and 7 give 8
			// slots, and rows 0, 1 and 3 to 6 stay null.
			size = Math.max(size, ((Integer) rowIndexes.elementAt(i)).intValue() + 1);
		}
		this.changedRows = new byte[size][];
		for (int i = 0; i < rowIndexes.size(); i++) {
			// If an index appears twice, the later row replaces the earlier one.
			changedRows[((Integer) rowIndexes.elementAt(i)).intValue()] = (byte[]) rows.elementAt(i);
		}
		findBounds();
	}

	/**
	 * A copy of source scaled to width x height; keyFrame is source's key frame already resampled,
	 * and scaleX/scaleY are the 16.16 steps from a new pixel to the old one.
	 */
	Frame(int startTime, byte[] keyFrame, Frame source, int scaleX, int scaleY, int width, int height) {
		this.startTime = startTime;
		this.keyFrame = keyFrame;
		// A key frame stays a key frame when scaled: every row counts as changed.
		if (source.changedRows == null) {
			this.changedRows = null;
			this.changedTop = 0;
			this.changedBottom = height;
			return;
		}
		this.changedRows = new byte[height][];
		for (int y = 0; y < height; y++) {
			// Nearest-neighbour sampling. With scaleY 0x8000 (a half), new row 5 reads old row (5
			// * 32768) >> 16 = 2. Unchanged source rows stay null here too.
			byte[] row = getChangedRow(source, (y * scaleY) >> 16);
			if (row != null) {
				byte[] scaled = new byte[width];
				for (int x = 0; x < width; x++) {
					scaled[x] = row[(x * scaleX) >> 16];
				}
				changedRows[y] = scaled;
			}
		}
		findBounds();
	}

	private void findBounds() {
		// Starts inverted, so the first changed row sets both bounds; rows 3 and 5 changed give
		// top 3 and bottom 6.
		changedTop = changedRows.length;
		changedBottom = 0;
		for (int y = 0; y < changedRows.length; y++) {
			if (changedRows[y] != null) {
				changedTop = Math.min(changedTop, y);
				changedBottom = y + 1;
			}
		}
		// No row changed: both bounds become 0, an empty range.
		if (changedBottom == 0) {
			changedTop = 0;
		}
	}

	final int getStartTime() {
		return startTime;
	}

	static byte[] getKeyFrame(Frame frame) {
		return frame.keyFrame;
	}

	static byte[] getChangedRow(Frame frame, int row) {
		// Key frames and out-of-range rows read as unchanged (null).
		if (frame.changedRows == null || row < 0 || row >= frame.changedRows.length) {
			return null;
		}
		return frame.changedRows[row];
	}
}
