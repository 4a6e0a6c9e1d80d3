// Stand-in for the app's servers (statistics, update, account/line/VPN API, pay, debug reports, web pages), state in memory.
package com.dralelia.whatsvpn.backend;

import com.dralelia.whatsvpn.utils.AesCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One HTTP server for every host the app calls (they resolve to this machine). POST statistics/statistics.php and
 * android/update.php are forms; android/index.php, register.php and pay.php carry AesCipher-encrypted JSON, dispatched
 * on "type"; debug/netdebug.php takes the debug report. GET serves the web pages, check.php and the update package.
 * The addresses handed out point back at the host the request came to. Start: main (port -Dbackend.port, default 80;
 * served version -Dbackend.versionCode, default 20) or start(port) in tests.
 */
public class Backend {
	public static final String HOST = "10.android.alphastats.example";
	static final String[] MODES = { "whatsvpn", "staticvpn", "tlsvpn", "ipsec" };
	static final String[] QUICK = { "google", "facebook", "wechat", "qq" };
	static final int MIN_PASSWORD = 6, ACCOUNTS_PER_DEVICE = 5;
	/** nas_id, name, country, zone, level (nas_type), connect modes (first = default), nodes, capacity */
	static final String[][] LINES = {
		{ "1", "US West 1", "us", "America", "10", "whatsvpn,ipsec", "4", "200" },
		{ "2", "US East VIP", "us", "America", "20", "whatsvpn,tlsvpn,staticvpn,ipsec", "6", "100" },
		{ "3", "Tokyo 1", "jp", "Asia", "10", "tlsvpn,whatsvpn", "3", "200" },
		{ "4", "Tokyo VIP", "jp", "Asia", "20", "whatsvpn,ipsec", "4", "100" },
		{ "5", "Singapore 1", "sg", "Asia", "10", "staticvpn,whatsvpn", "2", "150" },
		{ "6", "Hong Kong VIP", "hk", "Asia", "20", "tlsvpn,ipsec", "3", "100" },
		{ "7", "Frankfurt 1", "de", "Europe", "10", "ipsec,whatsvpn", "3", "200" },
		{ "8", "Frankfurt VIP", "de", "Europe", "20", "whatsvpn,staticvpn,tlsvpn,ipsec", "5", "100" } };
	/** pkgname, name, term, wallet price (USD), alipay price (CNY), level */
	static final String[][] PACKAGES = { { "vip_month", "VIP 1 month", "30 days", "4.99", "30", "20" },
		{ "vip_year", "VIP 1 year", "365 days", "39.99", "240", "20" } };
	static final String CA = "-----BEGIN CERTIFICATE-----\n"
		+ "MIIBjjCCATOgAwIBAgIUKZzXkU7+H1lqYHxOvlG2OQCwLxAwCgYIKoZIzj0EAwIw\n"
		+ "HDEaMBgGA1UEAwwRU3RhbmQtaW4gSVBzZWMgQ0EwHhcNMjYxMjEzMDQwMjI1WhcN\n"
		+ "NDYxMjA4MDQwMjI1WjAcMRowGAYDVQQDDBFTdGFuZC1pbiBJUHNlYyBDQTBZMBMG\n"
		+ "ByqGSM49AgEGCCqGSM49AwEHA0IABLm19X4jPxbdPvUzg2C7cP+WcKDvRfO53QMj\n"
		+ "2F/jnBT1Ub2pCT9m8LTymyI7UT/BbdFAVAzezU8vGNysVdg1lA2jUzBRMB0GA1Ud\n"
		+ "DgQWBBQkux50o4S+PwNsuMg6BbQ4gRrCKzAfBgNVHSMEGDAWgBQkux50o4S+PwNs\n"
		+ "uMg6BbQ4gRrCKzAPBgNVHRMBAf8EBTADAQH/MAoGCCqGSM49BAMCA0kAMEYCIQCA\n"
		+ "ooNEwK7QiLJNg4glYppBXwSp4IpTFF6DZTIS7bQLvQIhANgStlvKAECtpl3lqAkh\n"
		+ "mOTIlRxovcI9+YQ8GNnTMc5h\n-----END CERTIFICATE-----\n";
	/** Date of the handed-out address and of the texts (base_lang_lastdate is this plus the language). */
	static final String DATE = LocalDate.now().toString();
	static final Object LOCK = new Object();
	static final AtomicInteger serving = new AtomicInteger();

