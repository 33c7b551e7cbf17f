/*
 * Draws a price panel: a theme background image, four labelled prices from a PriceReport and its
 * city name on top. The layout follows the stored width and height, with one fixed set of
 * coordinates for a 320 by 240 screen and another for every other size. showPrice swaps in a new
 * report and repaints. resize picks the margin and preferred size that match the layout paint will
 * use.
 */
package unnamed;

public final class HomeScreen extends Component {

	private PriceReport report;

	private int width, height;

	public HomeScreen(PriceReport report) {
		this.report = report;
		this.width = DeviceInfo.getInstance().getScreenWidth();
		this.height = DeviceInfo.getInstance().getScreenHeight();
		resize(width, height);
        // Runs after resize, so it is the last margin call made while constructing; a later resize
        // call sets the margin again.
        CommonUtils.setAllMargin(this, 0, 5);
	}

	public final void resize(int width, int height) {
		this.width = width;
		this.height = height;
		if (width == 320 && height == 240) {
			CommonUtils.setAllMargin(this, 0, 20);
			setPreferredSize(new Dimension(320, 133));
		} else {
			CommonUtils.setAllMargin(this, 0, 0);
			setPreferredSize(new Dimension(226, 217));
		}
	}

	public final void showPrice(PriceReport report) {
		this.report = report;
		repaint();
	}

	/**
	 * Translates to the component origin and undoes it at the end. All coordinates are positions
	 * inside the background image.
	 */
	public final void paint(Painter p) {
		// Same size test as resize: at 320 by 240 the four prices form two columns of two rows,
		// otherwise one column of four rows.
		if (width == 320 && height == 240) {

			p.translate(getX(), getY());

			Font bigFont = CommonUtils.loadTheme().getFont("bigFont");
			Font midFont = CommonUtils.loadTheme().getFont("midFont");

			p.drawSprite(CommonUtils.loadTheme().getImage("oil_bg2.png"), 0, 0);

			p.setFont(midFont);
			p.setColor(0x333333);
			p.drawString("90#", 24, 17);
			p.drawString(report.getPrice90(), 79, 17);

			p.drawString("93#", 24, 51);
			p.drawString(report.getPrice93(), 79, 51);

			p.drawString("97#", 159, 17);
			p.drawString(report.getPrice97(), 216, 17);

			p.drawString(" 0#", 159, 51);
			p.drawString(report.getPrice0(), 216, 51);

			p.setFont(bigFont);
			p.setColor(0xAFFFFF);
			p.drawString(report.getCity(), 120, 89);

			p.translate(-getX(), -getY());

		} else {

			p.translate(getX(), getY());

			Font bigFont = CommonUtils.loadTheme().getFont("bigFont");
			Font midFont = CommonUtils.loadTheme().getFont("midFont");

			p.drawSprite(CommonUtils.loadTheme().getImage("bg_oil.png"), 0, 0);

			p.setFont(midFont);
			p.setColor(0x333333);
			p.drawString("90#", 42, 20);
			p.drawString(report.getPrice90(), 134, 20);

			p.drawString("93#", 42, 59);
			p.drawString(report.getPrice93(), 134, 59);

			p.drawString("97#", 42, 98);
			p.drawString(report.getPrice97(), 134, 98);

			p.drawString(" 0#", 42, 138);
			p.drawString(report.getPrice0(), 134, 138);

			p.setFont(bigFont);
			p.setColor(0xAFFFFF);
			p.drawString(report.getCity(), 79, 185);

			p.translate(-getX(), -getY());
		}
	}
}
