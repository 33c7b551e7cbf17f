/*
 * A Runnable that, when run, hands one Button to the device's command listener wrapped in a new
 * Event.
 */
package unnamed;

final class ClickDispatcher implements Runnable {

	private final Button command;
	
	ClickDispatcher(MenuCanvas c, Button command) {
		this.command = command;
	}

	public void run() {
		DeviceInfo.getInstance().getCommandListener().onCommand(command, new Event(command));
	}

}
