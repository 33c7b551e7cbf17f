/*
 * Carries an event's source and a cancel flag, and also holds static helpers that query a remote
 * HTTP service for traffic violations, weather forecasts and fuel prices. Each query builds a path
 * whose parameter values all pass through urlEncode, fetches it with HttpFetcher and parses the
 * reply: line-based text for violations and prices, a JSON array for weather. Parsing fills
 * ResultHolder, DayForecast or PriceReport objects that go back to the caller; no state is shared
 * between calls.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Event {
	private Object source;
	private boolean cancelled;

	/**
	 * The returned ResultHolder stays unpopulated when the reply is blank or its first line is not
	 * exactly result:<value>. A true value fills it with the parsed records; any other value
	 * stores the remaining lines as its message.
	 */
	public static ResultHolder queryTraffic(CarProfile car) throws IOException {
		ResultHolder result = new ResultHolder();
		StringBuffer request = new StringBuffer();
		request.append("/traffic.ashx?pf=javame&type=02&city=").append(
				urlEncode(car.getLocation(), "UTF-8"));
		request.append("&carno=").append(urlEncode(car.getFullPlate(), "UTF-8"));

		// Engine number, frame number and owner are sent only when the rule for the car's location
		// asks for them; with no rule none of the three is sent.
		ValidationRule rule = TextDataLoader.getValidationRule(car.getLocation());
		if (rule != null) {
			if (rule.getEngineLength() > 0) {
				request.append("&ein=").append(urlEncode(car.getEngineNumber(), "UTF-8"));
			}
			if (rule.getFrameLength() > 0) {
				request.append("&vin=").append(urlEncode(car.getFrameNumber(), "UTF-8"));
			}
			if (rule.isOwnerRequired()) {
				request.append("&owner=").append(urlEncode(car.getOwnerName(), "UTF-8"));
			}
		}
		request.append("&cartype=").append(urlEncode(car.getSeries(), "UTF-8"));
		request.append("&im=").append(urlEncode(ResourceManager.getInstance().getDeviceId(), "UTF-8"));
		request.append("&ver=").append(
				urlEncode(UpdateManager.getInstance().getUpdateInfo().getVersionCode(), "UTF-8"));
		// The signature covers the whole path built so far plus a constant suffix, so it must be
		// appended last; any parameter added after this line would not be covered.
		String sign = SignUtils.sign(request.toString() + "YOUR_SIGN_SECRET");
		request.append("&sign=").append(sign);

		// 查询违章信息
		String data = HttpFetcher.fetch("api.service.example", request.toString());
		if (!CommonUtils.isBlank(data)) {
			// result: true
			data = data.replace('\r', ' ');
			Vector lines = CommonUtils.split(data, '\n');
			if (lines.size() > 0) {
				int id = 0;
				String line = lines.elementAt(0).toString().trim();
				Vector parts = CommonUtils.split(line, ':');
				// A first line with extra colons splits into more than two parts and is ignored,
				// just like a missing header.
				if (parts.size() == 2 && parts.elementAt(0).equals("result")) {
					boolean succeeded = parts.elementAt(1).toString().equalsIgnoreCase("true");
					result.setChecked(succeeded);

					if (succeeded) {
						CarItem carItem = null;
						Vector items = new Vector();
						for (int i = 1; i < lines.size(); i++) {
							line = lines.elementAt(i).toString().trim();
							// A bracketed line closes the previous record and starts a new one
							// with the next sequential id, counting from zero; lines before the
							// first bracketed line are skipped.
							if (line.startsWith("[") && line.endsWith("]")) {
								if (carItem != null) {
									items.addElement(carItem);
								}
								carItem = new CarItem();
								carItem.setRecordId(id++);
								continue;
							}

							if (carItem != null) {
								// Only the first colon splits, so a line a:b:c gives name a and
								// value b:c; lines without a colon and unknown names are ignored.
								int index = line.indexOf(':');
								if (index == -1) {
									continue;
								}
								String name = line.substring(0, index);
								String value = line.substring(index + 1);
								if ("时间".equals(name)) {
									carItem.setTime(value);
								} else if ("地点".equals(name)) {
									carItem.setLocation(value);
								} else if ("违章".equals(name)) {
									carItem.setViolation(value);
								} else if ("处罚".equals(name)) {
									carItem.setPenalty(value);
								}
							}
						}
						// The loop stores a record only when the next one starts, so the last
						// record is added here.
						if (carItem != null) {
							items.addElement(carItem);
						}

						result.setItems(items);
					} else {
						// Each remaining line is kept with a trailing newline, so lines x and y
						// give the message x, newline, y, newline.
						StringBuffer text = new StringBuffer();
						for (int i = 1; i < lines.size(); i++) {
							text.append(lines.elementAt(i)).append("\n");
						}

						result.setMessage(text.toString());
					}
				}
			}
		}
		return result;
	}

	/**
	 * Each array entry must be an object with all nine string keys or JSONException is thrown. Its
	 * Note must split on | into at least three parts, which become the lunar date, restricted
	 * digits and sunrise in that order.
	 */
	public static Vector getWeather(String location) throws IOException,
			JSONException {
		Vector forecasts = new Vector();
		String data = HttpFetcher.fetch("api.service.example", "/weather.ashx?city="
				+ urlEncode(location, "UTF-8"));
		JSONArray array = new JSONArray(data);
		String[] dayLabels = { "今", "明", "后" };
		for (int i = 0; i < array.length(); i++) {
			Object obj = array.opt(i);
			if (obj == null) {
				throw new JSONException(new StringBuffer()
						.append("JSONArray[").append(i).append("] not found.").toString());
			}

			if (!(obj instanceof JSONObject)) {
				throw new JSONException(new StringBuffer().append("JSONArray[")
						.append(i).append("] is not a JSONObject.").toString());
			}
			JSONObject jo = (JSONObject) obj;
			String city = jo.getString("City");
			String day = jo.getString("Day");
			String detail = jo.getString("Detail");
			String wind = jo.getString("Wind");
			String degree = jo.getString("Degree");
			String xichelevel = jo.getString("XiCheLevel");
			String xichedetail = jo.getString("XiCheDetail");
			String xianxing = jo.getString("XianXing");
			String note = jo.getString("Note");
			Vector noteParts = CommonUtils.split(note, '|');

			DayForecast d = new DayForecast();
			d.setCity(city);
			d.setDate(day);
			d.setTemperature(degree);
			d.setCondition(detail);
			d.setWind(wind);
			d.setWashDetail(xichedetail);
			d.setWashCode(xichelevel);
			d.setRestriction(xianxing);
			d.setLunarDate(noteParts.elementAt(0).toString());
			d.setRestrictedDigits(noteParts.elementAt(1).toString());
			d.setSunrise(noteParts.elementAt(2).toString());

			// First labels come from array position and cover only the first three entries.
			if (i < 3) {
				d.setDayLabel(dayLabels[i]);
			}

			forecasts.addElement(d);
		}

		Vector result = new Vector();
		Date now = new Date();
		int order = -1;
		// Relabels starting from the entry dated today: with five entries and today at index 1,
		// entries 1 to 3 get the three labels and only they are returned. If no entry is today or
		// fewer than three follow it, the full list is returned instead, and entries already
		// relabelled keep their new label.
		for (int i = 0, size = forecasts.size(); i < size; i++) {
			DayForecast d = (DayForecast) forecasts.elementAt(i);
			if (CommonUtils.isSameDay(now, d.getParsedDate())) {
				order = 0;
			}
			if (order >= 0 && order < 3) {
				d.setDayLabel(dayLabels[order]);
				order++;
				result.addElement(d);
			}
		}
		if (result.size() == 3) {
			return result;
		}
		return forecasts;
	}

	/**
	 * Returns null when the reply is blank; otherwise the update time is the moment of parsing,
	 * not a value taken from the reply.
	 */
	public static PriceReport getOilPrice(String location) throws IOException {
		PriceReport report = null;
		String data = HttpFetcher.fetch("api.service.example", "/oil.ashx?city="
				+ urlEncode(location, "UTF-8"));
		if (!CommonUtils.isBlank(data)) {
			data = data.replace('\r', ' ');
			Vector lines = CommonUtils.split(data, '\n');
			report = new PriceReport();
			// Expects a fixed layout: line 1 has a 5-character prefix before the city name, and
			// lines 2 to 5 have a 4-character prefix before the 90#, 93#, 97# and 0# prices.
			// Fewer than six lines throws.
			report.setCity(lines.elementAt(1).toString().substring(5));
			report.setUpdateTime(new Date());
			// The zero test trims, so a 0 followed by the space left from a carriage return still
			// shows as --, while other prices are stored untrimmed.
			report.setPrice90("0".equals(lines.elementAt(2).toString().substring(4).trim()) ? "--" : lines
					.elementAt(2).toString().substring(4));
			report.setPrice93("0".equals(lines.elementAt(3).toString().substring(4).trim()) ? "--" : lines
					.elementAt(3).toString().substring(4));
			report.setPrice97("0".equals(lines.elementAt(4).toString().substring(4).trim()) ? "--" : lines
					.elementAt(4).toString().substring(4));
			report.setPrice0("0".equals(lines.elementAt(5).toString().substring(4).trim()) ? "--" : lines
					.elementAt(5).toString().substring(4));
		}
		return report;
	}

	/**
	 * Percent-encodes every byte of the encoded text, letters and digits included, so A becomes
	 * %41. Masking with 0xFF turns a negative byte such as -1 into 255, giving %FF, and the final
	 * upper-casing only changes hex digits. An unknown encoding name throws.
	 */
	static String urlEncode(String text, String encoding) throws UnsupportedEncodingException {
		byte[] bytes = text.getBytes(encoding);
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			byte b = bytes[i];
			result.append("%");
			int c = b & 0xFF;
			// pad single hex digits to two
			if (c < 16) {
				result.append("0");
			}
			result.append(Integer.toHexString(c));
		}

		return result.toString().toUpperCase();
	}

	public Event() {

	}

	public Event(Object source) {
		this.source = source;
	}

	public Event(Object source, int arg) {
		this.source = source;
	}

	public Event(Object source, int arg, int extraArg) {
		this.source = source;
	}

	public Event(Button source, Component item, int arg, int extraArg) {
		this.source = source;
	}

	public Object getSource() {
		return source;
	}

	/**
	 * Nothing in this class clears the flag once it is set.
	 */
	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
