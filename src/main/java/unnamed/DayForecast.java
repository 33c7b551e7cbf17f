/*
 * Holds one day's forecast as strings plus a parsed date, and stores it to a data stream and back.
 * write emits the thirteen strings and then the date's millisecond time, and read consumes them in
 * exactly the same order, so a field added to one must be added at the same position in the other.
 * setDate derives both the parsed date and the display label from one date string. getWashAdvice
 * and getWeatherIcon turn the stored code and condition text into display text and an image.
 */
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
	private String wind;
	private String temperature;
	private String washCode;
	private String washDetail;
	private String restriction;
	private String lunarDate;
	private String restrictedDigits;
	private String sunrise;
	private String dateLabel;
	private String dayLabel;
	private Date parsedDate;

	/**
	 * Every string starts empty and the date starts at the current time, so a fresh object can be
	 * written without nulls.
	 */
	public DayForecast() {
		city = "";
		date = "";
		condition = "";
		wind = "";
		temperature = "";
		washCode = "";
		washDetail = "";
		restriction = "";
		lunarDate = "";
		restrictedDigits = "";
		sunrise = "";
		dateLabel = "";
		dayLabel = "";
		parsedDate = new Date();
	}

	public final void write(DataOutputStream out) throws IOException {
		DayForecast.writeString(out, city);
		DayForecast.writeString(out, date);
		DayForecast.writeString(out, condition);
		DayForecast.writeString(out, wind);
		DayForecast.writeString(out, temperature);
		DayForecast.writeString(out, washCode);
		DayForecast.writeString(out, washDetail);
		DayForecast.writeString(out, restriction);
		DayForecast.writeString(out, lunarDate);
		DayForecast.writeString(out, restrictedDigits);
		DayForecast.writeString(out, sunrise);
		DayForecast.writeString(out, dateLabel);
		DayForecast.writeString(out, dayLabel);
		// A null date is written as 0, so read turns it into a Date at millisecond 0 rather than
		// null.
		if (parsedDate != null)
			out.writeLong(parsedDate.getTime());
		else
			out.writeLong(0L);
	}

	/**
	 * writeUTF throws on null, so null is written as an empty string and read then yields an empty
	 * string for that field.
	 */
	private static void writeString(DataOutputStream out, String value)
			throws IOException {
		if (value == null)
			value = "";
		out.writeUTF(value);
	}

	public final void read(DataInputStream in) throws IOException {
		city = in.readUTF();
		date = in.readUTF();
		condition = in.readUTF();
		wind = in.readUTF();
		temperature = in.readUTF();
		washCode = in.readUTF();
		washDetail = in.readUTF();
		restriction = in.readUTF();
		lunarDate = in.readUTF();
		restrictedDigits = in.readUTF();
		sunrise = in.readUTF();
		dateLabel = in.readUTF();
		dayLabel = in.readUTF();
		parsedDate = new Date(in.readLong());
	}

	/**
	 * Codes "1" to "4" map to four advice texts; any other code, including empty or null, gives
	 * the unknown text.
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

	public final void setDayLabel(String dayLabel) {
		this.dayLabel = dayLabel;
	}

	public final void setLunarDate(String lunarDate) {
		this.lunarDate = lunarDate;
	}

	public final String getRestrictedDigits() {
		return restrictedDigits;
	}

	public final void setRestrictedDigits(String restrictedDigits) {
		this.restrictedDigits = restrictedDigits;
	}

	public final String getSunrise() {
		return sunrise;
	}

	public final void setSunrise(String sunrise) {
		this.sunrise = sunrise;
	}

	public final String getRestriction() {
		return restriction;
	}

	public final void setRestriction(String restriction) {
		this.restriction = restriction;
	}

	public final String getCity() {
		return city;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	/**
	 * Looks up suffixes of the condition from the whole text down to its last character, e.g.
	 * "ABC", then "BC", then "C". The first suffix found in the weather id table names the image
	 * weather_<id>.png, and an empty condition or no match falls back to weather_9.png.
	 */
	public final CarSource getWeatherIcon() {
		CarSource icon = null;
		int charCount = condition.length();
		Hashtable weatherIds = TextDataLoader.getWeatherIds();
		for (int i = 0; i < charCount; i++) {
			String key = condition.substring(i, charCount);
			String imgId = (String) weatherIds.get(key);
			if (imgId != null) {
				icon = CommonUtils.loadWeatherImages().getImage(
						(new StringBuffer()).append("weather_")
								.append(imgId).append(".png")
								.toString());
				break;
			}
		}

		if (icon == null)
			icon = CommonUtils.loadWeatherImages()
					.getImage("weather_9.png");
		return icon;
	}

	/**
	 * Keeps the raw string, then parses it and builds the label from the formatted date, a space
	 * and the Chinese weekday name, using Calendar's default time zone. The parsed date is stored
	 * as well, so the label and getParsedDate stay in step.
	 */
	public final void setDate(String dateString) {
		date = dateString;
		StringBuffer labelBuffer = new StringBuffer();
		Date date = CommonUtils.parseDate(dateString);
		labelBuffer.append(CommonUtils.formatDate(date))
				.append(" ");
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int weekday = c.get(Calendar.DAY_OF_WEEK);

		switch (weekday) {
		case Calendar.SUNDAY:
			labelBuffer.append("周日");
			break;
		case Calendar.MONDAY:
			labelBuffer.append("周一");
			break;
		case Calendar.TUESDAY:
			labelBuffer.append("周二");
			break;
		case Calendar.WEDNESDAY:
			labelBuffer.append("周三");
			break;
		case Calendar.THURSDAY:
			labelBuffer.append("周四");
			break;
		case Calendar.FRIDAY:
			labelBuffer.append("周五");
			break;
		case Calendar.SATURDAY:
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

	public final String getWind() {
		return wind;
	}

	public final void setWind(String wind) {
		this.wind = wind;
	}

	public final String getTemperature() {
		return temperature;
	}

	public final void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public final void setWashCode(String washCode) {
		this.washCode = washCode;
	}

	public final String getWashDetail() {
		return washDetail;
	}

	public final void setWashDetail(String washDetail) {
		this.washDetail = washDetail;
	}

}
