package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * A pressable component: fire or a tap tells its listeners, with the button as the event's
 * source.
 */
public class MenuButton extends TextItemBase {

	private final ListenerDispatcher listeners = new ListenerDispatcher();

	public MenuButton() {
		// Delegates so the empty button is also focusable and gets the same alignment.
		this("");
	}

	public MenuButton(String text) {
		super(text);
		// Focusable, so keys reach handleKey.
		setFocusable(true);
		setAlignment(4);
	}

	public MenuButton(CarSource icon) {
		this("");
		setIcon(icon);
	}

	String getUIID() {
		return "Button";
	}

	public final void addListener(CallbackListener listener) {
		listeners.addListener(listener);
	}

	public final void handleKey(int gameAction) {
		// Every key other than FIRE is ignored.
		if (gameAction == Canvas.FIRE) {
			listeners.fireCallback(new Event(this));
		}
	}
}
