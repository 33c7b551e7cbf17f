package unnamed;

/**
Passes a newly chosen car model on to its {@link CarInfoScreen}.
*/
public class CityListener {
	private final CarInfoScreen owner;

	public void onModelChosen(String model) {
		// The chosen model is stored on the owner and shown in its model field.
		CarInfoScreen.setCarModel(owner, model);
		CarInfoScreen.getCarModelField(owner).setText(model);
	}

	CityListener(CarInfoScreen owner) {
		this.owner = owner;
	}
}
