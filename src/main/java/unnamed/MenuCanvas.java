/*
 * Full-screen game canvas that forwards every key, pointer, size and visibility event to static
 * DefaultPlatform handlers for its owner, and maps a list of Button objects onto LCDUI soft-key
 * commands. Command presses become ClickDispatcher tasks passed to DeviceInfo's invokeLater. The
 * one exception is when the displayable is the owner's text box: there OK saves the edited value
 * and the canvas is shown again. run and setRunning form a simple wait, in which run polls a
 * shared platform lock until setRunning(true) is called.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

final class MenuCanvas extends GameCanvas implements Runnable, CommandListener {
	
	private Command[] commands;
	
	private Graphics cachedGraphics;
	
	private boolean running;
	
	private final DefaultPlatform owner;
	
	MenuCanvas(DefaultPlatform owner) {
		// false leaves key events enabled, so keyPressed and keyReleased also receive game-action
		// keys.
		super(false);
		this.owner = owner;
	}
	
	/**
	 * Removes the previous commands before adding new ones, so repeated calls do not pile up soft
	 * keys; every element must be a Button or the cast throws.
	 */
	public final void setCommands(Vector buttons) {
		if (this.commands != null) {
			for (int i = 0; i < commands.length; i++) {
				removeCommand(this.commands[i]);
			}
		}
		
		setCommandListener(this);
		
		this.commands = new Command[buttons.size()];
		Button defaultButton = null;
		if (DeviceInfo.getInstance().getCurrentScreen() != null) {
			defaultButton = DeviceInfo.getInstance().getCurrentScreen()
					.getDefaultCommand();
		}
		for (int i = 0; i < commands.length; i++) {
			Button button = (Button) buttons.elementAt(i);
			// The screen's default button gets type BACK. The first button otherwise gets type OK,
			// and the rest are added in list order with priority i + 1.
			if (button == defaultButton) {
				commands[i] = new CommandAdapter(this, button, Command.BACK, i + 1);
			} else if (i == 0) {
				commands[i] = new CommandAdapter(this, button, Command.OK, i + 1);
			} else {
				commands[i] = new CommandAdapter(this, button, i + 1);
			}
			addCommand(commands[i]);
		}
	}
	
	/**
	 * Despite its name, run only blocks: it loops while running is false, waking on notify or
	 * every 50 ms, and returns once setRunning(true) has been called.
	 */
	public final void run() {
		while (!running) {
			synchronized (DefaultPlatform.getLock()) {
				try {
					DefaultPlatform.getLock().wait(50);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Notifies under the shared lock so a thread waiting in run rechecks the flag without waiting
	 * out the 50 ms timeout.
	 */
	public final void setRunning(boolean running) {
		this.running = running;
		synchronized (DefaultPlatform.getLock()) {
			DefaultPlatform.getLock().notify();
		}
	}
	
	/**
	 * The text box case is recognised by the displayable, not the command: any command there
	 * switches back to the canvas, and only okCommand saves the text.
	 */
	public final void commandAction(Command command, Displayable displayable) {
		if (displayable == owner.textBox) {
			DefaultPlatform.display.setCurrent(DefaultPlatform
					.getCanvas(owner));
			if (command == DefaultPlatform.okCommand) {
				DeviceInfo.saveValue(owner.editedField, owner.textBox.getString());
			}
			// Clearing textBox and releasing run ends the text-editing wait.
			owner.textBox = null;
			((MenuCanvas) DefaultPlatform.getCanvas(owner)).setRunning(true);
		} else if (command instanceof CommandAdapter) {
			// The click is handed to DeviceInfo's invokeLater instead of being handled inside this
			// callback.
			Button button = ((CommandAdapter) command).button;
			DeviceInfo.getInstance().invokeLater(
					new ClickDispatcher(this, button));
		}
	}
	
	/**
	 * GameCanvas returns a new Graphics on each call; caching keeps one instance, so clip and
	 * color settings persist between callers.
	 */
	public final Graphics getGraphics() {
		if (this.cachedGraphics == null) {
			this.cachedGraphics = super.getGraphics();
		}
		return this.cachedGraphics;
	}
	
	protected final void keyPressed(int keyCode) {
		DefaultPlatform.handleKeyPressed(owner, keyCode);
	}
	
	protected final void keyReleased(int keyCode) {
		DefaultPlatform.handleKeyReleased(owner, keyCode);
	}
	
	protected final void pointerDragged(int x, int y) {
		DefaultPlatform.handlePointerDragged(owner, x, y);
	}
	
	protected final void pointerPressed(int x, int y) {
		DefaultPlatform.handlePointerPressed(owner, x, y);
	}
	
	protected final void pointerReleased(int x, int y) {
		DefaultPlatform.handlePointerReleased(owner, x, y);
	}
	
	protected final void sizeChanged(int w, int h) {
		DefaultPlatform.handleSizeChanged(owner, w, h);
	}
	
	protected final void hideNotify() {
		DefaultPlatform.handleHideNotify(owner);
	}
	
	protected final void showNotify() {
		DefaultPlatform.handleShowNotify(owner);
	}
	
}
