/*
 * Renders each PriceRow of a list box as its title beside a dot icon, using one shared container
 * that bindView restyles for each row and then returns. Selection changes the text colour,
 * background and icon. paint adds orange lines above and below the selected row, or a light blue
 * separator above other rows. The renderer reads the page's address list to find the selected
 * index, so it must be built with the page whose list it draws.
 */
package unnamed;

/**
 * One component is reused for every row. bindView restyles it for each row, so all per-row
 * state must be set there.
 */
final class PriceItemRenderer extends Container implements CellRenderer {

	private final ViolationAddressPage page;

	private FormPanel background;

	private FormPanel label;

	private CarSource normalDot;
	private CarSource selectedDot;

	private boolean selected;
	private int index;


	public PriceItemRenderer(ViolationAddressPage page) {
		this.page = page;

		background = new FormPanel();
		label = new FormPanel();

		normalDot = CommonUtils.loadTheme().getImage("dot_normal.png");
		selectedDot = CommonUtils.loadTheme().getImage("dot_selected.png");

		background.setText("");
		background.setFocusable(true);
		background.getStyle().setBackground(0xFFFCB0);
		background.getStyle().setAlpha(255);

		label.setIcon(normalDot);

        CommonUtils.setAllPadding(this, 0, 6);
		CommonUtils.setAllPadding(this, 1, 5);
        CommonUtils.setAllPadding(this, 2, 6);

        CommonUtils.setAllColor(label, 0xCC6600);

		setLayout(new BorderLayout());
		this.add("Center", label);
	}

	public final Component bindView(ListBox listBox, Object value,
			int index, boolean isSelected) {
		// The list values must be PriceRow objects; any other type makes this cast fail.
		PriceRow row = (PriceRow) value;
		label.setText(row.getTitle());

		this.selected = isSelected;
		this.index = index;
		if (isSelected) {
            CommonUtils.setAllColor(label, 0xCC6600);
			getStyle().setBackground(0xFFFCB0);
			getStyle().setAlpha(255);
			label.setIcon(selectedDot);
		} else {

            CommonUtils.setAllColor(label, 0x6BC4);
			getStyle().setBackground(0xEFF3FF);
			getStyle().setAlpha(255);
			label.setIcon(normalDot);
		}

		return this;
	}

	public final Component getSelectionBackground() {
		return background;
	}

	public final void paint(Painter p) {
		super.paint(p);

		p.translate(getX(), getY());

		if (selected) {
			p.setColor(0xFF9900);
			p.drawLine(0, 1, getWidth(), 1);
			p.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
		} else if (index != ViolationAddressPage.accessAddressList(page).getSelectedIndex() + 1) {

			p.setColor(0xA9C9EB);
			p.drawLine(0, 1, getWidth(), 1);
		}

		p.translate(-getX(), -getY());
	}


}
