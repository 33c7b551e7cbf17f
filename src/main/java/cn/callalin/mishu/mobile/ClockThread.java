/*
 * Background loop that, once a second, writes the formatted current time onto the displayed screen
 * when it is a Form; it blocks on Main's lock while paused and stops once Main clears its running
 * flag.
 */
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
			while (Main.isRunning(main)) {
				// The check and the wait hold the lock, so a resume cannot notify in between.
				synchronized (Main.getLock(main)) {
					if (Main.isPaused(main)) {
						Main.getLock(main).wait();
					}
				}
				sleep(1000);

				Screen screen = DeviceInfo.getInstance().getCurrentScreen();
				String timeString = CommonUtils.formatTime(new Date());
				Form form;
				if (screen != null && screen instanceof Form) {
					form = (Form) screen;
					form.setTime(timeString);
				}
			}
		} catch (Exception e) {
			// Any exception, including an interrupt during sleep or wait, ends the loop for good.
			e.printStackTrace();
		}
	}

}
