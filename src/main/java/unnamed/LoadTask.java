package unnamed;

import java.io.IOException;
import java.util.Vector;

/**
 * Loads the profile's results, stores them and posts a UI refresh.
 */
final class LoadTask extends ActionBase {

	private final ListScreen owner;

	LoadTask(ListScreen owner) {
		this.owner = owner;
	}

	public void onAction(ActionEvent e) throws IOException {
		long startTime = System.currentTimeMillis();
		CarProfile profile = CarManager.getInstance().getCurrentCar();
		final ResultHolder result = Event.queryTraffic(profile);
		// Waits until at least 2000 ms have passed since startTime, so the loading state stays visible.
		MainScreen.sleepAtLeast(startTime, 2000L);
		profile.setChecked(result.isChecked());
		if (result.isChecked()) {
			profile.setItems(result.getItems());
		} else {
			// On failure a non-blank message clears the stored items. Otherwise the result keeps the
			// old items for display.
			if (!CommonUtils.isBlank(result.getMessage())) {
				profile.setItems(new Vector());
			} else {
				result.setItems(profile.getItems());
			}
			profile.setMessage(result.getMessage());
		}
		CarManager.getInstance().save();
		DeviceInfo.getInstance().invokeLater(new ShowResultTask(this, result));

	}

	static ListScreen getOwner(LoadTask task) {
		return task.owner;
	}

}
