package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A top-level screen: a title bar over a content area, soft-key commands, the focus, and a
 * parent to go back to. Shown modally it covers part of the screen below and blocks the caller
 * until it closes, returning the command pressed.
 */
public class Screen extends Container {

	protected Screen parentScreen;

	private final TitleBar titleBar;
	private final Vector commands = new Vector();
	private Button defaultCommand;
	private Component focused;
	private int scrollY;
	private boolean includeTitle = true;
	private boolean modal;
	private int marginTop, marginBottom, marginLeft, marginRight;
	private Button result;
	private volatile boolean disposed;

	public Screen(String title) {
		super(new ColumnLayout());
		titleBar = new TitleBar(title);
	}

	String getUIID() {
		return "Form";
	}

	final TitleBar getTitleBar() {
		return titleBar;
	}

	public final void setParentScreen(Screen parent) {
		this.parentScreen = parent;
	}

	public final void addCommand(Button command) {
		commands.addElement(command);
	}

	/** The screen's commands, and the soft keys of a focused editable field. */
	final Vector getCommands() {
		// Without a focused text field, the screen's own vector is returned. With one, a new
		// vector gets the screen's commands first, then the field's soft keys.
		if (!(focused instanceof TextPanel)) {
			return commands;
		}
		Vector all = new Vector();
		for (int i = 0; i < commands.size(); i++) {
			all.addElement(commands.elementAt(i));
		}
		Vector keys = ((TextPanel) focused).getSoftKeys().getCommands();
		for (int i = 0; i < keys.size(); i++) {
			all.addElement(keys.elementAt(i));
		}
		return all;
	}

	public final Button getDefaultCommand() {
		return defaultCommand;
	}

	public final void setDefaultCommand(Button command) {
		this.defaultCommand = command;
	}

	/** The component that has the focus. */
	public final Component getCurrentItem() {
		return focused;
	}

	public void show() {
		modal = false;
		display(false);
	}

	/** Goes back to this screen. */
	public final void back() {
		show();
	}

	private void display(boolean modal) {
		// On the dispatch thread the screen is shown at once; from any other thread it is queued
		// to the dispatch thread.
		if (DeviceInfo.getInstance().isDispatchThread()) {
			DeviceInfo.getInstance().dispatch(this, modal);
		} else {
			DeviceInfo.getInstance().invokeLater(new TaskRunner(this, null, modal));
		}
	}

	/**
	 * Shows the screen over the current one, inset by the given margins, and waits until it
	 * closes; returns the command that closed it, or null.
	 */
	public final Button showModal(int top, int bottom, int left, int right, boolean includeTitle,
			boolean modal) {
		this.marginTop = top;
		this.marginBottom = bottom;
		this.marginLeft = left;
		this.marginRight = right;
		this.includeTitle = includeTitle;
		// The field is set whatever the parameter says; the parameter only decides whether the
		// caller blocks below.
		this.modal = true;
		// Cleared so a reused screen starts open and returns only the command pressed this time.
		this.disposed = false;
		this.result = null;
		display(true);
		if (modal) {
			// The caller is blocked until close sets disposed. close's notifyAll wakes it early,
			// and the 50 ms timeout catches a notify sent just before the wait.
			DeviceInfo.getInstance().invokeAndBlock(new Runnable() {
				public void run() {
					synchronized (DeviceInfo.lock) {
						while (!disposed) {
							try {
								// An interrupt only leads back to the disposed check.
								DeviceInfo.lock.wait(50);
							} catch (InterruptedException ex) {
							}
						}
					}
				}
			});
		}
		return result;
	}

	/** Closes a modal screen; with a parent screen set, that screen is shown next. */
	public void close() {
		// Set before the notify below, so the waiting loop sees it when it wakes.
		disposed = true;
		// With a parent, showing the parent replaces this screen and nothing is removed.
		if (parentScreen != null) {
			parentScreen.show();
		} else if (DeviceInfo.getInstance().isDispatchThread()) {
			DeviceInfo.getInstance().remove(this);
		} else {
			DeviceInfo.getInstance().invokeLater(new Runnable() {
				public void run() {
					DeviceInfo.getInstance().remove(Screen.this);
				}
			});
		}
		synchronized (DeviceInfo.lock) {
			DeviceInfo.lock.notifyAll();
		}
	}

	final boolean isDisposed() {
		return disposed;
	}

	final void removeTask(PollingTask task) {
		if (getPollingTasks(this) != null) {
			getPollingTasks(this).removeElement(task);
		}
	}

	/** A command from the soft keys: the command acts first, then the screen's hook. */
	public final void onCommand(Button command, Event event) {
		// The command may cancel the event; the hook then does not run, so a modal screen stays
		// open.
		command.execute(event);
		if (!event.isCancelled()) {
			handleCommand(command);
		}
	}

	/** A modal screen closes with the command pressed. */
	protected void handleCommand(Button command) {
		// A screen that is not modal ignores commands here.
		if (modal) {
			result = command;
			close();
		}
	}

	// ==== layout, painting and input

