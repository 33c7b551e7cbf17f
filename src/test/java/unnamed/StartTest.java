/*
 * Checks the state after start: the MIDlet version, the themed title bar and its clock. It also
 * checks that pausing and resuming the MIDlet keep the same screen current.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {

	@BeforeClass
	public static void start() throws Exception {
		AppHarness.start();
	}

	@Test
	public void startShowsTheMainScreenWithTheThemeAndTheClock() throws Exception {
		MainScreen main = AppHarness.home();
		// The harness starts the MIDlet with the mishu.jad properties, and this is the version it
		// reports.
		assertEquals("1.0.0", AppHarness.midlet().getCurrentVersion());
		// the theme is applied: the title bar takes its style from the "Title" entries
		assertEquals(0xFFFFFF, main.getTitleBar().getStyle().getColor());
		// Waiting over a second lets the title-bar clock fill its time field, which is then read
		// by reflection as HH:mm.
		Thread.sleep(1200);
		java.lang.reflect.Field clock = TitleBar.class.getDeclaredField("time");
		clock.setAccessible(true);
		assertTrue(((String) clock.get(main.getTitleBar())).matches("\\d\\d:\\d\\d"));
	}

	@Test
	public void pauseAndResumeShowTheSameScreen() throws Exception {
		AppHarness.home();
		AppHarness.press("推荐好友");
		Screen form = AppHarness.waitFor(SmsForm.class);
		MIDletBridge.getMIDletAccess().pauseApp();
		MIDletBridge.getMIDletAccess().startApp();
		AppHarness.settle();
		// The same form instance, not a rebuilt one, must be current after resuming.
		assertSame(form, AppHarness.current());
	}
}
