package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * A UI component: bounds relative to its parent, preferred size, four styles (normal, selected,
 * pressed, disabled) of its kind from the theme, visibility, focus, painting and keys.
 */
public class Component {

	private int x, y, width, height;
	private Dimension preferredSize;
	private boolean visible = true;
	private boolean focusable;
	private boolean focused;
	private boolean enabled = true;
	private Container parent;
	private MessageData[] styles;

	/** The kind of component whose theme entries style it. */
	String getUIID() {
		return "Container";
	}

	/**
	 * Styles for all four states are fetched from the theme once, on first use. Index 0 normal, 1
	 * selected, 2 pressed, 3 disabled.
	 */
	private MessageData style(int state) {
		if (styles == null) {
			styles = new MessageData[4];
			for (int i = 0; i < 4; i++) {
				styles[i] = ThemeManager.getInstance().getStyle(getUIID(), i);
			}
		}
		return styles[state];
	}

	/** The style of the state the component is in. */
	public final MessageData getStyle() {
		// Disabled wins over focused; the pressed style is never chosen here.
		return style(!enabled ? 3 : focused ? 1 : 0);
	}

	public final MessageData getSelectedStyle() {
		return style(1);
	}

	public final MessageData getPressedStyle() {
		return style(2);
	}

	public final MessageData getDisabledStyle() {
		return style(3);
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final void setY(int y) {
		this.y = y;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public final void setWidth(int width) {
		// onSizeChanged fires only on a real change, with the new width and the current height.
		if (width != this.width) {
			this.width = width;
			onSizeChanged(width, height);
		}
	}

	public final void setHeight(int height) {
		if (height != this.height) {
			this.height = height;
			onSizeChanged(width, height);
		}
	}

	public void onSizeChanged(int width, int height) {
	}

	public final void setPreferredSize(Dimension size) {
		this.preferredSize = size;
	}

	public final Dimension getPreferredSize() {
		// An explicit preferred size wins; null falls back to calcPreferredSize each call.
		return preferredSize != null ? preferredSize : calcPreferredSize();
	}

	public final int getPreferredWidth() {
		return getPreferredSize().getWidth();
	}

	public final int getPreferredHeight() {
		return getPreferredSize().getHeight();
	}

	/** Without content of its own a component keeps the size it was given. */
	protected Dimension calcPreferredSize() {
		return new Dimension(width, height);
	}

	public final boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public final boolean isFocusable() {
		// An invisible or disabled component never takes focus, whatever setFocusable said.
		return focusable && visible && enabled;
	}

	public void setFocusable(boolean focusable) {
		this.focusable = focusable;
	}

	public final boolean isFocused() {
		return focused;
	}

	final void setFocused(boolean focused) {
		this.focused = focused;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final boolean isRTL() {
		return false;
	}

	/** A terminal item is the one that has the focus. */
	public final boolean isTerminal() {
		return focused;
	}

	public final Container getParent() {
		return parent;
	}

	public final void setParent(Container parent) {
		this.parent = parent;
	}

	final Screen getScreen() {
		Component c = this;
		// Walks up to the nearest Screen; a component not attached to one gets null.
		while (c != null && !(c instanceof Screen)) {
			c = c.parent;
		}
		return (Screen) c;
	}

	public final void repaint() {
		// Before DeviceInfo.init there is no instance, so repaint does nothing.
		if (DeviceInfo.getInstance() != null) {
			DeviceInfo.getInstance().repaint();
		}
	}

	/** Lays the screen out again and repaints it. */
	public void refresh() {
		Screen screen = getScreen();
		if (screen != null) {
			screen.revalidate();
		}
		repaint();
	}

	/** Background, content, then border. */
	final void paintComponent(Painter p) {
		if (!visible) {
			return;
		}
		MessageData style = getStyle();
		RectPainter background = style.getBackgroundPainter();
		// Without a background painter in the style, a CellPainter is made on every paint.
		if (background == null) {
			background = new CellPainter(this);
		}
		background.paint(p, new Rect(x, y, width, height));
		paint(p);
		if (style.getBorder() != null) {
			style.getBorder().paint(p, x, y, width, height);
		}
	}

	public void paint(Painter p) {
	}

	/** Whether the component uses this navigation key itself rather than moving the focus. */
	boolean handlesKey(int gameAction) {
		return false;
	}

	public void handleKey(int gameAction) {
	}

	/** A tap on the component acts like fire. */
	void pointerReleased(int x, int y) {
		handleKey(Canvas.FIRE);
	}
}
