package unnamed;

import java.io.IOException;
import java.util.Vector;

/**
 * Queries the violations of the car just saved and puts them on the main screen's car panel.
 */
final class ReloadTask extends WorkTask {

	private final CarInfoScreen screen;
	private final boolean isNew;

	ReloadTask(CarInfoScreen screen, boolean isNew) {
		this.screen = screen;
		this.isNew = isNew;
	}

	public final void execute(LoadingScreen loading) throws IOException {
		CarProfile car = CarManager.getInstance().getCurrentCar();
		ResultHolder result = Event.queryTraffic(car);
		car.setChecked(result.isChecked());
		if (result.isChecked()) {
			car.setItems(result.getItems());
		} else {
			car.setItems(new Vector());
			car.setMessage(result.getMessage());
		}
		// Saved before the check below, so the cleared item list and the message are stored even
		// when the query fails.
		CarManager.getInstance().save();
		// An unchecked result with a blank message ends quietly; only a message becomes an
		// IOException.
		if (!result.isChecked() && !CommonUtils.isBlank(result.getMessage())) {
			throw new IOException(result.getMessage());
		}
	}
}
