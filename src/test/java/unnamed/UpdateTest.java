/*
 * Runs UpdateManager against the service's update records. A forced check offers 1.2.0 and keeps
 * its URL and time, an equal version reports being current, and an unforced check soon after a
 * stored answer shows nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class UpdateTest {

	@BeforeClass
	public static void start() throws Exception {
		AppHarness.start();
	}

	@After
	public void restoreData() throws Exception {
		AppHarness.serviceData(null, null);
	}

	@Test
	public void checkingNowOffersTheNewerVersionAndKeepsItsUrl() throws Exception {
		long before = System.currentTimeMillis();
		AppHarness.home();
		AppHarness.press("检查更新");
		// The confirm dialog shows the title and the note joined by a newline.
		assertEquals("司机秘书 1.2.0\n新增城市油价，修正天气显示", AppHarness.dismissDialog());
		// A new UpdateStore reads what the check saved, so the URL and time are checked as kept,
		// not as held in memory.
		UpdateStore store = new UpdateStore();
		assertEquals("http://service.example/download/mishu.jad", store.getDownloadUrl());
		assertTrue(store.getLastUpdate() >= before);
	}

	@Test
	public void theSameVersionIsNotOffered() throws Exception {
		AppHarness.serviceData("update|version|1.2.0", "update|version|1.0.0");
		AppHarness.home();
		AppHarness.press("检查更新");
		assertEquals("当前已是最新版本！", AppHarness.dismissDialog());
	}

	@Test
	public void aCheckWithinTheWeekAsksNothing() throws Exception {
		// Even with 9.0.0 offered, the answer stored by earlier checks is under a week old, so
		// nothing is fetched or shown.
		AppHarness.serviceData("update|version|1.2.0", "update|version|9.0.0");
		AppHarness.home();
		// The check runs on its own thread because it blocks on the network and on dialogs; a
		// dialog would keep it alive past the join and fail the test.
		Thread check = new Thread(new Runnable() {
			public void run() {
				UpdateManager.checkUpdateNow(UpdateManager.getInstance(), false);
			}
		});
		check.start();
		check.join(5000);
		assertTrue(!check.isAlive());
		assertTrue(AppHarness.current() instanceof MainScreen);
	}
}
