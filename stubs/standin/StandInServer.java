package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import m.avo.avoUpload;

/**
 * Stand-in for the servers that the game talks to and that can't be had here:
 * the PT SDK's server (/gamesdk/: each POST is recorded and printed, and answered "1", which the SDK
 * reads as success) and LeanCloud's storage (GET /1.1/classes/CLASS/ID, signed with avoUpload's app id and
 * key, answers the stored object as JSON, or 404; unsigned, 401). Its objects come from stubs/leancloud-objects.properties (CLASS/ID=JSON).
 * It listens where the JVM's settings http.proxyHost and http.proxyPort name it: every plain-HTTP
 * request of the JVM then arrives here with its whole URL.
 */
public class StandInServer {
	public static final String OBJECTS_FILE = "stubs/leancloud-objects.properties";

	/** What reached the servers: "POST url body" or "GET url -> answer", in arrival order. */
	public final List<String> received = Collections.synchronizedList(new ArrayList<>());
	/** LeanCloud's objects by "CLASS/ID". */
	public final Map<String, String> objects = new ConcurrentHashMap<>();
	private final HttpServer server;

	public StandInServer() throws IOException {
		Properties stored = new Properties();
		try (Reader in = new InputStreamReader(new FileInputStream(OBJECTS_FILE), StandardCharsets.UTF_8)) {
			stored.load(in);
		}
		for (String key : stored.stringPropertyNames()) {
			objects.put(key, stored.getProperty(key));
		}
		server = HttpServer.create(new InetSocketAddress(System.getProperty("http.proxyHost"),
				Integer.getInteger("http.proxyPort")), 0);
		server.createContext("/gamesdk/", this::sdk);
		server.createContext("/1.1/classes/", this::leanCloud);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void sdk(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String line = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body;
		received.add(line);
		System.out.println("[sdk server] " + line);
		answer(exchange, 200, "1");
	}

	private void leanCloud(HttpExchange exchange) throws IOException {
		String key = exchange.getRequestURI().getPath().substring("/1.1/classes/".length());
		String object = objects.get(key);
		boolean signed = signedByApp(exchange);
		String line = "GET " + exchange.getRequestURI() + " -> " + (!signed ? "401" : object == null ? "404" : object);
		received.add(line);
		System.out.println("[leancloud] " + line);
		if (!signed) {
			answer(exchange, 401, "{\"code\":401,\"error\":\"Unauthorized.\"}");
		} else if (object == null) {
			answer(exchange, 404, "{\"code\":101,\"error\":\"Object not found.\"}");
		} else {
			answer(exchange, 200, object);
		}
	}

	/** X-LC-Id is the app's id; X-LC-Sign is "md5(timestamp + app key),timestamp". */
	private static boolean signedByApp(HttpExchange exchange) {
		String id = exchange.getRequestHeaders().getFirst("X-LC-Id");
		String sign = exchange.getRequestHeaders().getFirst("X-LC-Sign");
		if (!avoUpload.APP_ID.equals(id) || sign == null || sign.indexOf(',') < 0) {
			return false;
		}
		String[] parts = sign.split(",");
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest((parts[1] + avoUpload.APP_KEY).getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, md5)).equals(parts[0]);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void answer(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