	static class Account {
		String uid, username, password, device, expiration, paycode, level = "10", onekeyset = "whatsvpn";
		String localiplist = "false", jumpip = "false", updateApps = "true", apps = "";
		final Map<String, String> auth = new LinkedHashMap<>();
		final List<String> orders = new ArrayList<>();
		boolean kill;
	}

	static class Session {
		String id, mode, state = "connecting", disconnectType = "", framedIp = "", log = "";
		Account account;
		String[] line;
		long in, out;
	}

	static HttpServer server;
	static int port, versionCode, nextUid, nextSession, nextQuestion;
	static final Map<String, Account> accounts = new LinkedHashMap<>(); // by lower-case e-mail
	static final Map<String, Account> binds = new HashMap<>(); // "auth_type:openid"
	static final Map<String, Session> sessions = new LinkedHashMap<>(); // by radacctid
	static final Map<String, List<String[]>> books = new HashMap<>(); // {id, type, question, answer, seen "1"/"0"}
	static final List<Map<String, String>> received = new ArrayList<>(), reports = new ArrayList<>();
	static final List<String> mails = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		start(Integer.getInteger("backend.port", 80));
		System.out.println("Backend stand-in listening on 127.0.0.1:" + port);
	}

	/** Starts on 127.0.0.1:port (0 = any free port) with an empty state and the default version code. */
	public static void start(int listenPort) throws IOException {
		stop();
		reset();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), listenPort), 0);
		port = server.getAddress().getPort();
		server.createContext("/", ex -> {
			serving.incrementAndGet();
			try {
				serve(ex);
			} finally {
				serving.decrementAndGet();
			}
		});
		server.start();
	}

	public static void stop() {
		if (server != null) {
			// A reply being written still goes out (for at most a second), as from a server that goes down after answering.
			for (int i = 0; i < 100 && serving.get() > 0; i++) {
				LockSupport.parkNanos(10_000_000L);
			}
			server.stop(0);
			server = null;
		}
	}

	public static int port() {
		return port;
	}

	public static void reset() {
		synchronized (LOCK) {
			accounts.clear();
			binds.clear();
			sessions.clear();
			books.clear();
			received.clear();
			reports.clear();
			mails.clear();
			versionCode = Integer.getInteger("backend.versionCode", 20);
			nextUid = 10001;
			nextSession = 1;
			nextQuestion = 1;
		}
	}

	// ---- test hooks ----

	/** The version code update.php serves; a client below it gets the update alert. */
	public static void setVersionCode(int code) {
		versionCode = code;
	}

	/** The next monitor report of the account's session answers "kill". */
	public static void markKill(String username) {
		synchronized (LOCK) {
			accounts.get(username.toLowerCase()).kill = true;
		}
	}

	public static void setLevel(String username, String level) {
		synchronized (LOCK) {
			accounts.get(username.toLowerCase()).level = level;
		}
	}

	/** Answers the account's oldest unanswered guest-book question (a new reply for check_guesbook). */
	public static boolean answer(String username, String text) {
		synchronized (LOCK) {
			for (String[] q : books.getOrDefault(accounts.get(username.toLowerCase()).uid, List.of())) {
				if (q[3].isEmpty()) {
					q[3] = text;
					q[4] = "0";
					return true;
				}
			}
			return false;
		}
	}

	/** Every POST received: "path" plus its decoded parameters (with "type"), oldest first. */
	public static List<Map<String, String>> received() {
		synchronized (LOCK) {
			return new ArrayList<>(received);
		}
	}

	/** The last request of this type, or null. */
	public static Map<String, String> last(String type) {
		List<Map<String, String>> all = received();
		for (int i = all.size() - 1; i >= 0; i--) {
			if (type.equals(all.get(i).get("type"))) {
				return all.get(i);
			}
		}
		return null;
	}

	public static List<Map<String, String>> reports() {
		synchronized (LOCK) {
			return new ArrayList<>(reports);
		}
	}

	/** Mails sent by find_password. */
	public static List<String> mails() {
		synchronized (LOCK) {
			return new ArrayList<>(mails);
		}
	}

	// ---- HTTP ----

	static void serve(HttpExchange ex) throws IOException {
		int code = 200;
		String type = "application/json; charset=utf-8", out;
		try {
			String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
			// The host the request came to; the app's own names (*.example) all give the canonical one.
			String host = ex.getRequestHeaders().getFirst("Host");
			host = host == null || host.isEmpty() ? HOST + (port == 80 ? "" : ":" + port)
				: host.replaceAll(":.*", "").endsWith(".example") ? HOST + host.replaceAll("^[^:]*", "") : host;
			String base = "http://" + host + "/";
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			synchronized (LOCK) {
				if ("POST".equals(ex.getRequestMethod())) {
					out = post(path, body, base).toString();
				} else if (path.equals("/check.php")) {
					type = "text/plain; charset=utf-8";
					out = "ok";
				} else if (path.equals("/download/whatsvpn.apk")) {
					type = "application/vnd.android.package-archive";
					out = "stand-in update package " + versionCode;
				} else {
					type = "text/html; charset=utf-8";
					out = page(path, form(ex.getRequestURI().getRawQuery()), base);
				}
			}
		} catch (FileNotFoundException e) {
			code = 404;
			out = "not found";
		} catch (Exception e) {
			code = 500;
			out = e.toString();
		}
		byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}

	static JSONObject post(String path, String body, String base) throws Exception {
		String plain = AesCipher.decrypt(body.trim());
		Map<String, String> p = plain.startsWith("{") ? json(plain) : form(body);
		Map<String, String> record = new LinkedHashMap<>();
		record.put("path", path);
		record.putAll(p);
		received.add(record);
		String lang = g(p, "lang").toLowerCase().startsWith("zh") ? "zh-cn" : "en";
		switch (path) {
		case "/statistics/statistics.php":
			if (base.equals(g(p, "addvalue")) && DATE.equals(g(p, "addvaluedate"))) {
				return st("no");
			}
			return st("success").put("addvalue", address(base)).put("addvaluedate", DATE);
		case "/android/update.php":
			return update(p, base, lang);
		case "/debug/netdebug.php":
			reports.add(p);
			return st("success");
		case "/android/index.php":
		case "/android/register.php":
		case "/android/pay.php":
			return api(p, base, lang);
		}
		throw new FileNotFoundException(path);
	}

	static JSONObject update(Map<String, String> p, String base, String lang) throws Exception {
		String stamp = DATE + "-" + lang;
		boolean current = stamp.equals(g(p, "base_lang_lastdate"));
		JSONObject reply = st(current ? "success" : "update_base").put("addvaule", address(base)).put("base_lang_lastdate", stamp);
		if (!current) {
			reply.put("base_lang", baseLang(lang, base));
		}
		int client;
		try {
			client = Integer.parseInt(g(p, "android_versioncode").trim());
		} catch (NumberFormatException e) {
			client = versionCode;
		}
		if (client >= versionCode && "0".equals(g(p, "notice_id"))) { // the menu's update check (notice_id 0) gets an answer
			return reply.put("versionstatus", "normal").put("update", o("alert", alert(t(lang, "alarttitle"), t(lang, "m_latest"), arr(ev(t(lang, "b_ok"), "", "", null)))));
		} else if (client >= versionCode) {
			return reply.put("versionstatus", "normal");
		}
		JSONArray events = arr(ev(t(lang, "b_download"), "download", base + "download/whatsvpn.apk", null), ev(t(lang, "b_later"), "", "", null));
		return reply.put("versionstatus", "update")
			.put("update", o("alert", alert(t(lang, "t_update"), f(lang, "m_update", versionCode), events)));
	}

	static JSONObject baseLang(String lang, String base) throws Exception {
		JSONObject b = new JSONObject();
		for (Map.Entry<String, String> e : BackendTexts.UI.get(lang).entrySet()) {
			b.put(e.getKey(), e.getValue());
		}
		return b.put("nas_type", o("all", t(lang, "n_all"), "10", t(lang, "lv_10"), "20", t(lang, "lv_20")))
			.put("zhou", o("all", t(lang, "z_all"), "Asia", t(lang, "z_Asia"), "America", t(lang, "z_America"), "Europe", t(lang, "z_Europe")))
			.put("questiontype", o("line", t(lang, "q_line"), "account", t(lang, "q_account"), "payment", t(lang, "q_payment"), "other", t(lang, "q_other")))
			.put("languages", o("en", "English", "zh-cn", "简体中文")).put("quicktypes", new JSONArray(QUICK))
			.put("onekeysetlist", new JSONArray(MODES)).put("p2p", o("apps", "com.bittorrent.client#BitTorrent,com.utorrent.client#uTorrent"))
			.put("embedURL", base + "web/home.html").put("memberURL", base + "web/member/").put("configURL", base + "web/config/")
			.put("dev_web", base + "web/dev.html").put("banktransferurl", base + "web/banktransfer.html");
	}

	/** index.php, register.php and pay.php. */
	static JSONObject api(Map<String, String> p, String base, String lang) throws Exception {
		String type = g(p, "type"), auth = g(p, "auth_type"), openid = g(p, "openid"), pw = g(p, "password");
		String name = g(p, "username").trim();
		Account a = accounts.get(name.toLowerCase());
		boolean third = !auth.isEmpty() && !auth.equals("email");
		switch (type) {
		case "register": {
			String s = !isEmail(name) ? "email_mismatch"
				: pw.length() < MIN_PASSWORD || !pw.equals(g(p, "confirm_password")) ? "password_mismatch"
				: a != null ? "email_registered"
				: third && binds.containsKey(auth + ":" + openid) ? "authbinded"
				: devices(device(p)).size() >= ACCOUNTS_PER_DEVICE ? "device_registered" : "success";
			if (!s.equals("success")) {
				return msg(s, lang, s);
			}
			a = new Account();
			a.uid = String.valueOf(nextUid++);
			a.username = name;
			a.password = pw;
			a.device = device(p);
			a.paycode = "PC" + a.uid;
			a.expiration = LocalDate.now().plusDays(30).toString();
			accounts.put(name.toLowerCase(), a);
			if (third && !openid.isEmpty()) {
				a.auth.put(auth, openid);
				binds.put(auth + ":" + openid, a);
			}
			return st(s).put("alert", alert(t(lang, "alarttitle"), f(lang, "m_registered", name),
				arr(ev(t(lang, "login"), "activity", "Login", o("username", name, "password", pw)))));
		}
		case "login":
			if (third) {
				a = binds.get(auth + ":" + openid);
				if (a == null && openid.isEmpty()) {
					return msg("emailorpasswderror", lang, "quickautherror");
				} else if (a == null) {
					JSONObject put = o("pagename", t(lang, "t_register"), "donebtm", t(lang, "signup"));
					return st("needbingacount").put("alert", alert(t(lang, "alarttitle"), t(lang, "m_needbind"),
						arr(ev(t(lang, "bind"), "activity", "BindAcount", o()), ev(t(lang, "signup"), "activity", "Register", put))));
				}
			} else if (a == null || !passwordOk(a, pw)) {
				return msg("emailorpasswderror", lang, "badlogin");
			}
			return st("success").put("userinfo", userinfo(a, base, lang));
		case "is_registed": // the main screen shows the alert of an unregistered device
			return devices(device(p)).isEmpty() ? st("unregisted").put("alert", alert(t(lang, "alarttitle"), t(lang, "m_welcome"),
				arr(ev(t(lang, "signup"), "activity", "Register", o()), ev(t(lang, "cancel"), "", "", null)))) : st("registed");
		case "edit_password":
			if (a == null || !passwordOk(a, g(p, "oldpassword"))) {
				return msg("old_password_error", lang, "oldpw");
			} else if (g(p, "newpassword").length() < MIN_PASSWORD) {
				return msg("password_mismatch", lang, "newpw");
			}
			a.password = g(p, "newpassword");
			return msg("success", lang, "pwchanged");
		case "edit_username": {
			String newName = g(p, "newusername").trim();
			if (a == null || !passwordOk(a, pw)) {
				return msg("emailorpassworderror", lang, "badlogin");
			} else if (!isEmail(newName)) {
				return msg("emailorpassworderror", lang, "email_mismatch");
			} else if (accounts.containsKey(newName.toLowerCase())) {
				return msg("emailorpassworderror", lang, "email_registered");
			}
			accounts.remove(name.toLowerCase());
			a.username = newName;
			accounts.put(newName.toLowerCase(), a);
			return msg("success", lang, "emailchanged", newName);
		}
		case "delete_account_apply":
			if (a == null || !passwordOk(a, pw)) {
				return msg("emailorpasswderror", lang, "badlogin");
			}
			for (Session s : sessions.values()) {
				if (s.account == a && s.state.equals("connected")) {
					return msg("false", lang, "deletefalse");
				}
			}
			accounts.remove(name.toLowerCase());
			binds.values().removeAll(List.of(a));
			return msg("success", lang, "deleted");
		case "find_password":
			if (a == null) {
				return msg("notfindemail", lang, "notfound");
			}
			mails.add("To: " + a.username + "\n" + f(lang, "m_mailbody", a.username, a.password));
			return msg("success", lang, "mailsent", a.username);
		case "onkeyfind_password": {
			List<Account> own = devices(device(p));
			if (own.isEmpty()) {
				return msg("nouser", lang, "nouser");
			}
			List<String> names = new ArrayList<>();
			for (Account x : own) {
				names.add(x.username);
			}
			Account last = own.get(own.size() - 1);
			return st("success").put("alert", alert(t(lang, "alarttitle"), f(lang, "m_devaccounts", String.join(", ", names)),
				arr(ev(t(lang, "login"), "activity", "Login", o("username", last.username, "password", last.password)))));
		}
		case "binding_account":
			if (!third || openid.isEmpty()) {
				return msg("quickautherror", lang, "quickautherror");
			} else if (binds.containsKey(auth + ":" + openid)) {
				return msg("authbinded", lang, "authbinded");
			} else if (a == null || !passwordOk(a, pw)) {
				return msg("emailorpasswderror", lang, "badlogin");
			} else if (a.auth.containsKey(auth)) {
				return msg("hadbinded", lang, "hadbinded", auth);
			}
			a.auth.put(auth, openid);
			binds.put(auth + ":" + openid, a);
			return msg("success", lang, "bound", a.username);
		case "setonekeyset":
			if (!owner(a, p) || !Arrays.asList(MODES).contains(g(p, "onekeyset"))) {
				return msg("false", lang, "nologin");
			}
			a.onekeyset = g(p, "onekeyset");
			return st("success");
		case "setjumpip":
		case "setlocaliplist":
			if (!owner(a, p)) {
				return msg("false", lang, "nologin");
			} else if (type.equals("setjumpip")) {
				a.jumpip = String.valueOf("true".equals(g(p, "jumpip")));
			} else {
				a.localiplist = String.valueOf("true".equals(g(p, "localiplist")));
			}
			return st("success");
		case "get_line":
			return lines(g(p, "nas_type"), g(p, "zhou"), base, lang);
		case "get_guesbook": {
			List<String[]> book = book(a, p);
			JSONArray list = new JSONArray();
			for (String[] q : book) {
				list.put(o("id", q[0], "question", q[2], "answer", q[3]));
				q[4] = "1";
			}
			return st(book.isEmpty() ? "no" : "success").put("guestbook_list", list);
		}
		case "add_guesbook": {
			String question = g(p, "question").trim();
			if (question.length() < 5 || question.length() > 500) {
				return msg("lengthfalse", lang, "lengthfalse");
			}
			book(a, p).add(new String[] { String.valueOf(nextQuestion++), g(p, "questiontype"), question, "", "1" });
			return msg("success", lang, "questionsaved");
		}
		case "check_guesbook":
			for (String[] q : book(a, p)) {
				if (q[4].equals("0")) {
					return st("true");
				}
			}
			return st("false");
		case "payrecord": {
			JSONArray records = new JSONArray(owner(a, p) ? a.orders : List.of());
			return st(records.length() == 0 ? "nopayrecord" : "success").put("record", records);
		}
		case "get_share": {
			String code = owner(a, p) ? a.uid : "";
			String site = base + "web/share.html" + (code.isEmpty() ? "" : "?ref=" + code);
			return st("success").put("title", t(lang, "t_share")).put("text", f(lang, "m_share", code)).put("comment", t(lang, "sharead"))
				.put("imageUrl", "").put("siteUrl", site).put("url", site).put("titleUrl", site);
		}
		case "update_apps":
			if (!owner(a, p)) {
				return msg("false", lang, "nologin");
			}
			a.apps = g(p, "apps");
			a.updateApps = "false";
			return st("success");
		case "onekeyset":
			return vpn(p, a, base, lang);
		case "": { // pay order: recorded, stays unpaid
			String[] pkg = null;
			for (String[] k : PACKAGES) {
				pkg = k[0].equals(g(p, "pkgname")) ? k : pkg;
			}
			if (!owner(a, p)) {
				return msg("false", lang, "nologin");
			} else if (pkg == null) {
				return msg("pkgerror", lang, "pkgerror");
			}
			a.orders.add(f(lang, "m_order", g(p, "orderid"), pkg[1], g(p, "price"), g(p, "currency"), g(p, "paytype")));
			return msg("false", lang, "unpaid", g(p, "orderid"));
		}
		}
		return st("false"); // also the Google purchase report: no payment is confirmed here
	}

	static JSONObject lines(String nasType, String zone, String base, String lang) throws Exception {
		JSONArray list = new JSONArray();
		for (String[] l : LINES) {
			if ((nasType.isEmpty() || nasType.equals("all") || nasType.equals(l[4])) && (zone.isEmpty() || zone.equals("all") || zone.equals(l[3]))) {
				int used = 0;
				for (Session s : sessions.values()) {
					used += s.line == l && !s.state.equals("ended") ? 1 : 0;
				}
				list.put(o("nas_id", l[0], "name", l[1], "nasgroupid", l[4].equals("10") ? "1" : "2", "changegroup", "0",
					"status", AesCipher.encrypt(host(base)), "n", l[6], "nas_type", l[4], "zhou", t(lang, "z_" + l[3]), "country", l[2],
					"user_level", l[4], "left", String.valueOf(Integer.parseInt(l[7]) - used), "user_level_name", t(lang, "lv_" + l[4]),
					"repair", t(lang, "s_normal"), "nas_type_name", l[5].replace(",", " / "), "alerttype", l[4].equals("10") ? "free" : "vip"));
			}
		}
		JSONObject alerts = o("free", alert(t(lang, "t_free"), t(lang, "m_connectline"),
				arr(ev(t(lang, "b_connect"), "startonekeyset", "", null), ev(t(lang, "cancel"), "", "", null))),
			"vip", alert(t(lang, "t_vip"), t(lang, "m_needvip"),
				arr(ev(t(lang, "b_connect"), "startonekeyset", "", null), ev(t(lang, "b_upgrade"), "activity", "Payment", o()))));
		return st("success").put("lines", list).put("alertlist", alerts);
	}

	/** type onekeyset: the connect, then the session's connected / monitor / disconnected / logline reports. */
	static JSONObject vpn(Map<String, String> p, Account a, String base, String lang) throws Exception {
		String ct = g(p, "connect_type");
		Session s = sessions.get(g(p, "radacctid"));
		if (!ct.equals("connect")) {
			if (s != null) {
				s.out += number(g(p, "acctoutputoctets"));
				s.in += number(g(p, "acctinputoctets"));
				if (ct.equals("connected")) {
					s.state = "connected";
					s.framedIp = g(p, "framedipaddress");
				} else if (ct.equals("disconnected")) {
					s.state = "ended";
					s.disconnectType = g(p, "disconnectedtype");
				} else if (ct.equals("logline")) {
					s.log += g(p, "loglines");
				} else if (ct.equals("monitor") && s.account.kill) {
					s.account.kill = false;
					s.state = "ended";
					s.disconnectType = "kill";
					return st("kill");
				}
			}
			return st("success");
		}
		if (a == null || !passwordOk(a, g(p, "password"))) {
			return st("false").put("alert", alert(t(lang, "alarttitle"), t(lang, "m_nologin"), arr(ev(t(lang, "login"), "activity", "Login", o()))));
		}
		String[] line = null;
		for (String[] l : LINES) {
			line = l[0].equals(g(p, "nas_id")) ? l : line;
		}
		if (line == null) {
			return msg("false", lang, "noline");
		} else if (Integer.parseInt(a.level) < Integer.parseInt(line[4])) {
			return st("false").put("alert", alert(t(lang, "t_vip"), t(lang, "m_needvip"),
				arr(ev(t(lang, "b_upgrade"), "activity", "Payment", o()), ev(t(lang, "cancel"), "", "", null))));
		}
		List<String> modes = Arrays.asList(line[5].split(","));
		String mode = modes.contains(g(p, "onekeyset")) ? g(p, "onekeyset") : modes.get(0);
		for (Session old : sessions.values()) {
			if (old.account == a && !old.state.equals("ended")) {
				old.state = "ended";
				old.disconnectType = "replaced";
			}
		}
		s = new Session();
		s.id = String.valueOf(nextSession++);
		s.account = a;
		s.line = line;
		s.mode = mode;
		sessions.put(s.id, s);
		String wifiIp = g(p, "wifi_ip").isEmpty() || g(p, "wifi_ip").equals("null") ? "127.0.0.1" : g(p, "wifi_ip");
		JSONArray ok = arr(ev(t(lang, "b_ok"), "", "", null));
		JSONObject info = o("onekeyset", mode, "radacctid", s.id, "name", line[1], "nasname", host(base), "localiplist", a.localiplist,
			"wifi_ip", wifiIp, "local_port", g(p, "local_port").isEmpty() ? "1080" : g(p, "local_port"), "dns1", "8.8.8.8", "dns2", "8.8.4.4",
			"dns8", "8.8.8.8", "checkurl", base + "check.php", "timeout", a.level.equals("10") ? "60" : "1440",
			"notificationad", alert(line[1], f(lang, "m_connected", line[1]), ok), "notnetworkalert", alert(t(lang, "t_nonet"), t(lang, "m_nonet"), ok),
			"connectstatus", o("CONNECT_STATUS", t(lang, "s_connect"), "CONNECTING_STATUS", t(lang, "s_connecting"),
				"CONNECTED_STATUS", t(lang, "s_connected"), "SERVICEBAD_STATUS", t(lang, "s_servicebad")));
		if (mode.equals("whatsvpn")) { // the password is wrapped in 4 + 3 characters the service drops
			info.put("whatsvpn_method", "aes-256-cfb").put("whatsvpn_passwd", "wrap" + Long.toHexString(System.nanoTime()) + "end")
				.put("whatsvpn_port", "8388").put("whatsvpn_timeout", "600");
		} else if (mode.equals("ipsec")) {
			info.put("onekeysetradiusid", "r" + s.id).put("cert", CA);
		}
		return st("success").put("string", AesCipher.encrypt(info.toString()));
	}

	static JSONObject userinfo(Account a, String base, String lang) throws Exception {
		JSONObject bound = new JSONObject();
		for (String q : QUICK) {
			bound.put(q, String.valueOf(a.auth.containsKey(q)));
		}
		JSONArray prices = new JSONArray();
		for (String[] k : PACKAGES) {
			prices.put(o("pkgname_show", k[1], "shorttext", k[2], "text", k[1] + ", " + k[2], "wallet_show", "$" + k[3], "alipay_show", "¥" + k[4],
				"wallet_price", k[3], "alipay_price", k[4], "pkgname", k[0], "user_level", k[5], "walletid", k[0]));
		}
		JSONObject payTypes = o("googlewallet", o("name", "Google Play", "text", "$" + PACKAGES[0][3], "url", ""),
			"alipay", o("name", "Alipay", "text", "¥" + PACKAGES[0][4], "url", ""),
			"webpay", o("name", t(lang, "gettransfer"), "text", "", "url", base + "web/banktransfer.html"));
		String level = t(lang, "lv_" + a.level);
		return o("uid", a.uid, "username", a.username, "password", b64(a.password), "expiration", a.expiration, "user_level", a.level,
			"user_level_name", level, "account_status", "normal", "onekeyset", a.onekeyset, "localiplist", a.localiplist, "jumpip", a.jumpip,
			"is_update_all_apps", a.updateApps, "paycode", a.paycode,
			"homepagead", o("content", a.username + " (" + level + ")", "alerts", alert(t(lang, "memcenter"), f(lang, "m_member", level, a.expiration),
				arr(ev(t(lang, "b_upgrade"), "activity", "Payment", o()), ev(t(lang, "b_ok"), "", "", null)))),
			"bindstatus", bound, "pay", o("notify_url", base + "android/pay.php", "walletnotify_url", base + "android/pay.php",
				"only_google", "false", "pay_type", payTypes, "pricelist", prices));
	}

	/** The web pages handed out in base_lang; links "#key=value" are the app's web actions. */
	static String page(String path, Map<String, String> q, String base) throws FileNotFoundException {
		String title, body;
		switch (path) {
		case "/web/home.html":
			title = "Home";
			body = "<p>Fast lines in the US, Japan, Singapore, Hong Kong and Germany.</p>" + link(base, path, "activity=Member", "Member centre")
				+ link(base, path, "activity=GuestBook", "Guest book") + link(base, path, "activity=Payment", "Recharge");
			break;
		case "/web/member/login.php": {
			Account a = accounts.get(g(q, "username").toLowerCase());
			title = "Member";
			if (a == null || !passwordOk(a, g(q, "password"))) {
				body = "<p>Please log in.</p>" + link(base, path, "activity=Login", "Log in");
			} else {
				body = "<p>" + esc(a.username) + " (UID " + a.uid + "), level " + a.level + ", valid until " + a.expiration + "</p><ul>";
				for (String order : a.orders) {
					body += "<li>" + esc(order) + "</li>";
				}
				body += "</ul>" + link(base, path, "activity=Payment", "Recharge");
			}
			break;
		}
		case "/web/config/login.php":
			title = "Set up other devices";
			body = "<p>Windows, iPhone and Mac: add an IPsec VPN with server " + host(base) + " and your e-mail and password.</p>";
			break;
		case "/web/dev.html":
			title = "Website";
			body = "<p>News and help for the VPN service.</p>" + link(base, path, "activity=Setting", "Settings");
			break;
		case "/web/banktransfer.html":
			title = "Bank transfer";
			body = "<p>Transfer the package price and put your UID in the reference. The VIP level opens once the money arrives.</p>";
			break;
		case "/web/share.html":
			title = "Invite";
			body = "<p>Sign up with invite code " + esc(g(q, "ref")) + ".</p>" + link(base, path, "activity=Register", "Register");
			break;
		default:
			throw new FileNotFoundException(path);
		}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body
			+ "</body></html>";
	}

	// ---- helpers ----

	static String link(String base, String path, String action, String text) {
		return "<p><a href=\"" + base + path.substring(1) + "#" + action + "\">" + text + "</a></p>";
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** A handed-out address as the client decodes it: Base64 of the URL-encoded URL. */
	static String address(String url) {
		return b64(URLEncoder.encode(url, StandardCharsets.UTF_8));
	}

	static String b64(String s) {
		return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}

	static String host(String base) {
		return base.substring(7).replaceAll("[:/].*", "");
	}

	static boolean isEmail(String s) {
		return s.matches("[^@\\s<>]+@[^@\\s<>]+\\.[^@\\s<>]+");
	}

	/** The client sends the password plain, or Base64 as the login reply gave it. */
	static boolean passwordOk(Account a, String given) {
		return given.equals(a.password) || given.equals(b64(a.password));
	}

	/** uid and username name the same account (the settings requests carry no password). */
	static boolean owner(Account a, Map<String, String> p) {
		return a != null && a.uid.equals(g(p, "uid"));
	}

	static String device(Map<String, String> p) {
		for (String key : new String[] { "android_id", "android_meid", "android_mac" }) {
			if (!g(p, key).isEmpty()) {
				return g(p, key);
			}
		}
		return "";
	}

	static List<Account> devices(String device) {
		List<Account> list = new ArrayList<>();
		for (Account a : accounts.values()) {
			if (!device.isEmpty() && device.equals(a.device)) {
				list.add(a);
			}
		}
		return list;
	}

	/** The guest book of the account (uid and username), or of the device when nobody is logged in. */
	static List<String[]> book(Account a, Map<String, String> p) {
		return books.computeIfAbsent(owner(a, p) ? a.uid : "device:" + device(p), k -> new ArrayList<>());
	}

	static long number(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String g(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null ? "" : v;
	}

	static String t(String lang, String key) {
		return BackendTexts.t(lang, key);
	}

	static String f(String lang, String key, Object... args) {
		return String.format(t(lang, key), args);
	}

	static Map<String, String> json(String text) throws Exception {
		JSONObject o = new JSONObject(text);
		Map<String, String> map = new LinkedHashMap<>();
		for (Iterator<String> it = o.keys(); it.hasNext();) {
			String k = it.next();
			map.put(k, o.optString(k));
		}
		return map;
	}

	static Map<String, String> form(String text) {
		Map<String, String> map = new LinkedHashMap<>();
		for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
			int at = pair.indexOf('=');
			map.put(URLDecoder.decode(at < 0 ? pair : pair.substring(0, at), StandardCharsets.UTF_8),
				at < 0 ? "" : URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
		}
		return map;
	}

	static JSONObject o(Object... kv) throws Exception {
		JSONObject o = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		return o;
	}

	static JSONArray arr(Object... items) {
		return new JSONArray(Arrays.asList(items));
	}

	static JSONObject st(String status) throws Exception {
		return o("status", status);
	}

	static JSONObject alert(String title, String content, JSONArray events) throws Exception {
		return o("title", title, "content", content, "event", events);
	}

	/** A button: its name, action (empty = just close), target and the data an "activity" action passes on. */
	static JSONObject ev(String name, String event, String value, JSONObject put) throws Exception {
		return o("name", name, "event", event, "value", value, "put", put);
	}

	/** A reply with this status and an alert of the message m_key. */
	static JSONObject msg(String status, String lang, String key, Object... args) throws Exception {
		return st(status).put("alert", alert(t(lang, "alarttitle"), f(lang, "m_" + key, args), arr(ev(t(lang, "b_ok"), "", "", null))));
	}
}
