/*
 * Drives the violation list for a saved car registered in 北京. Refreshing a known plate loads the
 * service's violations and a row opens its penalty; an unknown plate shows the service's message
 * and leaves no items.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class ViolationListTest {

	@BeforeClass
	public static void start() throws Exception {
		AppHarness.start();
	}

	/**
	 * Makes and saves the current car, taking the plate string's first character as its region.
	 */
	private static CarProfile carWithPlate(String plate) {
		CarProfile car = new CarProfile();
		car.setLocation("北京");
		car.setPlateRegion(plate.substring(0, 1));
		car.setPlateNumber(plate.substring(1));
		car.setSeries("奥迪A4L");
		CarManager.getInstance().setCurrentCar(car);
		CarManager.getInstance().save();
		return car;
	}

	@Test
	public void refreshListsTheViolationsAndARowShowsItsPenalty() throws Exception {
		// With no items the list starts with no selection, so a selection appearing later shows
		// that the refresh loaded rows.
		carWithPlate("京A12345").setItems(new Vector());
		AppHarness.home();
		AppHarness.press("违章记录");
		ListScreen screen = (ListScreen) AppHarness.waitFor(ListScreen.class);
		assertEquals(null, ListScreen.getList(screen).getSelectedItem());
		AppHarness.press("刷新");
		AppHarness.until(() -> ListScreen.getList(screen).getSelectedItem() != null);
		AppHarness.waitFor(ListScreen.class);
		ListBox list = ListScreen.getList(screen);
		// The first selected row is the first violation the service lists for this plate.
		assertEquals("2026-11-03 08:15", ((CarItem) list.getSelectedItem()).getTime());
		assertEquals(2, CarManager.getInstance().getCurrentCar().getItemCount());
		// FIRE on the selected row opens a dialog with the violation and its penalty joined by a
		// newline.
		AppHarness.fire();
		assertEquals("违章：驾驶机动车违反道路交通信号灯通行\n处罚：罚款200元 记6分", AppHarness.dismissDialog());
	}

	@Test
	public void aPlateTheServiceDoesNotKnowShowsItsMessage() throws Exception {
		carWithPlate("京Z99999");
		AppHarness.home();
		AppHarness.press("违章记录");
		AppHarness.waitFor(ListScreen.class);
		AppHarness.press("刷新");
		// The service's message for an unknown plate is shown as sent, trailing newline included,
		// and the car keeps no items.
		assertEquals("未找到车辆京Z99999的违章记录\n", AppHarness.dismissDialog());
		assertEquals(0, CarManager.getInstance().getCurrentCar().getItemCount());
	}
}
