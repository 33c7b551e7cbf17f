/*
 * Drives the 刷新油价 command against the service. A good answer stores 上海's prices, a failing answer
 * shows an error dialog, and cancelling the loading screen returns to the main screen with no
 * dialog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class OilPriceTest {

	@BeforeClass
	public static void start() throws Exception {
		AppHarness.start();
	}

	@Test
	public void refreshingTheOilPriceStoresTheCitysPrices() throws Exception {
		ResourceManager.getInstance().setCity("上海");
		AppHarness.home();
		AppHarness.press("刷新油价");
		// The refresh finishes on another thread, so the test waits for the store to turn fresh
		// before reading it.
		AppHarness.until(() -> !PriceStore.getInstance().isExpired());
		AppHarness.waitFor(MainScreen.class);
		PriceReport report = PriceStore.getInstance().getPriceReport();
		assertEquals("上海", report.getCity());
		assertEquals(false, PriceStore.getInstance().isExpired());
		// The stored price has no surrounding whitespace.
		assertEquals(report.getPrice93(), report.getPrice93().trim());
		ResourceManager.getInstance().setCity("北京");
	}

	@Test
	public void aFailedRefreshShowsItsErrorAndACancelledOneShowsNothing() throws Exception {
		AppHarness.home();
		// Cutting 北京's oil record down to its city makes the service answer with an error status,
		// so the refresh fails.
		AppHarness.serviceData("oil|北京|0|7.52", "oil|北京");
		try {
			AppHarness.press("刷新油价");
			Dialog error = (Dialog) AppHarness.waitFor(Dialog.class);
			assertTrue(((TextItemBase) error.getComponent(0)).getText().length() > 0);
			AppHarness.dismissDialog();
			AppHarness.waitFor(MainScreen.class);
			AppHarness.serviceData(null, null);
			AppHarness.press("刷新油价");
			AppHarness.waitFor(LoadingScreen.class);
			AppHarness.press("取消");
			// The two seconds give a late answer time to show a dialog if cancelling had not
			// dropped it.
			Thread.sleep(2000);
			assertTrue(AppHarness.current() instanceof MainScreen);
		} finally {
			AppHarness.serviceData(null, null);
		}
	}
}
