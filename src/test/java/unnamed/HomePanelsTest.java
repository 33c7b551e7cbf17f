/*
 * Runs a Dispatcher on the test thread for 广州, then checks that the weather and oil-price stores
 * hold fresh data for that city.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;

public class HomePanelsTest {

	@BeforeClass
	public static void start() throws Exception {
		AppHarness.start();
	}

	@Test
	public void theDispatcherFetchesWhatExpiredForTheCityAndKeepsIt() throws Exception {
		MainScreen main = AppHarness.home();
		ResourceManager.getInstance().setCity("广州");
		new Dispatcher(main).run();
		assertFalse(WeatherStore.getInstance().isExpired());
		DayForecast today = WeatherStore.getInstance().getTodayForecast();
		assertEquals("广州", today.getCity());
		// Of the four days the service returns, the stored today forecast must carry today's date.
		assertEquals(true, CommonUtils.isSameDay(new java.util.Date(), today.getParsedDate()));
		assertEquals("广州", PriceStore.getInstance().getPriceReport().getCity());
		assertFalse(PriceStore.getInstance().isExpired());
		// Sets the city back to 北京, which the other tests start from.
		ResourceManager.getInstance().setCity("北京");
	}
}
