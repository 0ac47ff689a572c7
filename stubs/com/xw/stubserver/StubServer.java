package com.xw.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vendor's server, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers the app's four requests (version info, ads switch, recommended apps, recommended
 * wallpapers) from data.json beside this file, lists a page at a time, and serves the files that
 * the data names from content/. Addresses in its answers are its own, and each wallpaper's res_md5
 * is computed from its zip.
 *
 * Start it with {@link #start(int)}, or on its own:
 * {@code mvn -q compile exec:java -Dexec.mainClass=com.xw.stubserver.StubServer -Dexec.args=8089}
 */
public class StubServer {

	public static final String DIR = "stubs/com/xw/stubserver";

	private final HttpServer mServer;
	private final File mFiles = new File(DIR, "content");
	private final JsonObject mData;

	private StubServer(int port) throws IOException {
		mData = JsonParser.parseString(new String(Files.readAllBytes(new File(DIR, "data.json").toPath()),
				StandardCharsets.UTF_8)).getAsJsonObject();
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/api", this::answer);
		mServer.createContext("/content/", this::serveFile);
		mServer.start();
	}

	/** Starts the server on the port given, or on a free one for 0. */
	public static StubServer start(int port) throws IOException {
		return new StubServer(port);
	}

	public String getUrl() {
		return "http://127.0.0.1:" + mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
		String method = String.valueOf(query.get("method"));
		int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
		JsonObject answer = new JsonObject();
		if (method.equals("version_update")) {
			answer.add("result", mData.get("version"));
		} else if (method.equals("advs_switch")) {
			answer = mData.getAsJsonObject("ads");
		} else if (method.equals("recommend_apps")) {
			answer.add("results", page(mData.getAsJsonArray("apps"), page, null));
		} else if (method.equals("recommend_wallpapers")) {
			JsonObject result = new JsonObject();
			result.add("recommend_products", page(mData.getAsJsonArray("wallpapers"), page, query.get("package_name")));
			answer.add("result", result);
		} else {
			send(exchange, 404, "no such method".getBytes(StandardCharsets.UTF_8), "text/plain");
			return;
		}
		send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
	}

	/** The items of that page (from 1), leaving out the package asked about, with addresses made whole. */
	private JsonArray page(JsonArray items, int page, String leaveOut) throws IOException {
		JsonArray kept = new JsonArray();
		for (JsonElement item : items) {
			JsonElement pkg = item.getAsJsonObject().get("package_name");
			if (leaveOut == null || pkg == null || !leaveOut.equals(pkg.getAsString())) {
				kept.add(item);
			}
		}
		int size = mData.get("page_size").getAsInt();
		JsonArray answer = new JsonArray();
		for (int i = (page - 1) * size; i >= 0 && i < kept.size() && i < page * size; i++) {
			JsonObject item = kept.get(i).deepCopy().getAsJsonObject();
			for (String key : item.keySet()) {
				String value = item.get(key).getAsString();
				if (value.startsWith("content/")) {
					item.addProperty(key, getUrl() + "/" + value);
				}
			}
			if (item.has("res_url")) {
				item.addProperty("res_md5", md5(new File(mFiles, kept.get(i).getAsJsonObject().get("res_url")
						.getAsString().substring("content/".length()))));
			}
			answer.add(item);
		}
		return answer;
	}

	private void serveFile(HttpExchange exchange) throws IOException {
		File file = new File(mFiles, exchange.getRequestURI().getPath().substring("/content/".length()));
		if (!file.isFile() || !file.getParentFile().equals(mFiles)) {
			send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
			return;
		}
		send(exchange, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
	}

	private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, String> parseQuery(String query) {
		Map<String, String> params = new HashMap<String, String>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}

	private static String md5(File file) throws IOException {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}

	public static void main(String[] args) throws IOException {
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("Stub server at " + server.getUrl());
	}
}
