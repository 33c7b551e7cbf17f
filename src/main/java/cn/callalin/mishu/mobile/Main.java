/*
 * MIDlet entry point: the first startApp shows a splash, runs theme setup and the main screen on a
 * worker thread, and starts the clock thread, while later calls resume from a pause. The paused
 * and running flags and the lock are shared with ClockThread through static accessors, so pausing
 * parks the clock and destroying ends it.
 */
package cn.callalin.mishu.mobile;

import java.util.Hashtable;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Border;
import unnamed.CommonUtils;
import unnamed.DeviceInfo;
import unnamed.MainScreen;
import unnamed.ResourceFile;
import unnamed.ResourceManager;
import unnamed.Screen;
import unnamed.SoftKeyLabels;
import unnamed.TextPanel;
import unnamed.ThemeManager;

public class Main extends MIDlet implements Runnable {
	private volatile boolean running = true;
	private static Main instance;
	private Screen pausedScreen;
	private Thread clockThread;
	private volatile boolean paused;
	private final Object lock = new Object();

	public Main() {

	}

	protected void startApp() {
		// The paused flag tells a resume apart from the first start; only pauseApp sets it.
		if (paused) {
			paused = false;
			synchronized (lock) {
				lock.notifyAll();
			}

			// Reshows the screen that pauseApp recorded.
			if (pausedScreen != null) {
				pausedScreen.show();
			}
		} else {
			// Set before the worker starts so requestURL and getCurrentVersion can reach this
			// MIDlet.
			instance = this;
			Display.getDisplay(this).setCurrent(new SplashCanvas());
			new Thread(this).start();
			
			clockThread = new ClockThread(this);
			clockThread.start();
		}
	}

	public static Main getInstance() {
		return instance;
	}

	public void run() {
		try {
			DeviceInfo.init(this);
			DeviceInfo.getInstance().setLevel(1);
			ResourceFile resourceFile = CommonUtils.loadTheme();
			String currentLocale = resourceFile.getLocales()[0];
			// Overrides go into the first locale's theme table before the whole table is applied.
			Hashtable themeTable = resourceFile.getTable(currentLocale);
			themeTable.put("@menuPrefSizeBool", "true");
			themeTable.put("TextArea.border", Border.create(1, 0xADCAEF));
	        themeTable.put("TextArea.sel#border", Border.create(1, 0xFF9900));
			themeTable.put("Button.border", Border.create(8, 8, 0xA9C9EB));
			themeTable.put("Button.sel#border", Border.create(8, 8, 0xFF9900));
	        themeTable.put("Button.press#border", Border.create(8, 8, 0xFF9900));
	        themeTable.put("SoftButton.bgType", new Byte((byte) 4));
	        
	        ThemeManager.getInstance().apply(themeTable);
	        ThemeManager.getInstance().setLocale(resourceFile.getString("localize", "zh"));
	        
	        TextPanel.setDefaultChar('国');
	        
	        SoftKeyLabels.setLeft("全屏输入");
	        SoftKeyLabels.setRight("清除");
	        
	        ThemeManager.getInstance().getSettings().setDisplayRestriction(true);
		} catch (Throwable t) {
			t.printStackTrace();
			CommonUtils.showAlert(t.getMessage());
		}
		
		MainScreen mainScreen = new MainScreen(this);
		mainScreen.show();
	}

	protected void pauseApp() {
		pausedScreen = DeviceInfo.getInstance().getCurrentScreen();
		paused = true;
	}

	protected void destroyApp(boolean unconditional) {
		ResourceManager.getInstance().release();
		// Ends the clock thread's loop after its current sleep, waking it if it waits while paused.
		running = false;
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	/** Ends the MIDlet as the host would. */
	public void exit() {
		// notifyDestroyed does not call destroyApp, so cleanup runs first here.
		destroyApp(true);
		notifyDestroyed();
	}

	public String getCurrentVersion() {
		String version = null;
		try {
			version = instance.getAppProperty("MIDlet-Version");
		} catch (Exception ex) {
			ex.printStackTrace();
			// Used when the property read throws, for example while instance is still null.
			version = "0.0.0";
		}
		return version;
	}
	
	public static void requestURL(String url) {
		try {
			// Does nothing before the first startApp has set instance.
			if (instance != null) {
				instance.platformRequest(url);
			}
		} catch (ConnectionNotFoundException e) {
			CommonUtils.showAlert("请求URL：[" + url + "]出现错误:" + e.getMessage());
		}
	}

	/**
	 * These accessors let ClockThread read this MIDlet's private flags and lock.
	 */
	static boolean isRunning(Main main) {
		return main.running;
	}

	static boolean isPaused(Main main) {
		return main.paused;
	}

	static Object getLock(Main main) {
		return main.lock;
	}
}
