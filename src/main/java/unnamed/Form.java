package unnamed;

/**
 * A screen with a parent to go back to and the clock in its title bar.
 */
public class Form extends Screen {

	public Form(String title, Screen parent) {
		super(title);
		// The screen that back returns to; MainScreen passes null.
		this.parentScreen = parent;
	}

	public final void setTime(String time) {
		getTitleBar().setTime(time);
	}
}
