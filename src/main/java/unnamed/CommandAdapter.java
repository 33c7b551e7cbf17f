package unnamed;

import javax.microedition.lcdui.Command;

/**
 * The lcdui Command that carries a Button onto MenuCanvas.
 */
final class CommandAdapter extends Command {

	final Button button;

	CommandAdapter(MenuCanvas canvas, Button button, int type, int priority) {
		super(button.getLabel(), type, priority);
		this.button = button;
	}

	/**
	 * Without a type the command is a SCREEN command of the given priority.
	 */
	CommandAdapter(MenuCanvas canvas, Button button, int priority) {
		this(canvas, button, Command.SCREEN, priority);
	}
}
