/*
 * Fetches a city name over HTTP and waits until at least 1500 ms have passed since the start. It
 * then posts a task-finished notice for the listener and either shows a failure alert or asks the
 * user to confirm before handing the city to the screen's listener.
 */
package unnamed;

import java.io.IOException;

final class CityLocator extends BackgroundTask {

	private final CityPickerScreen screen;

	CityLocator(CityPickerScreen screen) {
		this.screen = screen;
	}

	public final void locate(TaskListener listener) throws IOException {
		long startTime = System.currentTimeMillis();
		String city = HttpFetcher.fetch("service.example", "/ip.ashx");
		MainScreen.sleepAtLeast(startTime, 1500);
		DeviceInfo.getInstance().invokeLater(new TaskFinishedNotifier(this, listener));
		// A blank reply or one longer than four characters counts as a failed lookup.
		if (CommonUtils.isBlank(city) || city.length() > 4) {
			CommonUtils.showAlert("定位失败！");
		}
		else {
			boolean confirmed = CommonUtils.confirmDialog("当前定位城市为:" + city + ",确定吗？");
			if (confirmed && CityPickerScreen.getCityListener(screen) != null) {
				CityPickerScreen.getCityListener(screen).onCityChanged(city);
				CityPickerScreen.getScreen(screen).refresh();
			}
		}
	}
}
