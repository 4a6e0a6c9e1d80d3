package com.dralelia.whatsvpn.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralelia.whatsvpn.data.ProxyConfig;
import com.dralelia.whatsvpn.json.JsonPathValue;

/**
 * The app's saved settings and server data, in SharedPreferences. init(Context) must run first
 * (VpnUtils.init does it).
 */
public class AppSettings {
	/**
	 * Set by init and read directly by HeadImageCache and SystemDownload; both fail while it is
	 * still null.
	 */
	static Context context;
	static SharedPreferences prefs;

	public static void init(Context ctx) {
		context = ctx;
		prefs = ctx.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
	}

	/**
	 * A key never saved reads as "", not null, so callers test isEmpty rather than null.
	 */
	static String get(String key) {
		return prefs.getString(key, "");
	}

	static void save(String key, String value) {
		// apply writes to disk in the background, but a get straight after already sees the new
		// value.
		prefs.edit().putString(key, value).apply();
	}

	static void setFlag(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}

	/** The login, as userToJson text. */
	public static void saveLoginInfo(ProxyConfig config) {
		save("login", ApiResponseParser.userToJson(config));
	}

	public static ProxyConfig getLoginInfo() {
		// Reads back what saveLoginInfo wrote, so the stored text must keep the shape userToJson
		// produces.
		return ApiResponseParser.parseThirdPartyAccount(new JsonPathValue(get("login")));
	}

	public static void saveBaseLang(String value) { save("base_lang", value); }
	public static String getBaseLang() { return get("base_lang"); }
	public static void saveBaseLangLastDate(String value) { save("base_lang_lastdate", value); }
	public static String getBaseLangLastDate() { return get("base_lang_lastdate"); }
	/** The API base (update.php addvaule). */
	public static void saveConfigAddValue(String value) { save("config_addvalue", value); }
	public static String getConfigAddValue() { return get("config_addvalue"); }
	/** The statistics address (statistics.php addvalue) and its date. */
	public static void saveAddValue(String value) { save("addvalue", value); }
	public static String getAddValue() { return get("addvalue"); }
	public static void saveAddValueDate(String value) { save("addvaluedate", value); }
	public static String getAddValueDate() { return get("addvaluedate"); }
	public static void saveAllLines(String value) { save("all_lines", value); }
	public static void saveLineAlerts(String value) { save("line_alerts", value); }
	public static void saveB2pKey(String value) { save("b2p", value); }
	public static void saveNoticeId(String value) { save("notice_id", value); }
	public static String getNoticeId() { return get("notice_id"); }
	public static String getUserLanguage() { return get("user_language"); }
	public static void setUserLanguage(String value) { save("user_language", value); }
	public static String getUserLanguageName() { return get("user_language_name"); }
	public static void setUserLanguageName(String value) { save("user_language_name", value); }

	public static void setShowSpeedCheck(boolean value) { setFlag("show_speed_check", value); }
	/**
	 * Each flag getter takes its default from the caller, so a flag never saved reads as that
	 * call's def. Two call sites with different defaults can disagree until the flag is first set.
	 */
	public static boolean isShowSpeedCheck(boolean def) { return prefs.getBoolean("show_speed_check", def); }
	public static void setShowPing(boolean value) { setFlag("show_ping", value); }
	public static boolean isShowPing(boolean def) { return prefs.getBoolean("show_ping", def); }
	public static void setStartOnBoot(boolean value) { setFlag("start_on_boot", value); }
	public static boolean isStartOnBoot(boolean def) { return prefs.getBoolean("start_on_boot", def); }
	public static void setSimpleChinese(boolean value) { setFlag("simple_chinese", value); }
	public static boolean isSimpleChinese(boolean def) { return prefs.getBoolean("simple_chinese", def); }
	public static void setTraditionalChinese(boolean value) { setFlag("traditional_chinese", value); }
	public static boolean isTraditionalChinese(boolean def) { return prefs.getBoolean("traditional_chinese", def); }
	public static void setJumpIp(boolean value) { setFlag("jump_ip", value); }
	public static void setLocalIpList(boolean value) { setFlag("local_ip_list", value); }
	public static boolean isLocalIpList(boolean def) { return prefs.getBoolean("local_ip_list", def); }
	public static void setStartSqlite(boolean value) { setFlag("start_sqlite", value); }
	public static boolean isStartSqlite(boolean def) { return prefs.getBoolean("start_sqlite", def); }
}
