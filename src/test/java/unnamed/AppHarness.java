package unnamed;

import javax.microedition.lcdui.Canvas;

import org.microemu.app.Headless;

import stubs.ServiceStub;

import cn.callalin.mishu.mobile.Main;

/**
 * Starts the service stand-in and the MIDlet in a headless MicroEmulator once per test run, and
 * drives the app as a user does: keys, soft-key commands and text typed into the focused field.
 */
final class AppHarness {

	static ServiceStub service;

	static synchronized void start() throws Exception {
		// Once per JVM: every test class calls start, and later calls return at once.
		if (service != null) {
			return;
		}
		service = ServiceStub.start(0);
		// The app's HTTP goes through the JVM proxy settings, so every request reaches the local
		// service, whatever host it names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(service.getPort()));
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] { "--usesystemclassloader", "--propertiesjad", "src/main/jad/mishu.jad",
				"cn.callalin.mishu.mobile.Main" });
		waitFor(MainScreen.class);
		// the first start checks for updates, and the stand-in offers a newer version
		waitFor(Dialog.class);
		// Cancel rather than accept, so no download URL is requested.
		press("取消");
		waitFor(MainScreen.class);
	}

	/** Points the stand-in at a copy of its data with one text replaced, or back (null). */
	static void serviceData(String text, String replacement) throws java.io.IOException {
		if (text == null) {
			System.clearProperty("service.data");
			return;
		}
		// The copy goes under target, so the data file itself is never changed.
		java.nio.file.Path copy = java.nio.file.Paths.get("target", "service-data-test.txt");
		String data = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs", "service-data.txt")),
				"UTF-8");
		// Every occurrence is replaced. A text that is not found leaves the copy equal to the data
		// file.
		java.nio.file.Files.write(copy, data.replace(text, replacement).getBytes("UTF-8"));
		System.setProperty("service.data", copy.toString());
	}

	static Main midlet() {
		return Main.getInstance();
	}

	static Screen current() {
		return DeviceInfo.getInstance() == null ? null : DeviceInfo.getInstance().getCurrentScreen();
	}

	/** Waits until a screen of the given type is current, and returns it. */
	static Screen waitFor(Class type) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			Screen screen = current();
			if (type.isInstance(screen)) {
				// A short pause before returning, so the new screen's own setup can finish before
				// the test acts on it.
				Thread.sleep(100);
				return screen;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getName() + " shown; current: " + current());
	}

	/** Waits until the condition holds. */
	static void until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out; current: " + current());
			}
			Thread.sleep(50);
		}
	}

	/** Presses the current screen's soft-key command with this label. */
	static void press(String label) {
		Screen screen = current();
		for (int i = 0; i < screen.getCommands().size(); i++) {
			Button button = (Button) screen.getCommands().elementAt(i);
			if (button.getLabel().equals(label)) {
				// The command runs on the dispatch thread, as a real key does. settle only sleeps,
				// so the effect may come later than it.
				DeviceInfo.getInstance().invokeLater(new ClickDispatcher(null, button));
				settle();
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + screen);
	}

	static void key(final int gameAction) {
		// The screen is taken now, so the key goes to it even if another screen shows before the
		// runnable runs.
		final Screen screen = current();
		DeviceInfo.getInstance().invokeLater(new Runnable() {
			public void run() {
				screen.keyPressed(gameAction);
			}
		});
		settle();
	}

	static void fire() {
		key(Canvas.FIRE);
	}

	/** Moves the focus to the n-th focusable component of the current screen, as the keys do. */
	static void focus(int index) {
		// Twelve UP presses start the count from the top. This assumes UP stops at the first
		// component and that it is at most twelve steps away.
		for (int i = 0; i < 12; i++) {
			key(Canvas.UP);
		}
		for (int i = 0; i < index; i++) {
			key(Canvas.DOWN);
		}
	}

	/** Types the text into the focused field, as the native text box hands it back. */
	static void type(String text) {
		// The value is set directly; no native text box is opened.
		DeviceInfo.saveValue(current().getCurrentItem(), text);
		settle();
	}

	/** The text of a modal dialog's message, closing the dialog with its first command. */
	static String dismissDialog() throws InterruptedException {
		Dialog dialog = (Dialog) waitFor(Dialog.class);
		// The message is taken to be the dialog's first component.
		String text = ((TextItemBase) dialog.getComponent(0)).getText();
		press(((Button) dialog.getCommands().elementAt(0)).getLabel());
		return text;
	}

	static void settle() {
		try {
			Thread.sleep(150);
		} catch (InterruptedException ex) {
		}
	}

	/** Goes back to the main screen, dismissing dialogs on the way. */
	static MainScreen home() throws InterruptedException {
		// At most ten steps, after which waitFor fails if the main screen is still not shown.
		for (int i = 0; i < 10 && !(current() instanceof MainScreen); i++) {
			if (current() instanceof Dialog) {
				dismissDialog();
			} else if (current().parentScreen == null) {
				settle();
			} else {
				current().parentScreen.back();
				settle();
			}
		}
		return (MainScreen) waitFor(MainScreen.class);
	}
}
