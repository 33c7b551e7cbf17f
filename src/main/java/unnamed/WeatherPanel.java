/*
 * Draws one day's forecast as a six-row text block beside a weather icon, styled as a label;
 * showForecast swaps in another forecast and repaints, and paint reads every field from whichever
 * forecast is current.
 */
package unnamed;

/**
 * A day's weather on the main screen: date, icon, weather, temperature, wind and car-wash advice.
 */
final class WeatherPanel extends Component {

	private final String day;
	private DayForecast forecast;

	WeatherPanel(String day, DayForecast forecast) {
		this.day = day;
		this.forecast = forecast;
	}

	String getUIID() {
		return "Label";
	}

	final void showForecast(DayForecast forecast) {
		this.forecast = forecast;
		repaint();
	}

	/**
	 * The height fits six text rows plus 4 pixels, so a 16-pixel font gives 6*16+4 = 100. The
	 * width stays whatever the component already has.
	 */
	protected Dimension calcPreferredSize() {
		return new Dimension(getWidth(), 6 * getStyle().getFont().getHeight() + 4);
	}

	public final void paint(Painter p) {
		Font font = getStyle().getFont();
		int line = font.getHeight();
		// The strings below are placed relative to the panel, so the origin moves here and moves
		// back at the end; without the reverse translate, later painting would be shifted.
		p.translate(getX(), getY());
		p.setFont(font);
		p.setColor(0x006BC4);
		p.drawString(day + " " + forecast.getDateLabel(), 2, 2);
		CarSource icon = forecast.getWeatherIcon();
		p.drawSprite(icon, 2, 2 + line);
		// The condition and temperature start 6 pixels past the icon's width, clear of it.
		int x = icon.getWidth() + 6;
		p.setColor(0x333333);
		p.drawString(forecast.getCondition(), x, 2 + line);
		p.drawString(forecast.getTemperature(), x, 2 + 2 * line);
		// Row 3 stays empty: wind goes on row 4 and the wash advice on row 5, the last row the
		// preferred size allows.
		p.drawString(forecast.getWind(), 2, 2 + 4 * line);
		p.setColor(0xCC6600);
		p.drawString(forecast.getWashAdvice() + " " + forecast.getWashDetail(), 2, 2 + 5 * line);
		p.translate(-getX(), -getY());
	}
}
