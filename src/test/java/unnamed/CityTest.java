/*
 * Checks the city picker: locating through the service's IP lookup and confirming the result, a
 * lookup answer too long to accept, and choosing a city inside a province. After each test, the
 * service data and the city are set back to 北京.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class CityTest {

	@BeforeClass
	public static void start() throws Exception {
		AppHarness.start();
	}

	@After
	public void restoreData() throws Exception {
		AppHarness.serviceData(null, null);
		ResourceManager.getInstance().setCity("北京");
	}

	@Test
	public void locatingAsksToConfirmTheCityAndTakesIt() throws Exception {
		// Starting from 上海 makes taking the located 北京 a visible change.
		ResourceManager.getInstance().setCity("上海");
		AppHarness.home();
		AppHarness.press("选择城市");
		AppHarness.waitFor(CityPickerScreen.class);
		AppHarness.press("定位");
		// dismissDialog presses the first command, and the check that follows shows this accepts
		// the located city.
		assertEquals("当前定位城市为:北京,确定吗？", AppHarness.dismissDialog());
		AppHarness.waitFor(MainScreen.class);
		assertEquals("北京", ResourceManager.getInstance().getCity());
	}

	@Test
	public void anAnswerLongerThanFourCharactersFailsTheLookup() throws Exception {
		// The IP answer becomes a six-character name, which the lookup rejects with a failure
		// dialog.
		AppHarness.serviceData("ip|北京", "ip|黑龙江哈尔滨");
		AppHarness.home();
		AppHarness.press("选择城市");
		AppHarness.waitFor(CityPickerScreen.class);
		AppHarness.press("定位");
		assertEquals("定位失败！", AppHarness.dismissDialog());
		AppHarness.waitFor(CityPickerScreen.class);
	}

	@Test
	public void choosingACityOfAProvinceOpensItsCitiesFirst() throws Exception {
		AppHarness.home();
		AppHarness.press("选择城市");
		AppHarness.waitFor(CityPickerScreen.class);
		// 广东 is the fifth entry and holds several cities
		for (int i = 0; i < 4; i++) {
			AppHarness.key(javax.microedition.lcdui.Canvas.DOWN);
		}
		AppHarness.fire();
		// The FIRE above opens 广东's cities; DOWN and FIRE then choose its second city, 深圳.
		AppHarness.key(javax.microedition.lcdui.Canvas.DOWN);
		AppHarness.fire();
		AppHarness.waitFor(MainScreen.class);
		assertEquals("深圳", ResourceManager.getInstance().getCity());
	}
}
