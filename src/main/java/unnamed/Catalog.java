/*
 * Holds an item list, a city name and a loaded flag.
 */
package unnamed;

import java.util.Vector;

public final class Catalog {
	public Vector items;

	public String city;

	public boolean loaded;
}
