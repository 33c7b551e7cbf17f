package unnamed;

/**
Passes a newly chosen city on to its {@link CarInfoScreen}.
*/
public class CityListener {
	private final CarInfoScreen owner;

	public void onCityChanged(String newCity) {
		// The chosen city is stored on the owner and shown in its model field.
		CarInfoScreen.setCarModel(owner, newCity);
		CarInfoScreen.getCarModelField(owner).setText(newCity);
	}

	CityListener(CarInfoScreen owner) {
		this.owner = owner;
	}
}
