package unnamed;

import static org.junit.Assert.assertEquals;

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
		AppHarness.waitFor(LoadingScreen.class);
		AppHarness.waitFor(MainScreen.class);
		Thread.sleep(1500);
		PriceReport report = PriceStore.getInstance().getPriceReport();
		assertEquals("上海", report.getCity());
		assertEquals(false, PriceStore.getInstance().isExpired());
		assertEquals(report.getPrice93(), report.getPrice93().trim());
		ResourceManager.getInstance().setCity("北京");
	}
}
