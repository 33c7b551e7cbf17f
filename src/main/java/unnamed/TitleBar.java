/*
 * Title bar that draws a tiled background image across the screen, the title text and a
 * right-aligned time string.
 */
package unnamed;

/**
 * 标题栏
 * 
 */
public final class TitleBar extends TextItemBase {
	private String time;

	protected TitleBar() {
		super();
		time = "";
	}

	protected TitleBar(String title) {
		super(title);
		this.time = "";
	}

	String getUIID() {
		return "Title";
	}

	/**
	 * 设置标题栏右侧显示的时间
	 */
	public final void setTime(String time) {
		// Repaints so the new time appears at once.
		this.time = time;
		repaint();
	}

	/**
	 * Keeps the inherited width but fixes the height at 22.
	 */
	protected final Dimension calcPreferredSize() {
		Dimension dim = super.calcPreferredSize();
		dim.setHeight(22);
		return dim;
	}

	public final void paint(Painter p) {
		MessageData style = getStyle();
		p.setColor(style.getColor());
		p.setFont(style.getFont());
		ResourceFile theme = CommonUtils.loadTheme();
		CarSource offset_icon = theme.getImage("top.png");
		CarSource middle_icon = theme.getImage("top2.png");
		// The left cap is drawn at x 0, then the middle image is tiled from its right edge until
		// the device screen width is covered; the do-while draws at least one tile.
		p.drawSprite(offset_icon, 0, (getHeight() - offset_icon.getHeight()) / 2);
		int width = DeviceInfo.getInstance().getScreenWidth();
		int i = offset_icon.getWidth();
		do {
			p.drawSprite(middle_icon, i, (getHeight() - middle_icon.getHeight()) / 2);
			p.drawSprite(middle_icon, i, (getHeight() - middle_icon.getHeight()) / 2);
		} while ((i += middle_icon.getWidth()) < width);

		// The text starts at x 27. The time is right-aligned to the bar width.
		p.drawString(getText(), 27, (getHeight() - p.getFont().getHeight()) / 2);
		int time_width = p.getFont().stringWidth(time);
		p.drawString(time, getWidth() - time_width,
				(getHeight() - p.getFont().getHeight()) / 2);
	}

}
