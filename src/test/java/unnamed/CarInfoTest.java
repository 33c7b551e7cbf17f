/*
 * Drives the car form with emulated keys to check its save-time checks and the violations loaded
 * after a save. It also checks directly how a car's restriction follows today's stored forecast.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class CarInfoTest {

	@BeforeClass
	public static void start() throws Exception {
		AppHarness.start();
	}

	@Test
	public void savingACarForACityWithAnEngineRuleChecksTheFieldsThenReloadsItsViolations() throws Exception {
		// With no current car, the car read back at the end can only be the one this form saved.
		CarManager.getInstance().setCurrentCar(null);
		AppHarness.home();
		AppHarness.press("车辆信息");
		AppHarness.waitFor(CarInfoScreen.class);
		// the city: 上海 asks for a six-digit engine number
		AppHarness.focus(1);
		AppHarness.fire();
		AppHarness.waitFor(CityPickerScreen.class);
		// One DOWN from the first entry of the city list lands on 上海.
		AppHarness.key(javax.microedition.lcdui.Canvas.DOWN);
		AppHarness.fire();
		AppHarness.waitFor(CarInfoScreen.class);
		AppHarness.focus(3);
		AppHarness.type("A1234");
		// The model is checked before the plate, so a five-character plate still fails on the
		// missing model.
		AppHarness.press("保存");
		assertEquals("车型不能为空！", AppHarness.dismissDialog());
		// the model: the first brand, then its first type
		AppHarness.focus(0);
		AppHarness.fire();
		AppHarness.waitFor(CarModelPage.class);
		AppHarness.fire();
		AppHarness.settle();
		AppHarness.fire();
		AppHarness.waitFor(CarInfoScreen.class);
		// With a model set, the plate A1234 typed earlier now fails the six-character check.
		AppHarness.press("保存");
		assertEquals("车牌号必须输入六位！", AppHarness.dismissDialog());
		AppHarness.focus(3);
		AppHarness.type("A12345");
		AppHarness.focus(4);
		// Three digits fail the city's engine length of 6. The next save, with six digits, passes
		// and returns to the main screen.
		AppHarness.type("123");
		AppHarness.press("保存");
		assertEquals("请输入6位发动机号！", AppHarness.dismissDialog());
		AppHarness.focus(4);
		AppHarness.type("123456");
		AppHarness.press("保存");
		AppHarness.waitFor(MainScreen.class);
		CarProfile car = CarManager.getInstance().getCurrentCar();
		// The region 京 was never typed: the form's own region is joined to the six typed
		// characters.
		assertEquals("京A12345", car.getFullPlate());
		assertEquals("上海", car.getLocation());
		assertEquals("123456", car.getEngineNumber());
		assertTrue(car.getSeries().length() > 0);
		// the stand-in knows two violations of this plate
		assertEquals(2, car.getItemCount());
	}

	@Test
	public void aPlateEnteredAfterARestrictionCheckOnABlankOneIsCheckedAgain() {
		// Stores a forecast for today that restricts tails 1 and 6, then asks about a car that has
		// no plate yet.
		DayForecast today = new DayForecast();
		today.setDate(java.time.LocalDate.now().toString());
		today.setRestriction("限行尾号: 1和6");
		java.util.Vector days = new java.util.Vector();
		days.addElement(today);
		WeatherStore.getInstance().update(days, "天津");
		CarProfile car = new CarProfile();
		// A blank plate is not restricted. Once plate B54321, ending in 1, is set, the answer must
		// be worked out again and become true.
		assertFalse(car.isRestrictedToday());
		car.setPlateNumber("B54321");
		assertTrue(car.isRestrictedToday());
	}
}
