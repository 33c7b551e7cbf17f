// Stand-in for the app's web service (hosts api.service.example and service.example), for runs and tests.
package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * A small HTTP server on the loopback address that answers the app's requests from its own data file,
 * {@code stubs/service-data.txt} (system property {@code service.data} names another), read again on every
 * request. The app reaches it through the JVM's {@code http.proxyHost/http.proxyPort}, so a request arrives
 * as the proxy sees it: {@code GET http://api.service.example/oil.ashx?city=... HTTP/1.1} (direct route) or
 * {@code GET http://10.0.0.172/oil.ashx?...} with header {@code X-Online-Host: api.service.example} (gateway
 * route). Both are answered alike; plain requests to the server itself ({@code http://127.0.0.1:PORT/...}) too.
 * "Today" is the stand-in's clock, or system property {@code service.today} (yyyy-MM-dd) when set.
 */
public final class ServiceStub {
	static final String SIGN_SECRET = "YOUR_SIGN_SECRET";
	static final String GATEWAY = "10.0.0.172";
	private static final List<String> HOSTS = Arrays.asList("api.service.example", "service.example",
			"127.0.0.1", "localhost");
	private static final String[] WASH = { "", "天气晴好，洗车后可保持多日", "近期无雨，可以洗车", "风沙较大，洗车后易脏",
			"雨水和地面泥水会弄脏车辆" };
	private static final String[] WEEKDAYS = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };

	private final HttpServer server;

	private ServiceStub(HttpServer server) {
		this.server = server;
	}

	/** Starts the service on the loopback address; port 0 takes a free port. */
	public static ServiceStub start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		ServiceStub stub = new ServiceStub(server);
		server.createContext("/", stub::handle);
		server.start();
		return stub;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Usage: ServiceStub [port]. Prints the port it listens on as the first line, then one line a request. */
	public static void main(String[] args) throws IOException {
		ServiceStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(stub.getPort());
	}

	private void handle(HttpExchange exchange) throws IOException {
		String[] reply;
		try {
			reply = answer(exchange);
		} catch (Exception e) {
			reply = new String[] { "500", "text/plain", "service stand-in failed: " + e };
		}
		byte[] body = reply[2].getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", reply[1] + "; charset=UTF-8");
		exchange.sendResponseHeaders(Integer.parseInt(reply[0]), body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Returns status, content type and body. */
	private String[] answer(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = exchange.getRequestHeaders().getFirst("X-Online-Host");
		String route = host != null || GATEWAY.equals(uri.getHost()) ? "gateway" : "direct";
		if (host == null) {
			host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
		}
		host = host == null ? "" : host.replaceFirst(":\\d+$", "").trim();
		Map<String, String> query = parseQuery(uri.getRawQuery());
		System.out.println("service: " + route + " " + exchange.getRequestMethod() + " " + host + uri.getRawPath()
				+ " " + query);
		if (GATEWAY.equals(host)) {
			return text("400", "gateway request without X-Online-Host header");
		}
		if (!HOSTS.contains(host)) {
			return text("404", "the stand-in serves api.service.example and service.example, not " + host);
		}
		List<String[]> data = loadData();
		switch (uri.getRawPath()) {
		case "/traffic.ashx":
			return text("200", traffic(data, uri, query));
		case "/weather.ashx":
			return new String[] { "200", "application/json", weather(data, query.get("city")) };
		case "/oil.ashx":
			return text("200", oil(data, query.get("city")));
		case "/ip.ashx":
			List<String[]> ip = rows(data, "ip", null);
			return text("200", ip.isEmpty() ? "" : ip.get(0)[1]);
		case "/update.ashx":
			StringBuilder update = new StringBuilder();
			for (String[] row : rows(data, "update", null)) {
				update.append(row[1]).append(':').append(row[2]).append('\n');
			}
			return text("200", update.toString());
		default:
			return text("404", "no such service: " + uri.getRawPath());
		}
	}

	private static String traffic(List<String[]> data, URI uri, Map<String, String> query) {
		String signed = uri.getRawPath() + "?" + uri.getRawQuery();
		int at = signed.indexOf("&sign=");
		if (at < 0 || !md5(signed.substring(0, at) + SIGN_SECRET).equals(query.get("sign"))) {
			return "result:false\n签名错误，请求无效\n";
		}
		for (String name : new String[] { "pf", "type", "city", "carno", "cartype", "im", "ver" }) {
			if (query.get(name) == null || query.get(name).isEmpty()) {
				return "result:false\n缺少参数" + name + "\n";
			}
		}
		String plate = query.get("carno").toUpperCase(); // plates are written in capitals
		List<String[]> violations = rows(data, "violation", plate);
		if (violations.isEmpty() && rows(data, "plate", plate).isEmpty()) {
			return "result:false\n未找到车辆" + plate + "的违章记录\n";
		}
		StringBuilder reply = new StringBuilder("result:true\n");
		for (int i = 0; i < violations.size(); i++) {
			String[] v = violations.get(i);
			reply.append('[').append(i + 1).append("]\n时间:").append(v[2]).append("\n地点:").append(v[3])
					.append("\n违章:").append(v[4]).append("\n处罚:").append(v[5]).append('\n');
		}
		return reply.toString();
	}

	/** Four days, yesterday to the day after tomorrow; unknown city: an empty array. */
	private static String weather(List<String[]> data, String city) {
		List<String[]> found = rows(data, "weather", city);
		if (found.isEmpty()) {
			return "[]";
		}
		String[] w = found.get(0);
		String[] conditions = w[2].split(",");
		String[] degrees = w[3].split("~");
		int low = Integer.parseInt(degrees[0].trim());
		int high = Integer.parseInt(degrees[1].trim());
		StringBuilder json = new StringBuilder("[");
		for (int k = -1; k <= 2; k++) {
			LocalDate day = today().plusDays(k);
			long n = day.toEpochDay();
			String condition = conditions[(int) Math.floorMod(n, (long) conditions.length)].trim();
			int shift = (int) Math.floorMod(n, 3L) - 1;
			boolean wet = condition.contains("雨") || condition.contains("雪");
			int wash = wet ? 4 : Integer.parseInt(w[5]);
			String tails = restriction(w[6], day.getDayOfWeek());
			json.append(k > -1 ? "," : "").append('{');
			json.append(pair("City", w[1])).append(',');
			json.append(pair("Day", day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth())).append(',');
			json.append(pair("Detail", condition)).append(',');
			json.append(pair("Wind", w[4])).append(',');
			json.append(pair("Degree", (low + shift) + "℃~" + (high + shift) + "℃")).append(',');
			json.append(pair("XiCheLevel", String.valueOf(wash))).append(',');
			json.append(pair("XiCheDetail", WASH[wash])).append(',');
			json.append(pair("XianXing", tails == null ? "不限行" : "限行尾号: " + tails)).append(',');
			json.append(pair("Note", WEEKDAYS[day.getDayOfWeek().ordinal()] + "|"
					+ (tails == null ? "不限行" : tails.replace('和', ',')) + "|" + w[7]));
			json.append('}');
		}
		return json.append(']').toString();
	}

	/** The restricted last digits of a day ("1和6"), or null when no plate is restricted. */
	private static String restriction(String rule, DayOfWeek dayOfWeek) {
		if (!"weekday".equals(rule) || dayOfWeek.getValue() > 5) {
			return null;
		}
		int first = dayOfWeek.getValue();
		return first + "和" + (first + 5) % 10;
	}

	/** Six lines; an unknown city gets result:false and prices "0" (not sold). */
	private static String oil(List<String[]> data, String city) {
		List<String[]> found = rows(data, "oil", city);
		String[] p = found.isEmpty() ? new String[] { "oil", city, "0", "0", "0", "0" } : found.get(0);
		return "result:" + !found.isEmpty() + "\n城市油价：" + city + "\n90#：" + p[2] + "\n93#：" + p[3]
				+ "\n97#：" + p[4] + "\n0#油：" + p[5] + "\n";
	}

	private static String[] text(String status, String body) {
		return new String[] { status, "text/plain", body };
	}

	private static String pair(String name, String value) {
		return "\"" + name + "\":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	/** Query parameters, percent-decoded as UTF-8 bytes; the last of a repeated name wins. */
	static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
		Map<String, String> query = new LinkedHashMap<>();
		if (rawQuery != null) {
			for (String part : rawQuery.split("&")) {
				int eq = part.indexOf('=');
				if (eq > 0) {
					query.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"),
							URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return query;
	}

	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xFF));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static LocalDate today() {
		String today = System.getProperty("service.today");
		return today == null || today.isEmpty() ? LocalDate.now() : LocalDate.parse(today);
	}

	/** The data file's records: non-blank, non-comment lines split at "|", fields trimmed. */
	static List<String[]> loadData() throws IOException {
		List<String[]> records = new ArrayList<>();
		String file = System.getProperty("service.data", "stubs/service-data.txt");
		for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
			line = line.trim();
			if (!line.isEmpty() && !line.startsWith("#")) {
				String[] fields = line.split("\\|", -1);
				for (int i = 0; i < fields.length; i++) {
					fields[i] = fields[i].trim();
				}
				records.add(fields);
			}
		}
		return records;
	}

	/** Records of a kind, and with the key as second field unless key is null. */
	private static List<String[]> rows(List<String[]> data, String kind, String key) {
		List<String[]> found = new ArrayList<>();
		for (String[] row : data) {
			if (row[0].equals(kind) && (key == null || row.length > 1 && row[1].equals(key))) {
				found.add(row);
			}
		}
		return found;
	}
}
