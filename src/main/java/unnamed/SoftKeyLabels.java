package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * The two soft keys an editable field adds to its screen while it has the focus: the left one
 * edits the text in the full-screen text box, the right one clears the last character. Main
 * gives their labels.
 */
public final class SoftKeyLabels {

	/**
	 * Labels are read when a field is built, so they must be set before any TextPanel exists;
	 * later changes miss existing fields.
	 */
	private static String left = "";
	private static String right = "";

	private final TextPanel field;
	private final Vector commands = new Vector();
	private long lastActionTime;
	private boolean pending;
	private boolean waiting;

	SoftKeyLabels(TextPanel field) {
		this.field = field;
		commands.addElement(new ToggleCommand(this, left, 1));
		commands.addElement(new ToggleCommand(this, right, 2));
	}

	public static void setLeft(String label) {
		left = label;
	}

	public static void setRight(String label) {
		right = label;
	}

	final Vector getCommands() {
		return commands;
	}

	final void editText() {
		// Goes through the field's FIRE handling, so a field that is disabled or not editable
		// ignores this key.
		field.handleKey(Canvas.FIRE);
	}

	final void deleteLastChar() {
		String text = field.getText();
		// Empty text is left as it is.
		if (text.length() > 0) {
			field.setText(text.substring(0, text.length() - 1));
		}
	}

	static void setLastActionTime(SoftKeyLabels labels, long time) {
		labels.lastActionTime = time;
	}

	static void setPending(SoftKeyLabels labels, boolean pending) {
		labels.pending = pending;
	}

	static void setWaiting(SoftKeyLabels labels, boolean waiting) {
		labels.waiting = waiting;
	}
}