	final void layoutScreen() {
		int width = DeviceInfo.getInstance().getScreenWidth();
		int titleHeight = 0;
		titleBar.setWidth(width - marginLeft - marginRight);
		if (includeTitle) {
			titleHeight = titleBar.getPreferredHeight();
			titleBar.setHeight(titleHeight);
			titleBar.setX(marginLeft);
			titleBar.setY(marginTop);
		}
		setX(marginLeft);
		setY(marginTop + titleHeight);
		setWidth(width - marginLeft - marginRight);
		setHeight(areaHeight());
		layoutContainer();
		// Content taller than the area gets its full height and a second layout; scrollY then
		// decides what is visible.
		if (getPreferredHeight() > areaHeight()) {
			setHeight(getPreferredHeight());
			layoutContainer();
		}
		// The focus is kept only while its component still belongs to this screen and can take the
		// focus. Otherwise it goes to the first focusable one, or to null.
		if (focused == null || focused.getScreen() != this || !focused.isFocusable()) {
			Vector all = new Vector();
			collectFocusable(all);
			setFocus(all.isEmpty() ? null : (Component) all.elementAt(0));
		}
	}

	final void revalidate() {
		if (DeviceInfo.getInstance().getCurrentScreen() != null) {
			layoutScreen();
		}
	}

	private int areaHeight() {
		return DeviceInfo.getInstance().getScreenHeight() - marginTop - marginBottom
				- (includeTitle ? titleBar.getHeight() : 0);
	}

	final void paintScreen(Painter p) {
		int top = marginTop + (includeTitle ? titleBar.getHeight() : 0);
		if (includeTitle) {
			titleBar.paintComponent(p);
		}
		// The clip keeps scrolled content from drawing over the title bar.
		p.setClip(marginLeft, top, getWidth(), areaHeight());
		p.translate(0, -scrollY);
		paintComponent(p);
		// The translation is undone so later painting is not shifted.
		p.translate(0, scrollY);
	}

	private void setFocus(Component component) {
		if (focused != null) {
			focused.setFocused(false);
		}
		focused = component;
		// The soft keys change only while this screen is shown, since they depend on the focused
		// field.
		if (DeviceInfo.getInstance().getCurrentScreen() == this) {
			DeviceInfo.getInstance().getPlatform().setCommands(getCommands());
		}
		if (focused == null) {
			return;
		}
		focused.setFocused(true);
		int y = 0;
		// y is the component's offset from this screen, summed over its ancestors.
		for (Component c = focused; c != this && c != null; c = c.getParent()) {
			y += c.getY();
		}
		// Scrolls until the focused component is in view. With an area of 100, scrollY 0 and a
		// component at y 150 with height 30, scrollY becomes 80. When the component is taller than
		// the area, the top check below wins.
		if (y + focused.getHeight() > scrollY + areaHeight()) {
			scrollY = y + focused.getHeight() - areaHeight();
		}
		if (y < scrollY) {
			scrollY = y;
		}
	}

	final void keyPressed(int gameAction) {
		if (focused != null && focused.handlesKey(gameAction)) {
			focused.handleKey(gameAction);
		} else if (gameAction == Canvas.UP || gameAction == Canvas.LEFT
				|| gameAction == Canvas.DOWN || gameAction == Canvas.RIGHT) {
			Vector all = new Vector();
			collectFocusable(all);
			// With no focus, indexOf gives -1, so DOWN or RIGHT focuses the first component and UP
			// or LEFT scrolls.
			int index = all.indexOf(focused);
			index += (gameAction == Canvas.UP || gameAction == Canvas.LEFT) ? -1 : 1;
			if (index >= 0 && index < all.size()) {
				setFocus((Component) all.elementAt(index));
			} else {
				// nothing more to focus that way: the content scrolls instead
				int step = index < 0 ? -areaHeight() / 2 : areaHeight() / 2;
				// Scrolls by half the area, kept between 0 and height minus area. With an area of
				// 200, a height of 500 and scrollY 250, DOWN gives min(350, 300) = 300. Content
				// shorter than the area keeps scrollY at 0.
				scrollY = Math.max(0, Math.min(scrollY + step, getHeight() - areaHeight()));
			}
		} else if (focused != null) {
			focused.handleKey(gameAction);
		}
		repaint();
	}

	final void pointerReleased(int x, int y) {
		Vector all = new Vector();
		collectFocusable(all);
		// Searched from the last component down, so the last one in the list that holds the point
		// gets the tap.
		for (int i = all.size() - 1; i >= 0; i--) {
			Component c = (Component) all.elementAt(i);
			int cx = x - getX();
			// Screen coordinates become content coordinates through scrollY, then component-local
			// ones after the ancestor offsets are taken off.
			int cy = y - getY() + scrollY;
			for (Component p = c; p != this; p = p.getParent()) {
				cx -= p.getX();
				cy -= p.getY();
			}
			if (cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()) {
				setFocus(c);
				c.pointerReleased(cx, cy);
				repaint();
				return;
			}
		}
	}
}
