/*
 * Shows one PriceRow's title, address and phone on a form, with a back command and a dial command.
 * The constructor stacks a title panel above a two-column grid that addRow fills one label and
 * value pair at a time. handleCommand then reacts to the two button ids.
 */
package unnamed;

import cn.callalin.mishu.mobile.Main;

public final class AddressDetailPage extends Form {

	private PriceRow row;

	public AddressDetailPage(Screen preScreen, PriceRow row) {
		super("违章处理地址", preScreen);
		this.row = row;
		// Value cells wrap at 70% of the screen width, e.g. 168 pixels on a 240-pixel-wide screen.
		int width = (int) (DeviceInfo.getInstance().getScreenWidth() * 0.7);
		this.setLayout(new LinearLayout(2));
		FormPanel titleLabel = new FormPanel(this.row.getTitle());
		Container titlePanel = new Container(new ColumnLayout(4));
		titlePanel.addItem(titleLabel);
		CommonUtils.setAllMargin(titlePanel, 0, 10);
		CommonUtils.setAllMargin(titlePanel, 2, 5);
		// Each addRow call adds a label cell and then a value cell, so the two calls below fill
		// the two rows of this 2x2 grid in order.
		GridLayout g = new GridLayout(2, 2);
		titleLabel.getStyle().setFont(CommonUtils.loadTheme().getFont("midFont"));
		Container detailPanel = new Container(g);
		
		FormPanel addressLabel = new FormPanel("地址：");
		WrappedTextItem addressValue = new WrappedTextItem(width);
		addressValue.setText(this.row.getAddress());
		addRow(detailPanel, g, addressLabel, addressValue);
		
		FormPanel phoneLabel = new FormPanel("电话：");
		WrappedTextItem phoneValue = new WrappedTextItem(width);
		phoneValue.setText(this.row.getPhone());
		addRow(detailPanel, g, phoneLabel, phoneValue);
		CommonUtils.setAllColor(titleLabel, 0x6bc4);
		CommonUtils.setAllColor(addressLabel, 0x6bc4);
		CommonUtils.setAllColor(addressValue, 0x6bc4);
		CommonUtils.setAllColor(phoneLabel, 0x6bc4);
		// The phone value gets its own colour, unlike the other four items.
		CommonUtils.setAllColor(phoneValue, 0xff4870);
		this.addItem(titlePanel);
		this.addItem(detailPanel);
		Button button = new Button("返回", 2);
		this.addCommand(button);
		button = new Button("拨打电话", 1);
		this.addCommand(button);
		
	}

	protected void handleCommand(Button button) {
		// Id 2 is the back command and id 1 the dial command, matching the Buttons built in the
		// constructor.
		if (button.getId() == 2) {
			this.parentScreen.back();
		} else if (button.getId() == 1) {
			// Dials the phone number without its '-', while the one shown on screen keeps it.
			Main.requestURL("tel:" + row.getDialNumber());
		}
	}

	private static void addRow(Container content, GridLayout g,
			Component label, Component value) {
		GridConstraints areaLabel = GridLayout.newConstraints();
		GridConstraints areaValue = GridLayout.newConstraints();
		// Label cells get width 30 and alignment 3, value cells alignment 1.
		areaLabel.setWidth(30);
		areaLabel.setAlignment(3);
		areaValue.setAlignment(1);
		content.add(areaLabel, label);
		content.add(areaValue, value);
	}
}
