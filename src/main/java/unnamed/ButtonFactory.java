package unnamed;

/**
 * How a dialog comes in or goes out: a slide of the given type, direction and duration.
 */
public final class ButtonFactory {

	private final int type;
	private final boolean forward;
	private final int duration;
	private final boolean drawMenu;

	private ButtonFactory(int type, boolean forward, int duration, boolean drawMenu) {
		this.type = type;
		this.forward = forward;
		this.duration = duration;
		this.drawMenu = drawMenu;
	}

	/**
	 * Keeps the four values as given; none is checked or adjusted.
	 */
	public static ButtonFactory create(int type, boolean forward, int duration, boolean drawMenu) {
		return new ButtonFactory(type, forward, duration, drawMenu);
	}
}
