/*
 * Holds app-wide settings in static fields and relays changes to registered VpnStateObservers.
 * init fills the fields from AppSettings; each setter updates its field, persists it and notifies
 * observers with the old and new value; each getter reads the field. Jump IP and local IP list
 * state are not fields here but flags in AppConfig. Those flags change only after a server request
 * succeeds, and the toggle callbacks report the result through the shared observers.
 */
package com.dralelia.whatsvpn.utils;

import android.content.Context;

import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.VpnProfile;
import com.dralelia.whatsvpn.account.OneKeySetRequest;
import com.dralelia.whatsvpn.account.SetJumpIpRequest;
import com.dralelia.whatsvpn.account.SetLocalIpListRequest;
import com.dralelia.whatsvpn.account.VersionChecker;

/**
 * VPN and application settings manager.
 */
public class SettingsManager {
	protected static boolean speedCheckEnabled;
	protected static boolean showPingEnabled;
	protected static boolean autoReconnect;
	protected static String language;
	protected static String languageName;
	protected static boolean simpleChinese;
	protected static boolean traditionalChinese;

	/**
	 * This is package-visible so that JumpIpToggleCallback and LocalIpListToggleCallback can
	 * report their results to the same observers.
	 */
	protected static VpnStateObservable observers = new VpnStateObservable();
	protected static Context appContext;

	/**
	 * Initialize settings with default values from storage.
	 */
	public static void init() {
		language = AppSettings.getUserLanguage();
		languageName = AppSettings.getUserLanguageName();

		// An unset or empty stored language falls back to the device locale's language, which
		// needs DeviceInfo's context to be set.
		if (language == null || language.isEmpty()) {
			language = DeviceInfo.getLanguage();
		}

		if (languageName == null || languageName.isEmpty()) {
			languageName = "System Language";
		}

		// Each field is loaded from its preference, auto reconnect from start on boot. The
		// argument is the default used when the preference is unset.
		speedCheckEnabled = AppSettings.isShowSpeedCheck(false);
		showPingEnabled = AppSettings.isShowPing(false);
		autoReconnect = AppSettings.isStartOnBoot(true);
		simpleChinese = AppSettings.isSimpleChinese(false);
		traditionalChinese = AppSettings.isTraditionalChinese(false);
		// Copies the stored local IP list preference into AppConfig, so isLocalIpListEnabled
		// reflects it from startup.
		AppConfig.getInstance().setDnsBackupFlag(AppSettings.isLocalIpList(false));
	}

	public static void setContext(Context context) {
		appContext = context;
	}

	public static void addObserver(VpnStateObserver listener) {
		// A null listener is ignored, here and in removeObserver.
		if (listener != null) {
			observers.registerObserver(listener);
		}
	}

	public static void requestOneKeySet(String ruleName) {
		String uid = AppConfig.getInstance().getProfileName();
		String username = AppConfig.getInstance().getProfileServer();
		// Read before the request so that the callback receives both the new and the previous rule
		// name.
		String oldRuleName = getOneKeySetting();
		OneKeySetRequest request = new OneKeySetRequest();
		request.setParams(uid, username, ruleName);
		request.execute();
		request.setListener(new OneKeySetCallback(ruleName, oldRuleName));
	}

	public static void changeLanguage(String langName, String lang) {
		// Example: lang "zh_CN" sets simple Chinese and is sent as "zh", lang "zh" sets
		// traditional Chinese, and any other code sets neither. lang must be non-null.
		final boolean isSimpleChinese = lang.equals("zh_CN");
		final boolean isTraditionalChinese = lang.equals("zh");

		if (lang.equals("zh_CN")) {
			lang = "zh";
		}

		// Nothing is requested when langName matches the current language name; otherwise the
		// version check is sent with the resolved values, which also go to LanguageChangeCallback.
		if (languageName == null || !languageName.equals(langName)) {
			VersionChecker checker = new VersionChecker();
			checker.setLanguage(lang);
			checker.setRegion(true, isSimpleChinese, isTraditionalChinese);
			checker.checkVersion();
			checker.setListener(new LanguageChangeCallback(lang, langName, isSimpleChinese, isTraditionalChinese));
		}
	}

	public static void requestLocalIpList(boolean enabled) {
		String uid = AppConfig.getInstance().getProfileName();
		String username = AppConfig.getInstance().getProfileServer();
		// The requested state is the inverse of the current AppConfig DNS backup flag; if the
		// server reports success, the callback stores the enabled argument.
		boolean newState = !AppConfig.getInstance().isDnsBackupFlag();
		SetLocalIpListRequest request = new SetLocalIpListRequest();
		request.setParams(uid, username, newState);
		request.requestSetLocalIpList();
		request.setCallback(new LocalIpListToggleCallback(enabled));
	}

	public static void removeObserver(VpnStateObserver listener) {
		if (listener != null) {
			observers.unregisterObserver(listener);
		}
	}

	public static void requestJumpIp(boolean enabled) {
		String uid = AppConfig.getInstance().getProfileName();
		String username = AppConfig.getInstance().getProfileServer();
		// The requested state is the inverse of the current AppConfig route flag; if the server
		// reports success, the callback stores the enabled argument.
		boolean newState = !AppConfig.getInstance().isRouteFlag();
		SetJumpIpRequest request = new SetJumpIpRequest();
		request.setParams(uid, username, newState);
		request.requestSetJumpIp();
		request.setCallback(new JumpIpToggleCallback(enabled));
	}

	public static boolean isLocalIpListEnabled() {
		return AppConfig.getInstance().isDnsBackupFlag();
	}

	public static void setSpeedCheckEnabled(boolean enabled) {
		// Observers are notified even when the new value equals the old one; the same holds for
		// setShowPingEnabled and setAutoReconnect.
		boolean oldValue = speedCheckEnabled;
		speedCheckEnabled = enabled;
		AppSettings.setShowSpeedCheck(enabled);
		observers.notifySpeedCheckChanged(oldValue, enabled);
	}

	public static boolean isJumpIpEnabled() {
		return AppConfig.getInstance().isRouteFlag();
	}

	public static void setShowPingEnabled(boolean enabled) {
		boolean oldValue = showPingEnabled;
		showPingEnabled = enabled;
		AppSettings.setShowPing(enabled);
		observers.notifyShowPingChanged(oldValue, enabled);
	}

	public static boolean isSpeedCheckEnabled() {
		return speedCheckEnabled;
	}

	public static boolean isShowPingEnabled() {
		return showPingEnabled;
	}

	public static void setAutoReconnect(boolean enabled) {
		boolean oldValue = autoReconnect;
		autoReconnect = enabled;
		AppSettings.setStartOnBoot(enabled);
		observers.notifyAutoReconnectChanged(oldValue, enabled);
	}

	public static boolean isAutoReconnect() {
		return autoReconnect;
	}

	public static String getLanguage() {
		return language;
	}

	public static String getLanguageName() {
		return languageName;
	}

	public static boolean isSimpleChinese() {
		return simpleChinese;
	}

	public static boolean isTraditionalChinese() {
		return traditionalChinese;
	}

	public static String getOneKeySetting() {
		VpnProfile profile = AppConfig.getInstance().getPrimaryProfile();
		// The one-key setting is the primary profile's DNS field, or "" when there is no primary
		// profile.
		return profile != null ? profile.getDns() : "";
	}
}
