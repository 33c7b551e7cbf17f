package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Holds the current car, persisted through PersistentRecord under "car.db". A null car means
 * none has been entered yet.
 */
public final class CarManager extends PersistentRecord {

	private static CarManager instance;

	private CarProfile currentCar;

	/**
	 * Synchronized so two threads cannot both create and load an instance.
	 */
	public static synchronized CarManager getInstance() {
		if (instance == null) {
			instance = new CarManager();
			// Loaded before it is returned, so the first caller already sees the saved car.
			instance.load();
		}
		return instance;
	}

	private CarManager() {
	}

	public final CarProfile getCurrentCar() {
		return currentCar;
	}

	/**
	 * Not saved until save is called.
	 */
	public final void setCurrentCar(CarProfile car) {
		currentCar = car;
	}

	/**
	 * A presence flag, then the car in CarProfile's stream form.
	 */
	protected final void readFrom(DataInputStream in) throws IOException {
		// A false flag leaves currentCar null, meaning no car entered.
		if (in.readBoolean()) {
			CarProfile car = new CarProfile();
			car.read(in);
			currentCar = car;
		}
	}

	protected final void writeTo(DataOutputStream out) throws IOException {
		// The flag is written even for null, so readFrom knows whether a car follows.
		out.writeBoolean(currentCar != null);
		if (currentCar != null) {
			currentCar.write(out);
		}
	}

	protected final String getFileName() {
		return "car.db";
	}
}
