/*
 * Checks, mostly without going through the screens, the rules other code depends on. Starting the
 * harness first means the MIDlet runs, so version comparisons use its 1.0.0 and the stores have a
 * record store to use.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the jobs rest on: request signature, version comparison, kept stores, grid cells. */
public class RulesTest {

	@BeforeClass
	public static void start() throws Exception {
		AppHarness.start();
	}

	@Test
	public void theSignatureIsTheMd5OfTheRequest() throws Exception {
		// These are the well-known MD5 hex digests of the empty string and "abc", so sign adds
		// nothing to its input before hashing.
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", SignUtils.sign(""));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", SignUtils.sign("abc"));
		// A real request path also gives the 32 hex characters of an MD5 digest.
		assertEquals(32, SignUtils.sign("/traffic.ashx?city=%E5%8C%97YOUR_SIGN_SECRET").length());
	}

	private static UpdateInfo offered(int major, int minor, int patch, String channel) {
		// Only the version and channel are set, since isOutdated compares them with the running
		// MIDlet's version.
		UpdateInfo info = new UpdateInfo();
		info.majorVersion = major;
		info.minorVersion = minor;
		info.patchVersion = patch;
		info.channel = channel;
		return info;
	}

	@Test
	public void onlyAHigherVersionIsOutdatingAndNeverOnChannel0K() {
		// the MIDlet is 1.0.0
		assertTrue(offered(1, 0, 1, "default").isOutdated());
		// The parts are compared in order: 1.1.0 is newer than 1.0.0, and 0.9.9 is not newer even
		// though its later parts are higher.
		assertTrue(offered(1, 1, 0, "default").isOutdated());
		assertTrue(offered(2, 0, 0, "default").isOutdated());
		assertFalse(offered(1, 0, 0, "default").isOutdated());
		assertFalse(offered(0, 9, 9, "default").isOutdated());
		// Channel 0K is never offered an update, even for a higher major version.
		assertFalse(offered(2, 0, 0, "0K").isOutdated());
	}

	@Test
	public void theCarAndThePricesAreReadBackAfterARestart() throws Exception {
		CarProfile car = new CarProfile();
		car.setPlateRegion("沪");
		car.setPlateNumber("B54321");
		CarItem item = new CarItem();
		item.setTime("2026-11-12 09:30");
		item.setPenalty("罚款200元 记3分");
		Vector items = new Vector();
		items.addElement(item);
		car.setItems(items);
		CarManager.getInstance().setCurrentCar(car);
		// Only the car store is saved explicitly, so PriceStore.update must persist on its own for
		// the price to come back.
		CarManager.getInstance().save();
		PriceReport report = new PriceReport();
		report.setCity("南京");
		report.setPrice93("7.50");
		PriceStore.getInstance().update(report, "南京");
		// Dropping both singletons makes getInstance build new stores that read what was saved.
		forget(CarManager.class);
		forget(PriceStore.class);

		CarProfile read = CarManager.getInstance().getCurrentCar();
		// The car read back must equal the saved one, keep its item's penalty, and not count as
		// expired when it was saved just now.
		assertEquals(car, read);
		assertEquals("沪B54321", read.getFullPlate());
		assertEquals("罚款200元 记3分", ((CarItem) read.getItems().elementAt(0)).getPenalty());
		assertFalse(read.isExpired());
		assertEquals("7.50", PriceStore.getInstance().getPriceReport().getPrice93());
		assertEquals("南京", PriceStore.getInstance().getPriceReport().getCity());
	}

	/** Drops a store's instance, as a restart does, so the next use reads the record store. */
	private static void forget(Class store) throws Exception {
		// The store class needs a static field named exactly instance; setAccessible lets the test
		// clear it whatever its access.
		java.lang.reflect.Field instance = store.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void everyDataFileOfTheBundleParses() {
		assertTrue(TextDataLoader.getProvinces().size() >= 31);
		assertTrue(TextDataLoader.getBrandNames().size() > 0);
		assertTrue(TextDataLoader.getBrandTypes("奥迪").size() > 0);
		assertTrue(TextDataLoader.getWeizhangCities().size() > 0);
		assertTrue(TextDataLoader.getWeatherCities().size() > 0);
		assertEquals("2", TextDataLoader.getWeatherIds().get("阴"));
		assertEquals(6, TextDataLoader.getValidationRule("上海").getEngineLength());
		String[] cities = { "北京", "大连", "南京", "宁波", "上海", "石家庄" };
		for (int i = 0; i < cities.length; i++) {
			// Each listed city's first office must give its dial number without a '-'.
			PriceRow office = (PriceRow) TextDataLoader.getOffices(cities[i]).elementAt(0);
			assertEquals(-1, office.getDialNumber().indexOf('-'));
		}
	}

	@Test
	public void aGridCellsWidthShareSizesTheFirstColumn() {
		GridLayout grid = new GridLayout(1, 2);
		Container row = new Container(grid);
		GridConstraints label = GridLayout.newConstraints();
		// The width acts as a share of the row: 30 of a 200-wide row gives 60, margins included,
		// to the first column.
		label.setWidth(30);
		FormPanel first = new FormPanel("时间：");
		FormPanel second = new FormPanel("2026-11-03");
		row.add(label, first);
		row.add(GridLayout.newConstraints(), second);
		row.setWidth(200);
		row.setHeight(20);
		row.layoutContainer();
		// The first column's 60 is the cell's width plus margins 1 and 3, and the second cell
		// starts at that edge once its margin 1 is taken off.
		assertEquals(60, first.getWidth() + first.getStyle().getMargin(1) + first.getStyle().getMargin(3));
		assertEquals(60, second.getX() - second.getStyle().getMargin(1));
	}
}
