package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

public final class DayForecast {

	private String city;
	private String date;
	private String condition;
	private String tempHigh;
	private String tempLow;
	private String washCode;
	private String wind;
	private String humidity;
	private String uv;
	private String airQuality;
	private String sunrise;
	private String dateLabel;
	private String sunset;
	private Date parsedDate;

	public DayForecast() {
		city = "";
		date = "";
		condition = "";
		tempHigh = "";
		tempLow = "";
		washCode = "";
		wind = "";
		humidity = "";
		uv = "";
		airQuality = "";
		sunrise = "";
		dateLabel = "";
		sunset = "";
		parsedDate = new Date();
	}

	/**
	 * Writes 13 UTF strings, then a long time. read must use the same order.
	 */
	public final void write(DataOutputStream out) throws IOException {
		DayForecast.writeString(out, city);
		DayForecast.writeString(out, date);
		DayForecast.writeString(out, condition);
		DayForecast.writeString(out, tempHigh);
		DayForecast.writeString(out, tempLow);
		DayForecast.writeString(out, washCode);
		DayForecast.writeString(out, wind);
		DayForecast.writeString(out, humidity);
		DayForecast.writeString(out, uv);
		DayForecast.writeString(out, airQuality);
		DayForecast.writeString(out, sunrise);
		DayForecast.writeString(out, dateLabel);
		DayForecast.writeString(out, sunset);
		// A null date is written as 0 and read back as the epoch Date, not as null.
		if (parsedDate != null)
			out.writeLong(parsedDate.getTime());
		else
			out.writeLong(0L);
	}

	private static void writeString(DataOutputStream out, String value)
			throws IOException {
		// writeUTF throws on null, so null becomes an empty string.
		if (value == null)
			value = "";
		out.writeUTF(value);
	}

	/**
	 * Must mirror write field by field. Truncated input throws EOFException partway through,
	 * leaving earlier fields already overwritten.
	 */
	public final void read(DataInputStream in) throws IOException {
		city = in.readUTF();
		date = in.readUTF();
		condition = in.readUTF();
		tempHigh = in.readUTF();
		tempLow = in.readUTF();
		washCode = in.readUTF();
		wind = in.readUTF();
		humidity = in.readUTF();
		uv = in.readUTF();
		airQuality = in.readUTF();
		sunrise = in.readUTF();
		dateLabel = in.readUTF();
		sunset = in.readUTF();
		parsedDate = new Date(in.readLong());
	}

	/**
	 * Only codes "1" to "4" have advice. Any other value, including empty, gives the unknown text.
	 */
	public final String getWashAdvice() {
		// 洗车指数
		if ("1".equals(washCode))
			return "适宜洗车";
		if ("2".equals(washCode))
			return "较适宜洗车";
		if ("3".equals(washCode))
			return "较不宜洗车";
		if ("4".equals(washCode))
			return "不宜洗车";
		else
			return "未知";
	}

	public final String getDateLabel() {
		return dateLabel;
	}

	public final void setSunset(String sunset) {
		this.sunset = sunset;
	}

	public final void setUv(String uv) {
		this.uv = uv;
	}

	public final String getAirQuality() {
		return airQuality;
	}

	public final void setAirQuality(String airQuality) {
		this.airQuality = airQuality;
	}

	public final String getSunrise() {
		return sunrise;
	}

	public final void setSunrise(String sunrise) {
		this.sunrise = sunrise;
	}

	public final String getHumidity() {
		return humidity;
	}

	public final void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	public final String getCity() {
		return city;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	/**
	 * Tries suffixes of condition from longest to shortest and uses the first one found in the ID
	 * table. For example, "ABC" tries "ABC", "BC", then "C". An empty or unmatched condition falls
	 * back to weather_9.png.
	 */
	public final CarSource getWeatherIcon() {
		CarSource src = null;
		int charCount = condition.length();
		Hashtable weatherIds = TextDataLoader.getWeatherIds();
		for (int i = 0; i < charCount; i++) {
			String key = condition.substring(i, charCount);
			String imgId = (String) weatherIds.get(key);
			if (imgId != null) {
				src = CommonUtils.loadWeatherImages().getImage(
						(new StringBuffer()).append("weather_")
								.append(imgId).append(".png")
								.toString());
				break;
			}
		}

		if (src == null)
			src = CommonUtils.loadWeatherImages()
					.getImage("weather_9.png");
		return src;
	}

	/**
	 * Keeps the raw string and derives parsedDate and a label of the formatted date plus a weekday
	 * name.
	 */
	public final void setDate(String dateString) {
		date = dateString;
		StringBuffer labelBuffer = new StringBuffer();
		Date date = CommonUtils.parseDate(dateString);
		labelBuffer.append(CommonUtils.formatDate(date))
				.append(" ");
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Field 7 is Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday.
		int weekday = c.get(7);

		switch (weekday) {
		case 1:
			labelBuffer.append("周日");
			break;
		case 2:
			labelBuffer.append("周一");
			break;
		case 3:
			labelBuffer.append("周二");
			break;
		case 4:
			labelBuffer.append("周三");
			break;
		case 5:
			labelBuffer.append("周四");
			break;
		case 6:
			labelBuffer.append("周五");
			break;
		case 7:
			labelBuffer.append("周六");
			break;
		}
		parsedDate = date;
		dateLabel = labelBuffer.toString();
	}

	public final Date getParsedDate() {
		return parsedDate;
	}

	public final String getCondition() {
		return condition;
	}

	public final void setCondition(String condition) {
		this.condition = condition;
	}

	public final String getTempHigh() {
		return tempHigh;
	}

	public final void setTempHigh(String tempHigh) {
		this.tempHigh = tempHigh;
	}

	public final String getTempLow() {
		return tempLow;
	}

	public final void setTempLow(String tempLow) {
		this.tempLow = tempLow;
	}

	public final void setWashCode(String washCode) {
		this.washCode = washCode;
	}

	public final String getWind() {
		return wind;
	}

	public final void setWind(String wind) {
		this.wind = wind;
	}

}
