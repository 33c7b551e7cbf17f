/*
 * Lists PriceRow addresses with a back command and a view command; viewing opens an
 * AddressDetailPage for the selected row, with this page as its previous screen. The static access
 * methods let other classes in the package reach the private list and openDetail.
 */
package unnamed;

import java.util.Vector;

public final class ViolationAddressPage extends Form {

	private ListBox addressList;

	private Vector addresses;

	public ViolationAddressPage(Screen preScreen, Vector addresses) {
		super("违章处理地址", preScreen);
		this.addresses = addresses;
		this.addressList = new ListBox(this.addresses);
		// The list starts on its first entry.
		this.addressList.setSelectedIndex(0);
		this.addressList.setRenderer(new PriceItemRenderer(this));
		this.addressList.setListener(new AddressListListener(this));
		this.setLayout(new BorderLayout());
		this.add("Center", this.addressList);
// 返回
		Button button = new Button("返回", 2);
		this.addCommand(button);
// 查看
		button = new Button("查看", 1);
		this.addCommand(button);
	}

	/**
	 * Does nothing when no row is selected, as with an empty list.
	 */
	private void openDetail() {
		PriceRow row = (PriceRow) this.addressList.getSelectedItem();
		if (row != null) {
				AddressDetailPage page = new AddressDetailPage(this, row);
				page.show();
		}
	}

	protected void handleCommand(Button button) {
		if (button.getId() == 2) {
			this.parentScreen.back();
		} else if (button.getId() == 1) {
			openDetail();
		}
	}

	static void accessOpenDetail(ViolationAddressPage page) {
		page.openDetail();
	}

	static ListBox accessAddressList(ViolationAddressPage page) {
		return page.addressList;
	}

}
