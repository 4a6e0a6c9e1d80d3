/*
 * Builds server URLs from two sources held by the AppConfig singleton: fixed paths under its
 * update or API base URL, and entries read by key from its server list. All concatenation goes
 * through joinUrl, while the getters that return a server-list entry as it stands add no slash or
 * path. Each getter reads AppConfig at call time, so a changed base takes effect on the next call.
 */
package com.dralelia.whatsvpn.utils;

import com.dralelia.whatsvpn.data.AppConfig;

public class UrlConfig
{
	public static String getUpdateUrl()
	{
		return joinUrl(AppConfig.getInstance().getUpdateBaseUrl(), "android/update.php");
	}

	// Makes sure the base ends with a slash before the path is appended
	public static String joinUrl(String baseUrl, String path)
	{
		String base = baseUrl;
		// A null base counts as empty, so a null base with "android/index.php" gives
		// "/android/index.php".
		if (base == null)
		{
			base = "";
		}

		// A base already ending in a slash is left alone, so "x/api" and "x/api/" both lead to
		// "x/api/android/pay.php". A path that itself begins with a slash is not trimmed.
		if (!base.endsWith("/"))
		{
			base = base + "/";
		}

		// A null or empty path returns only the base plus its slash, so a null base and a null
		// path give "/".
		if (path != null && !path.isEmpty())
		{
			base = base + path;
		}

		return base;
	}

	public static String getIndexUrl()
	{
		return joinUrl(AppConfig.getInstance().getApiBaseUrl(), "android/index.php");
	}

	public static String getIndexUrlCopy()
	{
		return joinUrl(AppConfig.getInstance().getApiBaseUrl(), "android/index.php");
	}

	public static String getRegisterUrl()
	{
		return joinUrl(AppConfig.getInstance().getApiBaseUrl(), "android/register.php");
	}

	public static String getIndexUrlAlt()
	{
		return joinUrl(AppConfig.getInstance().getApiBaseUrl(), "android/index.php");
	}

	public static String getPayUrl()
	{
		return joinUrl(AppConfig.getInstance().getApiBaseUrl(), "android/pay.php");
	}

	public static String getIndexUrlAltTwo()
	{
		return joinUrl(AppConfig.getInstance().getApiBaseUrl(), "android/index.php");
	}

	public static String getIndexUrlAltThree()
	{
		return joinUrl(AppConfig.getInstance().getApiBaseUrl(), "android/index.php");
	}

	public static String getIndexUrlAltFour()
	{
		return joinUrl(AppConfig.getInstance().getApiBaseUrl(), "android/index.php");
	}

	public static String getEmbedUrl()
	{
		// Returned exactly as stored in the server list, with no trailing slash added.
		return AppConfig.getInstance().getServerList().query("embedURL").asString();
	}

	public static String getMemberLoginUrl()
	{
		// The member entry is used as a base, so "login.php" lands under it after a slash.
		return joinUrl(AppConfig.getInstance().getServerList().query("memberURL").asString(), "login.php");
	}

	public static String getConfigLoginUrl()
	{
		return joinUrl(AppConfig.getInstance().getServerList().query("configURL").asString(), "login.php");
	}

	public static String getMemberLoginUrlAlt()
	{
		return joinUrl(AppConfig.getInstance().getServerList().query("memberURL").asString(), "login.php");
	}

	public static String getEmbedUrlAlt()
	{
		return AppConfig.getInstance().getServerList().query("embedURL").asString();
	}

	public static String getDevWebUrl()
	{
		return AppConfig.getInstance().getServerList().query("dev_web").asString();
	}

	public static String getIndexUrlAltFive()
	{
		return joinUrl(AppConfig.getInstance().getApiBaseUrl(), "android/index.php");
	}

	public static String getConfigLoginPath()
	{
		return joinUrl(AppConfig.getInstance().getServerList().query("configURL").asString(), "login.php");
	}

	public static String getConfigLoginPathAlt()
	{
		return joinUrl(AppConfig.getInstance().getServerList().query("configURL").asString(), "login.php");
	}

	public static String getConfigLoginPathAltTwo()
	{
		return joinUrl(AppConfig.getInstance().getServerList().query("configURL").asString(), "login.php");
	}
}
