/*
 * A focusable, top-aligned, wrapping label whose firing key hands its text, length limit and
 * constraints to the platform editor, and whose soft keys come from its own SoftKeyLabels.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;

/**
 * An editable text field; fire or a tap edits its text in the platform's text box. Its width is
 * measured in widest characters.
 */
public final class TextPanel extends TextItemBase {

	private static char defaultChar = 'W';

	private int maxLength = 100;
	private int constraints;
	private boolean editable = true;
	private final Hashtable properties = new Hashtable();
	private final SoftKeyLabels softKeys = new SoftKeyLabels(this);

	public TextPanel() {
		this("");
	}

	public TextPanel(String text) {
		super(text);
		setWordWrap(true);
		setVerticalAlignment(0);
		setFocusable(true);
	}

	String getUIID() {
		return "TextArea";
	}

	/** The widest character, which measures a field's preferred width. */
	public static void setDefaultChar(char ch) {
		defaultChar = ch;
	}

	public final void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public final void setConstraints(int constraints) {
		this.constraints = constraints;
	}

	public final void setEditable(boolean editable) {
		this.editable = editable;
	}

	public final void setBordered(boolean bordered) {
		if (!bordered) {
			// Only turning the border off changes anything; true keeps the theme's border.
			getStyle().setBorder(null);
			getSelectedStyle().setBorder(null);
		}
	}

	public final void setProperty(String key, Object value) {
		properties.put(key, value);
	}

	protected Dimension calcPreferredSize() {
		Dimension size = super.calcPreferredSize();
		MessageData style = getStyle();
		// At least six default characters wide plus padding: 8 px characters and 2 px padding on
		// each side give 52.
		size.setWidth(Math.max(size.getWidth(), 6 * style.getFont().charWidth(defaultChar)
				+ style.getPadding(1) + style.getPadding(3)));
		return size;
	}

	final SoftKeyLabels getSoftKeys() {
		return softKeys;
	}

	public final void handleKey(int gameAction) {
		// Other keys, or a read-only or disabled field, do nothing.
		if (gameAction == Canvas.FIRE && editable && isEnabled()) {
			// The limit is never below the current length: maxLength 100 with 120 characters
			// passes 120.
			DeviceInfo.getInstance().editString(this, Math.max(maxLength, getText().length()),
					constraints, getText());
		}
	}
}
