package unnamed;

import cn.callalin.mishu.mobile.Main;

/**
 * Shows the title, address and phone of one row, with a command to call the number.
 */
public final class AddressDetailPage extends Form {

	private PriceRow row;

	public AddressDetailPage(Screen preScreen, PriceRow row) {
		super("违章处理地址", preScreen);
		this.row = row;
		// Text wraps at 70% of the screen width, for example 168 px on a 240 px screen.
		int width = (int) (DeviceInfo.getInstance().getScreenWidth() * 0.7);
		Component2 all = null;
		Component2 js = null;
		this.setLayout(new LinearLayout(2));
		FormPanel titlePd = new FormPanel(this.row.getTitle());
		all = new Component2(new ColumnLayout(4));
		all.addItem(titlePd);
		CommonUtils.setAllRange(all, 0, 10);
		CommonUtils.setAllRange(all, 2, 5);
		GridLayout g = new GridLayout(2, 2);
		titlePd.getStyle().setFont(CommonUtils.loadTheme().getFont("midFont"));
		js = new Component2(g);
		
		FormPanel r7Label = new FormPanel("地址：");
		WrappedTextItem r7Value = new WrappedTextItem(width);
		r7Value.setText(this.row.getPrice90());
		addRow(js, g, r7Label, r7Value);
		
		FormPanel r9Label = new FormPanel("电话：");
		WrappedTextItem r9Value = new WrappedTextItem(width);
		r9Value.setText(this.row.getPrice97());
		addRow(js, g, r9Label, r9Value);
		CommonUtils.clearAllEntries(titlePd, 0x6bc4);
		CommonUtils.clearAllEntries(r7Label, 0x6bc4);
		CommonUtils.clearAllEntries(r7Value, 0x6bc4);
		CommonUtils.clearAllEntries(r9Label, 0x6bc4);
		// The phone value is drawn in its own colour, unlike the other fields.
		CommonUtils.clearAllEntries(r9Value, 0xff4870);
		this.addItem(all);
		this.addItem(js);
		Button button = new Button("返回", 2);
		this.addCommand(button);
		button = new Button("拨打电话", 1);
		this.addCommand(button);
		
	}

	protected void handleCommand(Button button) {
		if (button.getId() == 2) {
			this.parentScreen.back();
		} else if (button.getId() == 1) {
			// Dials getPrice93, while the phone shown on screen comes from getPrice97.
			Main.requestURL("tel:" + row.getPrice93());
		}
	}

	private static void addRow(Component2 content, GridLayout g,
			Component label, Component value) {
		GridConstraints areaLabel = GridLayout.newConstraints();
		GridConstraints areaValue = GridLayout.newConstraints();
		areaLabel.setWidth(30);
		areaLabel.setAlignment(3);
		areaValue.setAlignment(1);
		content.add(areaLabel, label);
		content.add(areaValue, value);
	}
}
