package com.dralelia.whatsvpn.utils;

import com.dralelia.whatsvpn.account.VersionListener;
import com.dralelia.whatsvpn.account.VersionResult;
import com.dralelia.whatsvpn.account.VersionStatus;
import com.dralelia.whatsvpn.data.NodeGroup;

/**
 * Result of SettingsManager.changeLanguage: on success the language is kept and saved; the
 * settings observers hear every result.
 */
class LanguageChangeCallback implements VersionListener {
	/**
	 * The requested language. It replaces the current one only on success.
	 */
	private final String lang;
	private final String langName;
	private final boolean simpleChinese;
	private final boolean traditionalChinese;

	LanguageChangeCallback(String lang, String langName, boolean simpleChinese, boolean traditionalChinese) {
		this.lang = lang;
		this.langName = langName;
		this.simpleChinese = simpleChinese;
		this.traditionalChinese = traditionalChinese;
	}

	@Override
	public void onVersionResult(VersionResult result, VersionStatus status, NodeGroup alert) {
		if (result == VersionResult.success) {
			// Both the in-memory fields and the stored settings change, so the choice is still in
			// effect after VpnUtils.init on the next start.
			SettingsManager.language = lang;
			SettingsManager.languageName = langName;
			SettingsManager.simpleChinese = simpleChinese;
			SettingsManager.traditionalChinese = traditionalChinese;
			AppSettings.setUserLanguage(lang);
			AppSettings.setUserLanguageName(langName);
			AppSettings.setSimpleChinese(simpleChinese);
			AppSettings.setTraditionalChinese(traditionalChinese);
		}
		// Observers hear every result, failures included, with the requested lang even when it was
		// not applied.
		SettingsManager.observers.notifyLanguageResult(lang, langName, result, status, alert);
	}
}
