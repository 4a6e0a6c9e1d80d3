package com.dralelia.whatsvpn.utils;

import com.dralelia.whatsvpn.data.AppConfig;

/**
 * Web page addresses from base_lang, by the page that opens them.
 */
public class UrlBuilder {
	public static String buildHomeUrl() {
		return UrlConfig.getEmbedUrl();
	}

	public static String buildLoginUrl() {
		return UrlConfig.getMemberLoginUrl();
	}

	public static String buildConfigUrl() {
		return UrlConfig.getConfigLoginUrl();
	}

	public static String buildReferrerListUrl() {
		return UrlConfig.getMemberLoginUrlAlt();
	}

	public static String getRawUrl() {
		return UrlConfig.getEmbedUrlAlt();
	}

	public static String buildWindowsConfigUrl() {
		return UrlConfig.getConfigLoginPath();
	}

	public static String buildIphoneConfigUrl() {
		return UrlConfig.getConfigLoginPathAlt();
	}

	public static String buildMacConfigUrl() {
		return UrlConfig.getConfigLoginPathAltTwo();
	}

	/**
	 * The only address not taken from UrlConfig. memberURL comes from AppConfig's server list,
	 * which VpnUtils.init fills from saved base_lang.
	 */
	public static String buildPrivateCustomUrl() {
		return AppConfig.getInstance().getServerList().query("memberURL").asString();
	}
}
