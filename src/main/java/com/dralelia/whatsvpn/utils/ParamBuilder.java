package com.dralelia.whatsvpn.utils;

import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.VpnProfile;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Request parameters: explicit values plus the listed common keys, which are filled from DeviceInfo,
 * AppConfig and AppSettings. An explicit value beats a common one. Output is JSON object text or
 * form pairs; every value is a string.
 */
public class ParamBuilder {
	protected Map<String, String> params = new LinkedHashMap<String, String>();
	protected String[] keys = new String[0];

	public void put(String key, String value) {
		// null becomes "", so every value sent is a non-null string.
		params.put(key, value == null ? "" : value);
	}

	public void addParam(String key, String value) {
		put(key, value);
	}

	public void putParam(String key, String value) {
		put(key, value);
	}

	/** The common keys to fill. */
	public void setKeys(String[] keys) {
		// null means no common keys.
		this.keys = keys == null ? new String[0] : keys;
	}

	public void setSignKeys(String[] keys) {
		setKeys(keys);
	}

	public void addCommonParams(String[] keys) {
		setKeys(keys);
	}

	public String build() {
		return new JSONObject(values()).toString();
	}

	/**
	 * Returns the same JSON text as build, not a query string.
	 */
	public String buildQuery() {
		return build();
	}

	public List<BasicNameValuePair> buildList() {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		for (Map.Entry<String, String> e : values().entrySet()) {
			list.add(new BasicNameValuePair(e.getKey(), e.getValue()));
		}
		return list;
	}

	public List<BasicNameValuePair> toList() {
		return buildList();
	}

	protected Map<String, String> values() {
		// Explicit params come first, then the missing common keys in keys order. LinkedHashMap
		// keeps that order for buildList.
		Map<String, String> all = new LinkedHashMap<String, String>(params);
		for (String key : keys) {
			// An explicit value wins, even "". Example: put("lang", "en") with keys {"lang", "os"}
			// gives lang=en and os=DeviceInfo.getOsName().
			if (!all.containsKey(key)) {
				String value;
				try {
					value = commonValue(key);
				} catch (Exception e) {
					value = "";
				}
				all.put(key, value == null ? "" : value);
			}
		}
		return all;
	}

	protected static String commonValue(String key) {
		AppConfig config = AppConfig.getInstance();
		// profile is dereferenced only for password, onekeyset and code. If it is null, only those
		// keys throw, and values() turns them into "".
		VpnProfile profile = config.getPrimaryProfile();
		switch (key) {
		case "os": return DeviceInfo.getOsName();
		case "lang":
			String lang = SettingsManager.getLanguage();
			// An empty or unset app language falls back to the device language.
			return lang == null || lang.isEmpty() ? DeviceInfo.getLanguage() : lang;
		case "country": return DeviceInfo.getCountry();
		case "timezone": return String.valueOf(DeviceInfo.getTimeZoneOffsetHours());
		case "timezonename": return DeviceInfo.getTimeZoneId();
		case "android_meid": return DeviceInfo.getDeviceId();
		case "android_id": return DeviceInfo.getAndroidId();
		case "android_imsi": return DeviceInfo.getSubscriberId();
		case "android_mac": return DeviceInfo.getMacAddress();
		case "android_model": return DeviceInfo.getDeviceModel();
		case "android_phone": return DeviceInfo.getPhoneNumber();
		case "android_package": return DeviceInfo.getPackageName();
		case "android_sdk": return String.valueOf(DeviceInfo.getSdkVersion());
		case "android_versionname": return DeviceInfo.getVersionName();
		case "android_versioncode": return String.valueOf(DeviceInfo.getVersionCode());
		case "cpu": return DeviceInfo.getCpuAbi();
		case "dev_key": return DeviceInfo.getDevKey();
		case "channel": return DeviceInfo.getMetaData("UMENG_CHANNEL");
		case "uid": return config.getProfileName();
		case "username": return config.getProfileServer();
		case "password": return profile.getEncodedSecret();
		case "user_level": return config.getProfilePassword();
		case "onekeyset": return profile.getDns();
		case "localiplist": return String.valueOf(config.isDnsBackupFlag());
		case "jumpip": return String.valueOf(config.isRouteFlag());
		case "code": return profile.getMtu();
		case "addvalue": return config.getUpdateBaseUrl();
		case "addvaluedate": return config.getUpdateBaseUrlDate();
		case "addvaule": return config.getApiBaseUrl();
		case "base_lang_lastdate": return config.getLastNote();
		case "notice_id": return AppSettings.getNoticeId();
		// An unknown key is sent as "" rather than failing.
		default: return "";
		}
	}
}
