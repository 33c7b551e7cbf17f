package unnamed;

/**
 * Takes a chosen city: for the car screen it is the car's city, for the main screen the city
 * of the weather and oil prices.
 */
final class CityNameListener {

	private CarInfoScreen carScreen;
	private MainScreen mainScreen;

	CityNameListener(CarInfoScreen carScreen) {
		this.carScreen = carScreen;
	}

	CityNameListener(MainScreen mainScreen) {
		this.mainScreen = mainScreen;
	}

	/**
	 * Exactly one of the two screens is set, chosen by the constructor used.
	 */
	final void onCityChanged(final String city) {
		if (carScreen != null) {
			// the car screen's rows change: on the dispatch thread, which paints them
			DeviceInfo.getInstance().invokeLater(new Runnable() {
				public void run() {
					CarInfoScreen.setCityName(carScreen, city);
					CarInfoScreen.getOfficeButton(carScreen).setText(city);
					CarInfoScreen.rebuildFieldsOf(carScreen);
				}
			});
		} else {
			// For the main screen the change runs on the calling thread, not through the queue.
			ResourceManager.getInstance().setCity(city);
			mainScreen.cityChanged();
		}
	}
}
