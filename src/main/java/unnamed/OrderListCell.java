/*
 * Each bindView call fills this one container with a CarItem's time and location and recolours it,
 * so a single cell serves every row. getSelectionBackground returns a separate opaque panel. paint
 * adds orange lines around the selected row and blue separators on other rows, asking the owner's
 * list which index is selected.
 */
package unnamed;

/**
 * Renders one violation row as a two-column grid of time and location, with a dot icon and colours
 * that follow the selection state.
 */
final class OrderListCell extends Container implements CellRenderer {

	private FormPanel locationLabel;

	private FormPanel locationValue;

	private FormPanel timeLabel;

	private FormPanel timeValue;

	private FormPanel background;

	private boolean selected;

	private int index;
	
	private CarSource normalDot;

	private CarSource selectedDot;
	
	private final ListScreen owner;
	
	public OrderListCell(final ListScreen owner) {
		super();
		this.owner = owner;
		this.background = new FormPanel();
		//背景
		//整体面板
		Container content = this;
		content.setLayout(new LinearLayout(2));
		this.timeLabel = new FormPanel("时间：");
		timeValue = new FormPanel();
		locationLabel = new FormPanel("地点：");
		locationValue = new FormPanel();
		
		timeLabel.setAlignment(3);

		// Both dot images are loaded once here and swapped onto timeLabel in bindView.
		normalDot = CommonUtils.loadTheme().getImage("dot_normal.png");
		selectedDot = CommonUtils.loadTheme().getImage("dot_selected.png");
		background.setText("");

		background.setOpaque(true);
		background.getStyle().setBackground(0xfffcb0);
		background.getStyle().setAlpha(255);
		// 统一设置组件
		CommonUtils.setAllPadding(content, 0, 6);
		CommonUtils.setAllPadding(content, 2, 6);
		// Through addRow, this 4x2 grid takes two rows here, each with a label and its value side
		// by side.
		GridLayout g = new GridLayout(4, 2);
		content.setLayout(g);
		addRow(content, g, timeLabel, timeValue);
		addRow(content, g, locationLabel, locationValue);
		
	}

	private static void addRow(Container content, GridLayout g,
			Component label, Component value) {
		GridConstraints areaLabel = GridLayout.newConstraints();
		GridConstraints areaValue = GridLayout.newConstraints();
		areaLabel.setWidth(30);
		areaLabel.setAlignment(3);
		areaValue.setAlignment(1);
		content.add(areaLabel, label);
		content.add(areaValue, value);
	}

	/**
	 * Expects value to be a CarItem. position and isSelected are stored for paint, which runs
	 * after this call.
	 */
	public Component bindView(ListBox list, Object value,
			int position, boolean isSelected) {
		CarItem item = (CarItem) value;
		this.timeValue.setText(item.getTime());
		this.locationValue.setText(item.getLocation());
		this.selected = isSelected;
		this.index = position;
		// Selected rows use orange text, the selected dot and a pale yellow background; other rows
		// use blue text, the normal dot and a pale blue background.
		if (selected) {
			CommonUtils.setAllColor(timeValue, 0xcc6600);
			CommonUtils.setAllColor(locationValue, 0xcc6600);
			
			CommonUtils.setAllColor(timeLabel, 0xcc6600);
			
			CommonUtils.setAllColor(locationLabel, 0xcc6600);
			
			timeLabel.setIcon(selectedDot);
			getStyle().setBackground(0xfffcb0);
			getStyle().setAlpha(255);
		} else {
			timeLabel.setIcon(normalDot);
			CommonUtils.setAllColor(timeValue, 0x6bc4);
			CommonUtils.setAllColor(locationValue, 0x6bc4);
			CommonUtils.setAllColor(timeLabel, 0x6bc4);
			CommonUtils.setAllColor(locationLabel, 0x6bc4);
			
			getStyle().setBackground(0xeff3ff);
			getStyle().setAlpha(255);
		}
		return this;
	}

	public Component getSelectionBackground() {
		return background;
	}
	
	public void paint(Painter g) {
		super.paint(g);
		// Shifts painter coordinates to the cell's origin for the lines and shifts them back
		// afterward, so later painting is not offset.
		g.translate(this.getX(), this.getY());
		if (this.selected) {
			g.setColor(0xff9900);
			// The selected row gets lines at its top and bottom, e.g. at y 1 and 39 on a 40-pixel
			// row.
			g.drawLine(0, 1, getWidth(), 1);
			g.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
		} else if (this.index != ListScreen.getList(owner).getSelectedIndex() + 1) {
			// the row right below the selected one is already separated by its bottom line
			g.setColor(0xa9c9eb);
			g.drawLine(0, 1, getWidth(), 1);
		}
		g.translate(-this.getX(), -this.getY());
	}

}
