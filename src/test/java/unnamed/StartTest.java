package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {

	@BeforeClass
	public static void start() throws Exception {
		AppHarness.start();
	}

	@Test
	public void startShowsTheMainScreenWithTheThemeAndTheClock() throws Exception {
		MainScreen main = AppHarness.home();
		assertEquals("1.0.0", AppHarness.midlet().getCurrentVersion());
		// the theme is applied: the title bar takes its style from the "Title" entries
		assertEquals(0xFFFFFF, main.getTitleBar().getStyle().getColor());
		Thread.sleep(1500);
		assertTrue(main.getTitleBar().getText().length() > 0);
		assertTrue(main.getTitleBar().toString() != null);
	}
}
