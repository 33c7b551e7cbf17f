package cn.callalin.mishu.mobile;

import java.util.Date;

import unnamed.CommonUtils;
import unnamed.DeviceInfo;
import unnamed.Form;
import unnamed.Screen;

final class ClockThread extends Thread {

	private final Main main;

	ClockThread(Main main) {
		this.main = main;
	}

	public final void run() {
		try {
			// Ticks about once a second until destroyApp clears the running flag.
			while ((Main.isRunning(main))) {
				// The check and the wait are not atomic, so a resume that happens in between can
				// leave this thread waiting until the next notify.
				if ((Main.isPaused(main))) {
					synchronized (Main.getLock(main)) {
						Main.getLock(main).wait();
					}
				}
				sleep(1000);

				Screen screen = DeviceInfo.getInstance().getCurrentScreen();
				String timeString = CommonUtils.formatTime(new Date());
				Form form;
				// Only Form screens carry a clock; any other screen is skipped for this tick.
				if (screen != null && screen instanceof Form) {
					form = (Form) screen;
					form.setTime(timeString);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
