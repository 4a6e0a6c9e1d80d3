/*
 * Reads locale, time zone, package, build, telephony and WiFi details for the running device
 * through static methods. Methods that go through appContext need setContext to have been called
 * first; getCountry, the time zone methods, getOsName, getSdkVersion, getDeviceModel and getCpuAbi
 * do not. Some lookups turn failures or null into an empty string and others return what the
 * platform gives, so each method must be checked on its own.
 */
package com.dralelia.whatsvpn.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Device information utility class.
 */
public class DeviceInfo {
	/**
	 * Shared by every context-based lookup; setContext replaces it.
	 */
	protected static Context appContext;
	/**
	 * A non-empty value set here takes precedence over the WiFi lookup in getMacAddress.
	 */
	protected static String cachedMacAddress;

	public static void setContext(Context context) {
		appContext = context;
	}

	public static void setCachedMacAddress(String deviceMac) {
		cachedMacAddress = deviceMac;
	}

	public static String getCountry() {
		return Locale.getDefault().getCountry();
	}

	public static String getMetaData(String key) {
		String result = null;
		// This call sits outside the try, so a null appContext throws. Only NameNotFoundException
		// is caught, and it leads to null, as does a missing metaData bundle or key.
		String packageName = appContext.getPackageName();
		try {
			PackageManager packageManager = appContext.getPackageManager();
			if (packageManager != null) {
				ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
				if (appInfo != null) {
					if (appInfo.metaData != null) {
						result = appInfo.metaData.getString(key);
					}
				}
			}
		} catch (PackageManager.NameNotFoundException ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Get time zone offset in hours
	 */
	public static int getTimeZoneOffsetHours() {
		TimeZone tz = TimeZone.getDefault();
		int timeZoneOffsetMillis = tz.getRawOffset();
		// Integer division truncates toward zero: a raw offset of 19800000 ms (+5:30) gives 5, and
		// -12600000 ms gives -3. getRawOffset leaves out daylight saving time.
		int timeZoneOffsetHours = timeZoneOffsetMillis / 1000 / 60 / 60;

		return timeZoneOffsetHours;
	}

	/**
	 * Get time zone ID
	 */
	public static String getTimeZoneId() {
		TimeZone timeZone = TimeZone.getDefault();
		return timeZone.getID();
	}

	/**
	 * Get OS name
	 */
	public static String getOsName() {
		return "android";
	}

	/**
	 * Get language code
	 */
	public static String getLanguage() {
		Locale locale = appContext.getResources().getConfiguration().locale;
		String language = locale.getLanguage();

		return language;
	}

	/**
	 * Get dev key from app metadata
	 */
	public static String getDevKey() {
		String devKey = "";

		try {
			PackageManager packageManager = appContext.getPackageManager();
			ApplicationInfo appInfo = packageManager.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
			// If metaData is null, the NullPointerException is caught, so a missing bundle, a
			// missing key or a failed lookup all return "".
			devKey = appInfo.metaData.getString("dev_key");

			if (devKey == null) {
				devKey = "";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return devKey;
	}

	/**
	 * Get package name
	 */
	public static String getPackageName() {
		String packageName = "";

		try {
			// Any exception here, including one from a null appContext, leaves the empty string.
			packageName = appContext.getPackageName();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return packageName;
	}

	/**
	 * Get SDK version
	 */
	public static int getSdkVersion() {
		int sdkVersion = 0;

		try {
			sdkVersion = Build.VERSION.SDK_INT;
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		}

		return sdkVersion;
	}

	/**
	 * Get version code
	 */
	public static int getVersionCode() {
		int versionCode = 0;

		try {
			PackageManager packageManager = appContext.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
			// Any failure in the lookup leaves 0.
			versionCode = packageInfo.versionCode;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return versionCode;
	}

	/**
	 * Get version name
	 */
	public static String getVersionName() {
		String versionName = "";

		try {
			PackageManager packageManager = appContext.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
			// Any failure in the lookup leaves "".
			versionName = packageInfo.versionName;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return versionName;
	}

	/**
	 * Get device model
	 */
	public static String getDeviceModel() {
		String deviceModel = Build.MODEL;

		return deviceModel;
	}

	/**
	 * Get device ID (IMEI)
	 */
	public static String getDeviceId() {
		TelephonyManager manager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = manager.getDeviceId();

		// A null device ID is returned as ""; getAndroidId and getPhoneNumber do no such
		// replacement.
		if (deviceId == null) {
			deviceId = "";
		}

		return deviceId;
	}

	/**
	 * Get Android ID
	 */
	public static String getAndroidId() {
		String androidId = Secure.getString(appContext.getContentResolver(), Secure.ANDROID_ID);

		return androidId;
	}

	/**
	 * Get subscriber ID (IMSI)
	 */
	public static String getSubscriberId() {
		TelephonyManager manager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
		String subscriberId = manager.getSubscriberId();

		if (subscriberId == null) {
			subscriberId = "";
		}

		return subscriberId;
	}

	/**
	 * Get WiFi MAC address
	 */
	public static String getMacAddress() {
		// A MAC set through setCachedMacAddress, or found by an earlier call, is returned without
		// a WiFi lookup. Only a null or empty cache triggers a lookup, and its result is cached.
		if (cachedMacAddress == null || cachedMacAddress.isEmpty()) {
			WifiManager manager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = manager.getConnectionInfo();
			cachedMacAddress = info.getMacAddress();
		}

		return cachedMacAddress;
	}

	/**
	 * Get phone number
	 */
	public static String getPhoneNumber() {
		TelephonyManager manager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNumber = manager.getLine1Number();

		return phoneNumber;
	}

	/**
	 * Get CPU ABI
	 */
	public static String getCpuAbi() {
		String cpuAbi = Build.CPU_ABI;

		return cpuAbi;
	}
}
