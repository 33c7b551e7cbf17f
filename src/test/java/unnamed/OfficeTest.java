/*
 * Checks the traffic-office list and its detail page through the emulated screens. It also checks
 * the height of a wrapped text item narrower than one character and that a city without an office
 * file lists nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class OfficeTest {

	@BeforeClass
	public static void start() throws Exception {
		AppHarness.start();
	}

	@Test
	public void confirmingAnOfficeShowsItsDetail() throws Exception {
		CarManager.getInstance().setCurrentCar(null);
		ResourceManager.getInstance().setCity("北京");
		AppHarness.home();
		AppHarness.press("交管局");
		ViolationAddressPage page = (ViolationAddressPage) AppHarness.waitFor(ViolationAddressPage.class);
		// The selected row is read before 查看 is pressed, so the detail page can be compared with
		// it.
		PriceRow office = (PriceRow) ViolationAddressPage.accessAddressList(page).getSelectedItem();
		AppHarness.press("查看");
		AddressDetailPage detail = (AddressDetailPage) AppHarness.waitFor(AddressDetailPage.class);
		Container title = (Container) detail.getComponent(0);
		assertEquals(office.getTitle(), ((TextItemBase) title.getComponent(0)).getText());
		// In the second container, components 1 and 3 hold the address and the phone values.
		Container rows = (Container) detail.getComponent(1);
		assertEquals(office.getAddress(), ((TextItemBase) rows.getComponent(1)).getText());
		assertEquals(office.getPhone(), ((TextItemBase) rows.getComponent(3)).getText());
		AppHarness.press("返回");
		AppHarness.waitFor(ViolationAddressPage.class);
	}

	/**
	 * The timeout fails the test if wrapping into a line narrower than one character does not
	 * finish.
	 */
	@Test(timeout = 10000)
	public void aDetailLineNarrowerThanOneCharacterHoldsOneCharacterALine() {
		WrappedTextItem value = new WrappedTextItem(4);
		value.setText("闵行区");
		MessageData style = value.getStyle();
		// Three characters give three lines, each the font height plus 2, plus paddings 0 and 2. A
		// 12-pixel font with 2-pixel paddings gives 3*14+4 = 46.
		assertEquals(3 * (2 + style.getFont().getHeight()) + style.getPadding(0) + style.getPadding(2),
				value.calcPreferredSize().getHeight());
	}

	@Test
	public void aCityWithNoOfficeFileListsNothing() {
		assertEquals(0, TextDataLoader.getOffices("天津").size());
	}
}
