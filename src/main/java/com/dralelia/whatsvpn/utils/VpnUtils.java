package com.dralelia.whatsvpn.utils;

import android.content.Context;

import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.http.NetworkUtils;
import com.dralelia.whatsvpn.json.JsonPathValue;

/**
 * App start-up (VpnApplicaton) and boot start (AutoStartReceiver).
 */
public class VpnUtils {

	/** Gives the helpers their context, loads the settings and restores the saved login, addresses and base_lang. */
	public static void init(Context context) {
		// AppSettings.init must come before the AppSettings reads below; until it runs, prefs is
		// null and every read fails.
		DeviceInfo.setContext(context);
		AppSettings.init(context);
		NetworkUtils.setContext(context);
		AppConfig.getInstance().setContext(context);
		SettingsManager.setContext(context);
		SettingsManager.init();

		AppConfig config = AppConfig.getInstance();
		// Saved values are restored even when empty.
		config.setProxyConfig(AppSettings.getLoginInfo());
		config.setUpdateBaseUrl(AppSettings.getAddValue());
		config.setUpdateBaseUrlDate(AppSettings.getAddValueDate());
		config.setApiBaseUrl(AppSettings.getConfigAddValue());
		String baseLang = AppSettings.getBaseLang();
		// With no saved base_lang, none of these slots is set here.
		if (!baseLang.isEmpty()) {
			// The same slots VersionChecker fills from base_lang.
			JsonPathValue base = new JsonPathValue(baseLang);
			config.setServerList(base);
			config.setLastNote(AppSettings.getBaseLangLastDate());
			config.setFavorites(base.query("p2p"));
			config.setExtraArgs(ApiResponseParser.toStringArray(base.query("onekeysetlist")));
			config.setMenuList(base.query("languages"));
			config.setNodes(base.query("questiontype"));
			config.setFavoriteList(ApiResponseParser.parseServerList(base.query("p2p.apps")));
		}
	}

	/** On boot: the push service starts when start-on-boot is on. */
	public static void autoStart(Context context) {
		// Here push is gated by start-on-boot; PushInitializer.initialize itself initializes push
		// unconditionally.
		if (SettingsManager.isAutoReconnect()) {
			PushInitializer.initialize(context);
		}
	}
}
