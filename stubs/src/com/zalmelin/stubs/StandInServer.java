/*
 * STAND-IN, not part of the program: a small local web server in place of the program's module, blog and sync
 * servers, which can't be had here. The program reaches it through its own internet proxy setting (Settings >
 * Internet proxy: host localhost, the port given here), which every http:// request of the program honours.
 *
 *   java stubs/src/com/zalmelin/stubs/StandInServer.java <port> [data folder, default stubs/data]
 *
 * A proxy receives absolute-URI requests ("GET http://host/path"), so requests are answered by path, whatever
 * the host:
 *  - /index.php?...&code=prgsync&operation=...  the sync server: accounts by e-mail and password token, CONNECT,
 *    PREPARE_UPLOAD_RESERVE, UPLOAD, DELETE_UPLOAD and DOWNLOAD with the row encoding of sync/MySync, so that
 *    what one device uploads another downloads. Kept in memory while the server runs;
 *  - /downloads.php  the download ping: accepted, ignored;
 *  - any other path: the file of that path under the data folder (module and price catalogue indexes and their
 *    parts, blog index and feed, images, module zips), else 404.
 * The registration server (https, which the proxy setting does not cover) is not stood in for: every other
 * index.php request gets 404, so no registration is ever answered.
 */
package com.zalmelin.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {

	/** Rows sent in one DOWNLOAD answer; the client asks again while it gets mustcontinue. */
	static final int DOWNLOAD_PAGE = 300;

	static class Account {
		String pw;
		String emailRandom;
		int lastDevId;
		Set<Integer> devIds = new HashSet<>();
		Map<String, Long> reserved = new HashMap<>();		// short table -> last reserved id
		Map<String, Row> rows = new LinkedHashMap<>();		// short table + "\n" + unique code -> row
	}

	static class Row {
		String shortTable, unique, xml;		// xml: the row as uploaded (<c n=..>..</c>..<short_table>..<unique>..)
		long upId;
		boolean deleted;
	}

	/** One sync run of one device, from CONNECT on; server_up_id is its key. */
	static class Session {
		Account account;
		long upId;
		String random;
		long devUpId;		// what the device had already received (its DEV_UP_ID at CONNECT)
		List<String> tables;
		List<Row> download;
	}

	private final File dataDir;
	private final HttpServer server;
	private final Map<String, Account> accounts = new HashMap<>();
	private final Map<Long, Session> sessions = new HashMap<>();
	private long lastUpId = 0;
	private final SecureRandom random = new SecureRandom();

	public static void main(String[] args) throws IOException {
		StandInServer s = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/data"));
		System.out.println("Stand-in server on localhost:" + s.getPort() + ", data folder " + s.dataDir.getAbsolutePath());
	}

	/** Port 0 takes a free port (see getPort). */
	public static StandInServer start(int port, File dataDir) throws IOException {
		return new StandInServer(port, dataDir);
	}

	private StandInServer(int port, File dataDir) throws IOException {
		this.dataDir = dataDir;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = params(ex);
			if ("/index.php".equals(path) && "prgsync".equals(p.get("code"))) {
				reply(ex, 200, "text/xml; charset=UTF-8", sync(p).getBytes(UTF_8));
			} else if ("/downloads.php".equals(path)) {
				reply(ex, 200, "text/plain", new byte[0]);
			} else {
				File f = path == null || path.endsWith(".php") || path.contains("..") ? null : new File(dataDir, path);
				if (f != null && f.isFile()) {
					reply(ex, 200, contentType(f.getName()), Files.readAllBytes(f.toPath()));
				} else {
					reply(ex, 404, "text/plain", ("Not found: " + path).getBytes(UTF_8));
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
		} finally {
			ex.close();
		}
	}

	/** Query parameters and, for a form POST (long sync data), the body's parameters. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
		for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
			}
		}
		return p;
	}

	private static String contentType(String name) {
		name = name.toLowerCase(Locale.ROOT);
		if (name.endsWith(".xml")) return "text/xml; charset=UTF-8";
		if (name.endsWith(".png")) return "image/png";
		if (name.endsWith(".jpg")) return "image/jpeg";
		if (name.endsWith(".zip")) return "application/zip";
		return "application/octet-stream";
	}

	private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
	}

	// ------------------------------------------------------------------ sync server

	String sync(Map<String, String> p) {
		String op = p.getOrDefault("operation", "");
		StringBuilder sb = new StringBuilder("<sync>\n");
		if ("CONNECT".equals(op)) {
			connect(p, sb);
		} else {
			Session s = sessions.get(toLong(p.get("server_up_id")));
			if (s == null || !s.random.equals(p.get("server_up_id_random"))) {
				error(sb, "Unknown synchronization session");
			} else if ("PREPARE_UPLOAD_RESERVE".equals(op)) {
				reserve(s, p, sb);
			} else if ("UPLOAD".equals(op) || "DELETE_UPLOAD".equals(op)) {
				upload(s, p.get("xml_data"), "DELETE_UPLOAD".equals(op), sb);
			} else if ("DOWNLOAD".equals(op)) {
				download(s, p, sb);
			} else {
				error(sb, "Unknown operation: " + op);
			}
		}
		return sb.append("</sync>\n").toString();
	}

	private void connect(Map<String, String> p, StringBuilder sb) {
		String email = p.getOrDefault("email", "").trim().toLowerCase(Locale.ROOT);
		String pw = p.getOrDefault("pw", "");
		if (email.isEmpty()) {
			error(sb, "Missing e-mail");
			return;
		}
		// The first CONNECT of an e-mail opens its account with that password token.
		Account a = accounts.get(email);
		if (a == null) {
			a = new Account();
			a.pw = pw;
			a.emailRandom = randomStr();
			accounts.put(email, a);
		} else if (!a.pw.equals(pw)) {
			error(sb, "Incorrect password");
			return;
		}
		// A device that synced with another copy of this account (e.g. before this server was restarted) must
		// send all its rows again: it reconnects with full_upload=Y.
		String deviceRandom = p.getOrDefault("email_random", "");
		if (!deviceRandom.isEmpty() && !deviceRandom.equals(a.emailRandom) && !"Y".equals(p.get("full_upload"))) {
			sb.append("<full_upload/>\n");
			return;
		}
		int devId = (int) toLong(p.get("dev_id"));
		if (devId <= 0 || !a.devIds.contains(devId)) {
			devId = ++a.lastDevId;
		}
		a.devIds.add(devId);

		Session s = new Session();
		s.account = a;
		s.upId = ++lastUpId;
		s.random = randomStr();
		s.devUpId = toLong(p.get("dev_up_id"));
		s.tables = List.of(p.getOrDefault("all_short_table_names", "").split("\\|"));
		sessions.put(s.upId, s);

		sb.append("<dev_id>").append(devId).append("</dev_id>\n");
		sb.append("<server_up_id>").append(s.upId).append("</server_up_id>\n");
		sb.append("<server_up_id_random>").append(s.random).append("</server_up_id_random>\n");
		sb.append("<email_random>").append(a.emailRandom).append("</email_random>\n");
		// Rows the account holds, per table: a device syncing for the first time is asked what to do with its own.
		Map<String, Integer> counts = new TreeMap<>();
		for (Row r : a.rows.values()) {
			if (!r.deleted) {
				counts.merge(r.shortTable, 1, Integer::sum);
			}
		}
		counts.forEach((t, n) -> sb.append("<tablecount short_table=\"").append(t).append("\" count=\"").append(n).append("\"/>\n"));
	}

	/** New ids for the device's new rows: above every id given out, stored, or used by the device itself. */
	private void reserve(Session s, Map<String, String> p, StringBuilder sb) {
		String table = p.getOrDefault("short_table_name", "");
		long count = toLong(p.get("reserve_count"));
		long last = Math.max(s.account.reserved.getOrDefault(table, 0L), toLong(p.get("table_max_id")));
		for (Row r : s.account.rows.values()) {
			if (r.shortTable.equals(table)) {
				last = Math.max(last, toLong(r.unique));
			}
		}
		s.account.reserved.put(table, last + count);
		sb.append("<reserve from=\"").append(last + 1).append("\" to=\"").append(last + count).append("\"/>\n");
	}

	/** xml_data: base64 ('+' sent as '.') of the rows joined by "|", each row itself base64. */
	private void upload(Session s, String xmlData, boolean delete, StringBuilder sb) {
		List<String> rows = new ArrayList<>();
		try {
			String all = new String(Base64.getMimeDecoder().decode(xmlData == null ? "" : xmlData.replace('.', '+')), UTF_8);
			for (String part : all.split("\\|")) {
				if (!part.isEmpty()) {
					rows.add(new String(Base64.getMimeDecoder().decode(part), UTF_8));
				}
			}
		} catch (IllegalArgumentException e) {
			error(sb, "xml_data parse error");
			return;
		}
		for (String xml : rows) {
			String table = tagText(xml, "short_table"), unique = tagText(xml, "unique");
			if (table == null || unique == null) {
				error(sb, "xml_data parse error");
				return;
			}
			String key = table + "\n" + unique;
			Row r = s.account.rows.remove(key);
			if (delete) {
				if (r == null) {
					continue;		// never uploaded: no other device has it
				}
				r.deleted = true;
			} else {
				r = new Row();
				r.shortTable = table;
				r.unique = unique;
				r.xml = xml;
			}
			r.upId = s.upId;
			s.account.rows.put(key, r);
		}
	}

	/**
	 * The rows changed since the device's last sync, not counting its own uploads of this run, in the order of
	 * the device's table list; a continued request starts after the row it names.
	 */
	private void download(Session s, Map<String, String> p, StringBuilder sb) {
		String lastTable = p.get("last_short_table_name"), lastUnique = p.get("last_table_unique_code");
		int start = 0;
		if (lastUnique == null || lastUnique.isEmpty() || s.download == null) {
			s.download = new ArrayList<>();
			for (String table : s.tables) {
				for (Row r : s.account.rows.values()) {
					if (r.shortTable.equals(table) && r.upId > s.devUpId && r.upId != s.upId) {
						s.download.add(r);
					}
				}
			}
		} else {
			for (int i = 0; i < s.download.size(); i++) {
				Row r = s.download.get(i);
				if (r.shortTable.equals(lastTable) && r.unique.equals(lastUnique)) {
					start = i + 1;
				}
			}
		}
		int end = Math.min(start + DOWNLOAD_PAGE, s.download.size());
		for (int i = start; i < end; i++) {
			Row r = s.download.get(i);
			sb.append(r.deleted ? "<xml_data del=\"Y\">" : "<xml_data>");
			sb.append(Base64.getEncoder().encodeToString(r.xml.getBytes(UTF_8))).append("</xml_data>\n");
		}
		if (end < s.download.size()) {
			sb.append("<mustcontinue/>\n");
		}
	}

	private static String tagText(String xml, String tag) {
		int from = xml.lastIndexOf("<" + tag + ">");
		int to = xml.indexOf("</" + tag + ">", from);
		return from == -1 || to == -1 ? null : xml.substring(from + tag.length() + 2, to);
	}

	private static void error(StringBuilder sb, String text) {
		sb.append("<error error=\"").append(text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")).append("\"/>\n");
	}

	private String randomStr() {
		return Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
	}

	private static long toLong(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
