/*
 * Lets the user pick a car model in two levels. The public constructor lists brands in mode 0, and
 * confirming a brand opens a second page in mode 1 that lists that brand's types. Confirming a
 * type there reports it through the CityListener's onModelChosen and calls back on the stored
 * parent screen. The static access methods give other classes in the package reach to the private
 * list and actions.
 */
package unnamed;

import java.util.Vector;

public final class CarModelPage extends Form {

	private CityListener callback;

	private ListBox modelList;

	private Screen parent;

	/**
	 * In mode 0 confirm calls openNext; in mode 1 it calls confirmSelection.
	 */
	private int mode = 0;

	private String selectedBrand;

	public CarModelPage(Screen preScreen, CityListener listener) {
		super("选择车型", preScreen);
		this.callback = listener;
		this.mode = 0;
		this.initButtons();//初始化
		Vector brands = TextDataLoader.getBrandNames();//品牌
		modelList = new ListBox(brands);
		this.modelList.setRenderer(new MessageCellRenderer(this));
		this.modelList.setListener(new BrandListListener(this));
		this.modelList.setSelectedIndex(0);
		this.add("Center", this.modelList);
	}

	/**
	 * Builds the second-level page. last is the brand page and becomes this page's previous
	 * screen, while parent is the screen that back is called on after a model is chosen.
	 */
	private CarModelPage(Screen last, Screen parent, CityListener callback,
			String selectedBrand) {
		super("选择车型", last);
		this.parent = parent;
		this.callback = callback;
		this.selectedBrand = selectedBrand;
		this.mode = 1;//选车型的第二级
		initButtons();
		// Types come from TextDataLoader for the brand value of the selected StringHolder.
		Vector types = TextDataLoader.getBrandTypes(selectedBrand);
		System.out.println("data2.size=" + types.size());
		this.modelList = new ListBox(types);
		this.modelList.setRenderer(new MessageCellRenderer(this));
		this.modelList.setListener(new TypeListListener(this));
		this.modelList.setSelectedIndex(0);
		this.add("Center", this.modelList);
		repaint();
	}

	private void initButtons() {
		this.setLayout(new BorderLayout());
		Button button = new Button("返回", 2);
		this.addCommand(button);
		button = new Button("确定", 1);
		this.addCommand(button);
	}

	/**
	 * Opens the type list for the chosen brand and passes this page's parentScreen on as the
	 * parent.
	 */
	private void openNext() {
		StringHolder brand = (StringHolder) this.modelList.getSelectedItem();
		if (brand != null) {
				this.selectedBrand = brand.getValue();
				CarModelPage page = new CarModelPage(this, this.parentScreen,
						this.callback, this.selectedBrand);
				page.show();
		}
	}

	/**
	 * Runs only in mode 1, where the private constructor has set parent; on the brand page parent
	 * stays null.
	 */
	private void confirmSelection() {
		StringHolder model = (StringHolder) this.modelList.getSelectedItem();
		if (model != null) {
					// Without a callback nothing happens and the page stays open.
					if (callback != null) {
						callback.onModelChosen(model.getValue());
						parent.back();
					}

		}

	}

	protected void handleCommand(Button button) {
		if (button.getId() == 2) {
			// On either level, the back command returns through parentScreen.
			this.parentScreen.back();
		} else if (button.getId() == 1) {
			if (this.mode == 0) {
				openNext();
			} else {
				confirmSelection();
			}
		}

	}

	static void accessOpenNext(CarModelPage page) {
		page.openNext();
	}

	static void accessConfirmSelection(CarModelPage page) {
		page.confirmSelection();
	}

	static ListBox accessModelList(CarModelPage page) {
		return page.modelList;
	}

}
