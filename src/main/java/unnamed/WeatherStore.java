/*
 * Keeps a single shared list of day forecasts, together with the time they were saved and the city
 * they belong to, persisted to "weather.db" through the parent's load and save. getInstance loads
 * the record on first use, and update replaces the list and saves it. isExpired tells callers when
 * the data needs refreshing. The getters read the first or second entry, or the restriction
 * matching a date, and fall back to fixed sample forecasts when the list is too short.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

public final class WeatherStore extends PersistentRecord {
	private Vector forecasts = new Vector();
	private Date updatedAt;
	private String cityName = "";

	private static WeatherStore instance;

	private WeatherStore() {
	}

	public static WeatherStore getInstance() {
		if (instance == null) {
			instance = new WeatherStore();
			instance.load();
		}
		return instance;
	}

	/**
	 * Reads in the same order writeTo writes: an int count, each forecast, a long time where 0
	 * means none, then the city as UTF. Forecasts are appended to whatever the list already holds.
	 */
	protected final void readFrom(DataInputStream stream) throws IOException {
		int itemCount = stream.readInt();
		for (int i = 0; i < itemCount; i++) {
			DayForecast forecast = new DayForecast();
			forecast.read(stream);
			forecasts.addElement(forecast);
		}
		long timeMark = stream.readLong();
		if (timeMark > 0) {
			updatedAt = new Date(timeMark);
		}
		cityName = stream.readUTF();
	}

	protected final void writeTo(DataOutputStream stream) throws IOException {
		int itemCount = forecasts.size();
		stream.writeInt(itemCount);
		for (int i = 0; i < itemCount; i++) {
			DayForecast forecast = (DayForecast)forecasts.elementAt(i);
			forecast.write(stream);
		}
		if (updatedAt == null) {
			stream.writeLong(0);
		}
		else {
			stream.writeLong(updatedAt.getTime());
		}
		stream.writeUTF(cityName);
	}

	protected final String getFileName() {
		return "weather.db";
	}

	/**
	 * The data is expired when the stored city differs from the current one, when nothing has been
	 * saved yet, or when the save was not made today.
	 */
	public final boolean isExpired() {
		String currentCityName = ResourceManager.getInstance().getCity();
		return !CommonUtils.equalsNullSafe(currentCityName, cityName) || updatedAt == null
				|| !CommonUtils.isSameDay(updatedAt, new Date());
	}

	public final String getTodayRestriction() {
		Date today = new Date();
		return findRestrictionForDate(today);
	}

	private String findRestrictionForDate(Date day) {
		if (forecasts != null) {
			int max = forecasts.size();
			// The first forecast dated the same day with a non-blank restriction wins; if none
			// matches, the result is an empty string.
			for (int i = 0; i < max; i++) {
				DayForecast forecast = (DayForecast)forecasts.elementAt(i);
				if (CommonUtils.isSameDay(forecast.getParsedDate(), day) && !CommonUtils.isBlank(forecast.getRestriction())) {
					return forecast.getRestriction();
				}
			}
		}
		return "";
	}

	public final String getTomorrowRestriction() {
		// 24 * 3600 * 1000L is 86,400,000 ms, so this is exactly one day after now.
		Date tomorrow = new Date(System.currentTimeMillis() + 24 * 3600 * 1000L);
		return findRestrictionForDate(tomorrow);
	}

	public final DayForecast getTodayForecast() {
		DayForecast result = null;
		if (forecasts != null && forecasts.size() > 0) {
			result = (DayForecast)forecasts.elementAt(0);
		}
		if (result == null) {
			result = new DayForecast();
			result.setCity("北京");
			result.setDate("2011-09-01");
			result.setTemperature("23℃~31℃");
			result.setCondition("晴转多云");
			result.setRestrictedDigits("4,9");
			result.setLunarDate("农历 八月初二");
			result.setWind("东南风三四级");
			result.setWashCode("1");
			result.setWashDetail("雨水和地面泥水会弄脏车辆");
		}
		return result;
	}

	public final DayForecast getTomorrowForecast() {
		DayForecast result = null;
		if (forecasts != null && forecasts.size() > 1) {
			result = (DayForecast)forecasts.elementAt(1);
		}
		if (result == null) {
			result = new DayForecast();
			result.setCity("北京");
			result.setDate("2011-09-02");
			result.setTemperature("23℃~31℃");
			result.setCondition("晴");
			result.setRestrictedDigits("4,9");
			result.setLunarDate("农历 八月初三");
			result.setWind("北风1级");
			result.setWashCode("1");
			result.setWashDetail("今天天气适合洗车");
		}
		return result;
	}

	/**
	 * The caller's vector is stored directly rather than copied into the existing list, so later
	 * changes the caller makes to it show up here; the save time becomes now.
	 */
	public final void update(Vector forecasts, String cityName) {
		this.forecasts = forecasts;
		this.updatedAt = new Date();
		this.cityName = cityName;
		save();
	}
}
