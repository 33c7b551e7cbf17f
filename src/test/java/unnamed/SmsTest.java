/*
 * Sends the recommendation SMS through the form and reads the line the emulator logged. An empty
 * number is refused, then the typed number receives the preset text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class SmsTest {

	@BeforeClass
	public static void start() throws Exception {
		AppHarness.start();
	}

	@Test
	public void recommendingTheAppSendsThePresetTextToTheNumberTyped() throws Exception {
		File log = new File(System.getProperty("sms.log", "target/sms-sent.txt"));
		// The log is deleted first, so the single line found must come from this send.
		log.delete();
		AppHarness.home();
		AppHarness.press("推荐好友");
		AppHarness.waitFor(SmsForm.class);
		AppHarness.press("发送");
		assertEquals("接收人号码不能为空！", AppHarness.dismissDialog());
		AppHarness.focus(0);
		AppHarness.type("13800138000");
		AppHarness.press("发送");
		assertEquals("短信发送成功！", AppHarness.dismissDialog());
		AppHarness.waitFor(MainScreen.class);
		List<String> sent = Files.readAllLines(log.toPath(), StandardCharsets.UTF_8);
		assertEquals(1, sent.size());
		assertTrue(sent.get(0).startsWith("sms://13800138000\t用司机秘书，有车一族更省心"));
	}
}
