/* Stand-in for the app's server: JDK HttpServer on localhost, users in memory. */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class AppServer {
	public final List<Map<String, String>> users = new ArrayList<>();
	public String lastCode;
	public HttpServer server;

	public AppServer(int port, String... accounts) throws IOException {
		for (String account : accounts) {
			addUser("account", account.split(":")[0], "pwd", account.split(":")[1]);
		}
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public Map<String, String> find(String field, String value) {
		return users.stream().filter(user -> value.equals(user.get(field))).findFirst().orElse(null);
	}

	private Map<String, String> addUser(String... fields) {
		Map<String, String> user = new HashMap<>(Map.of("id", "" + (users.size() + 1)));
		for (int i = 0; i < fields.length; i += 2) {
			user.put(fields[i], fields[i + 1]);
		}
		users.add(user);
		return user;
	}

	/** data, or a refusal's desc */
	private Object answer(String action, Map<String, String> p) {
		Map<String, String> user;
		switch (action) {
		case "/userLogin":
			user = find("account", p.get("account"));
			return user != null && user.get("pwd").equals(p.get("pwd")) ? user : "wrong password";
		case "/otherAddUser":
			user = find("oauth_id", p.get("oauth_id"));
			return user != null ? user : addUser("oauth_id", p.get("oauth_id"), "nick_name", p.get("oauth_name"),
					"user_header", p.get("oauth_pic"), "login_type", p.get("login_type"));
		case "/getCode":
			lastCode = String.format("%06d", (int) (Math.random() * 1000000));
			return Map.of("code", lastCode);
		case "/updateUser":
			user = find("id", p.get("user_id"));
			if (user != null) {
				user.put(p.get("field"), p.get("value"));
				return user;
			}
		}
		return "no such user";
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> p = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
			p.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
		}
		Object data = answer(exchange.getRequestURI().getPath(), p);
		String json = !(data instanceof Map) ? "\"1\",\"desc\":\"" + data + "\",\"data\":null" : "\"0\",\"desc\":\"\",\"data\":" + ((Map<String, String>) data)
				.entrySet().stream().map(e -> "\"" + e.getKey() + "\":\"" + e.getValue() + "\"").collect(Collectors.joining(",", "{", "}"));
		byte[] out = ("{\"status\":" + json + "}").getBytes("UTF-8");
		exchange.sendResponseHeaders(200, out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}
}
