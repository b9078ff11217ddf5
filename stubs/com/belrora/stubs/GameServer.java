/*
 * Stand-in for the game's server, which can't be had here: the JDK's HTTP server on a free port of 127.0.0.1. It
 * answers each client action from what it was sent and what it keeps, always with a JSON object, and serves the
 * profile pictures of the Graph address (a small image that it makes). start() points the app's settings for both
 * addresses at it.
 */
package com.belrora.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Each request is parsed into one map and logged to requests before it is answered: query
 * parameters first, then form-body ones, which win on a clash, then the "path" and "query" keys,
 * which override any parameter of that name. The last path segment, minus ".php", picks the
 * action, and paths ending in /picture get a 50-pixel orange PNG whatever was asked. Users and
 * answers are kept only in memory, behind reply's lock, so they are lost at stop(). Every failure,
 * such as a missing parameter or unknown uid, comes back as an "error" object with status 200.
 */
public class GameServer {
	/** Each request received: the parameters of its query and body, its "path" and its raw "query". */
	public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	private final HttpServer server;
	/** The users that signed in; a user's uid is its place here, counted from 1. */
	private final List<JSONObject> users = new ArrayList<JSONObject>();
	/** For each uid, its answers by icon id. */
	private final Map<Integer, JSONObject> answers = new HashMap<Integer, JSONObject>();

	private GameServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts a server and points the app's server and Graph addresses (belrora.server, belrora.graph) at it. */
	public static GameServer start() throws IOException {
		GameServer gameServer = new GameServer();
		String address = "http://127.0.0.1:" + gameServer.server.getAddress().getPort();
		System.setProperty("belrora.server", address);
		System.setProperty("belrora.graph", address);
		return gameServer;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		params.put("path", path);
		params.put("query", exchange.getRequestURI().getRawQuery());
		requests.add(params);

		byte[] reply;
		if (path.endsWith("/picture")) {
			reply = picture();
		} else {
			String action = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
			reply = reply(action, params).toString().getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(200, reply.length);
		exchange.getResponseBody().write(reply);
		exchange.close();
	}

	private static Map<String, String> parse(String encoded) {
		Map<String, String> params = new HashMap<String, String>();
		if (encoded != null && !encoded.isEmpty()) {
			for (String pair : encoded.split("&")) {
				String[] nameValue = pair.split("=", 2);
				params.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
			}
		}
		return params;
	}

	private synchronized JSONObject reply(String action, Map<String, String> params) {
		JSONObject reply = new JSONObject();
		try {
			switch (action) {
			case "getUidByFBUid":
				JSONObject user = user("fbUid", params.get("fbUid"));
				if (user == null) {
					user = new JSONObject().put("uid", users.size() + 1).put("fbUid", params.get("fbUid"))
							.put("name", params.get("name")).put("credits", Integer.parseInt(params.get("credits")));
					users.add(user);
				}
				return reply.put("uid", user.getInt("uid"));
			case "answer":
				JSONObject icons = answersOf(params.get("uid"));
				JSONArray sent = new JSONArray(params.get("answers"));
				for (int i = 0; i < sent.length(); i++) {
					String iid = sent.getJSONObject(i).get("iid").toString();
					if (!icons.has(iid)) {
						icons.put(iid, new JSONArray());
					}
					icons.getJSONArray(iid).put(sent.getJSONObject(i));
				}
				return reply.put("answers", sent.length());
			case "syncFriendsNew":
				JSONArray friends = new JSONArray();
				for (String fbUid : params.get("values").split(",")) {
					JSONObject friend = user("fbUid", fbUid);
					if (friend != null) {
						friends.put(friend);
					}
				}
				JSONArray answered = new JSONArray();
				JSONObject iconsOfUid = answersOf(params.get("uid"));
				for (Iterator<String> iids = iconsOfUid.keys(); iids.hasNext();) {
					String iid = iids.next();
					answered.put(new JSONObject().put(iid, iconsOfUid.get(iid)));
				}
				return reply.put("friends", friends).put("icons", answered);
			case "buyCredits":
				JSONObject buyer = user("uid", params.get("uid"));
				buyer.put("credits", buyer.getInt("credits") + Integer.parseInt(params.get("buyedCredits")));
				return reply.put("credits", buyer.getInt("credits"));
			default:
				return reply.put("error", "unknown action: " + action);
			}
		} catch (RuntimeException | JSONException e) {
			return new JSONObject(Collections.singletonMap("error", e.toString()));
		}
	}

	private JSONObject user(String field, String value) {
		for (JSONObject user : users) {
			if (user.optString(field).equals(value)) {
				return user;
			}
		}
		return null;
	}

	private JSONObject answersOf(String uid) {
		Integer key = Integer.valueOf(uid);
		if (!answers.containsKey(key)) {
			answers.put(key, new JSONObject());
		}
		return answers.get(key);
	}

	private static byte[] picture() throws IOException {
		BufferedImage image = new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.ORANGE);
		graphics.fillRect(0, 0, 50, 50);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}
}
