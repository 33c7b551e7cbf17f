/*
 * Form that lays provinces out as PlateItem buttons in a three-column grid; picking one, by its
 * own event or by the confirm command, sends its abbreviation to the TextBinder and returns to the
 * parent screen.
 */
package unnamed;

import java.util.Vector;

public final class PlateRegionForm extends Form implements CallbackListener {

	private TextBinder listener;

	public PlateRegionForm(Screen prevScreen, TextBinder listener) {
		super("选择车牌归属地", prevScreen);
		this.listener = listener;
		
		setLayout(new BorderLayout());
		Vector provinces = TextDataLoader.getProvinces();
		int size = provinces.size();
		// Rounds up to whole rows: 31 provinces give 11 rows and 33 cells.
		int rows = (size % 3 == 0) ? size / 3 : (size / 3 + 1);
		GridLayout grid = new GridLayout(rows, 3);
		grid.setCyclic(false);
		Container panel = new Container(new BorderLayout());
		CommonUtils.setAllMargin(panel, 0, 8);
		
		panel.setLayout(grid);
		
		// fill the whole grid; unused cells get empty placeholders
		int maxCount = rows * 3;
		for (int i = 0; i < maxCount; i++) {
			CharStringPair charStringPair = null;
			if (i < size) {
				charStringPair = (CharStringPair) provinces.elementAt(i);
			}
			if (charStringPair != null) {
				PlateItem plateItem = new PlateItem(charStringPair);
				plateItem.addListener(this);
				panel.addItem(plateItem);
			} else {
				// Placeholders keep the cell count at rows times 3.
				panel.addItem(new FormPanel());
			}
		}
		
		add("Center", panel);
		
		addCommand(new Button("返回", 2));
		addCommand(new Button("确定", 1));
	}
	
	protected final void handleCommand(Button command) {
		Component current = null;
		switch (command.getId()) {
		case 2:
			parentScreen.back();
			break;
		case 1:
			current = getCurrentItem();
			// Confirm does nothing unless a PlateItem has focus.
			if (current != null && current instanceof PlateItem) {
				if (listener != null) {
					PlateItem plateItem = (PlateItem) current;
					listener.setText(plateItem.getKeyText());
				}
				parentScreen.back();
			}
			break;
		}		
	}

	public final void onEvent(Event event) {
		if (listener != null) {
			// Only PlateItems register this form as their listener, so the cast holds.
			PlateItem plateItem = (PlateItem) event.getSource();
			listener.setText(plateItem.getKeyText());
		}
		parentScreen.back();
	}

}
