package unnamed;

/**
 * One component is reused for every row. bindView restyles it for each row, so all per-row
 * state must be set there.
 */
final class PriceItemRenderer extends Component2 implements CellRenderer {

	private final ViolationAddressPage list;

	private FormPanel placeholder;

	private FormPanel dotIcon;

	private CarSource normalDot;
	private CarSource selectedDot;

	private boolean selected;
	private int index;


	public PriceItemRenderer(ViolationAddressPage list) {
		this.list = list;

		placeholder = new FormPanel();
		dotIcon = new FormPanel();

		normalDot = CommonUtils.loadTheme().getImage("dot_normal.png");
		selectedDot = CommonUtils.loadTheme().getImage("dot_selected.png");

		placeholder.setText("");
		placeholder.setFocusable(true);
		placeholder.getStyle().setBackground(0x00FFFCB0);
		placeholder.getStyle().setAlpha(0x000000FF);

		dotIcon.setIcon(normalDot);

        CommonUtils.setAllPair(this, 0, 6);
		CommonUtils.setAllPair(this, 1, 5);
        CommonUtils.setAllPair(this, 2, 6);

        CommonUtils.clearAllEntries(dotIcon, 0xCC6600);

		setLayout(new BorderLayout());
		this.add((Object) "Center", dotIcon);
	}

	public final Component bindView(ListBox listBox, Object value,
			int index, boolean isSelected) {
		PriceRow row = (PriceRow) value;
		dotIcon.setText(row.getTitle());

		// The selected flag and row index are kept for paint.
		this.selected = isSelected;
		this.index = index;
		if (isSelected) {
            CommonUtils.clearAllEntries(dotIcon, 0xCC6600);
			getStyle().setBackground(0x00FFFCB0);
			getStyle().setAlpha(0x000000FF);
			dotIcon.setIcon(selectedDot);
		} else {

            CommonUtils.clearAllEntries(dotIcon, 0x6BC4);
			getStyle().setBackground(0x00EFF3FF);
			getStyle().setAlpha(0x000000FF);
			dotIcon.setIcon(normalDot);
		}

		return this;
	}

	public final Component getView() {
		return placeholder;
	}

	public final void paint(Painter p) {
		super.paint(p);

		p.translate(getX(), getY());

		if (selected) {
			p.setColor(0xFF9900);
			p.drawLine(0, 1, getWidth(), 1);
			p.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
		} else if (index != ViolationAddressPage.accessAddressList(list).getSelectedIndex() + 1) {

			p.setColor(0xA9C9EB);
			p.drawLine(0, 1, getWidth(), 1);
		}

		p.translate(-getX(), -getY());
	}


}
