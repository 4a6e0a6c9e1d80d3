/*
 * Runs the settings screen. initItems builds every row from the current SettingsManager values.
 * onSettingLineClick reads the inverted toggle state, dispatches on the row id, then calls
 * initItems again so every row shows its stored value. The ondemand row, and the select-apps row
 * below API 21, need the VPN enabled. They show a loading dialog and register an observer callback
 * with SettingsManager; other toggles write their flag directly. The one-key and language list
 * dialogs preselect the current value and pass the choice to a select listener.
 */
package com.dralelia.whatsvpn.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.GuestBookItem;
import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.utils.DeviceInfo;
import com.dralelia.whatsvpn.utils.SettingsManager;
import com.dralelia.whatsvpn.utils.UiTextKeys;
import com.dralelia.whatsvpn.utils.UrlConfig;
import com.dralelia.whatsvpn.utils.WebViewHelper;
import com.dralelia.whatsvpn.view.DialogFactory;
import com.dralelia.whatsvpn.view.ListDialog;
import com.dralelia.whatsvpn.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity {

	protected LoadingDialog loadingDialog;

	/**
	 * Gives the text view a link movement method bound to this activity so its links respond to
	 * taps; a null view is ignored.
	 */
	private void enableLinks(TextView textview) {
		if (textview != null)
			textview.setMovementMethod(new SettingLinkMovementMethod(this));
	}

	/**
	 * Creates fresh holders on every call, so it can be rerun after any change. Each holder wraps
	 * an existing row found by id, and its text and checked state are set from SettingsManager.
	 */
	protected void initItems() {
		View backButton = findViewById(R.id.btn_left);
		TextView titleText = (TextView) findViewById(R.id.right_value);
		View rightButton = findViewById(R.id.btn_right);
		View refreshButton = findViewById(R.id.btn_refresh);
		backButton.setOnClickListener(new SettingFinishClickListener(this));
		titleText.setText(UiTextKeys.getSetting());
		// The title bar's right and refresh buttons are hidden on this screen.
		rightButton.setVisibility(View.GONE);
		refreshButton.setVisibility(View.GONE);
		
		new SettingItemHolder(this, R.id.settings_one_key).setToggleVisible(false).setText(UiTextKeys.getOneKeySet());
		new SettingItemHolder(this, R.id.settings_select_apps).setIconVisible(false).setText(UiTextKeys.getSelectAppsText()).setChecked(SettingsManager.isLocalIpListEnabled());
		new SettingItemHolder(this, R.id.settings_ondemand).setIconVisible(false).setText(UiTextKeys.getAccessWithJumpIp()).setChecked(SettingsManager.isJumpIpEnabled());
		new SettingItemHolder(this, R.id.settings_proxy).setIconVisible(false).setText(UiTextKeys.getSpeedCheck()).setChecked(SettingsManager.isSpeedCheckEnabled());
		// Checked only when speed check and show ping are both on, and the whole row is disabled
		// while speed check is off. Example: speed check off with show ping on gives a row that is
		// unchecked and disabled.
		new SettingItemHolder(this, R.id.settings_global_proxy).setIconVisible(false).setText(UiTextKeys.getShowPingValue()).setChecked(SettingsManager.isSpeedCheckEnabled() && SettingsManager.isShowPingEnabled()).setAllEnabled(SettingsManager.isSpeedCheckEnabled());
		// Shows the inverse of the stored auto-reconnect flag. setNotify writes the inverse back,
		// so ticking the row stores false.
		new SettingItemHolder(this, R.id.settings_auto_reconnect).setIconVisible(false).setText(UiTextKeys.getStartWithoutBoot()).setChecked(SettingsManager.isAutoReconnect() ? false : true);
		new SettingItemHolder(this, R.id.settings_language).setToggleVisible(false).setText(UiTextKeys.getEditLanguage());
		new SettingItemHolder(this, R.id.settings_website).setToggleVisible(false).setText(UiTextKeys.getDevCenter());
		new SettingItemHolder(this, R.id.settings_service).setToggleVisible(false)
				.setDividerVisible(false).setText(UiTextKeys.getContactUs()).setIconVisible(false);
		setTextById(R.id.settings_one_key_value, UiTextKeys.getOneKeySetTypeText());
		TextView serviceUrlText = (TextView) findViewById(R.id.settings_service_url);
		serviceUrlText.setText(UiTextKeys.getContactUsText());
		// Makes the links in the contact-us text tappable; the service row's own tap does nothing.
		enableLinks(serviceUrlText);
		new SettingItemHolder(this, R.id.settings_delete_account).setToggleVisible(false)
				.setDividerVisible(false).setText(UiTextKeys.getDeleteAccount());
	}

	/**
	 * Ids missing from the layout are skipped without error.
	 */
	protected void setTextById(int i, String text) {
		TextView textview = (TextView) findViewById(i);
		if (textview != null)
			textview.setText(text);
	}

	/**
	 * The leading blank lines leave space for the user's message above the appended account and
	 * device details.
	 */
	protected void sendFeedbackEmail(String recipient) {
		String body = "\r\n\r\n\r\n\r\n"
				+ "username:" + AppConfig.getInstance().getProfileServer()
				+ "\r\nos:" + DeviceInfo.getOsName()
				+ "\r\nmodel:" + DeviceInfo.getDeviceModel()
				+ "\r\nandroid_id:" + DeviceInfo.getAndroidId()
				+ "\r\nversionname:" + DeviceInfo.getVersionName();
		String scheme = "mailto:";
		// EXTRA_EMAIL takes bare recipients, so a mailto: prefix is cut off, leaving only the part
		// after the colon.
		if (recipient.startsWith(scheme))
			recipient = recipient.substring(scheme.length(), recipient.length());
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, (new String[]{ recipient }));
		intent.putExtra(Intent.EXTRA_SUBJECT, "I have a question about ...");
		intent.putExtra(Intent.EXTRA_TEXT, body);
		startActivity(Intent.createChooser(intent, "Select email application."));
	}

	/**
	 * On API 21 and above the toggle value is ignored and the per-app selection screen opens.
	 * Below that, the value is requested through SettingsManager while the loading dialog shows,
	 * and SettingNetworkCallback is registered as an observer.
	 */
	protected void setAppsEnabled(boolean value) {
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			Intent intent = new Intent();
			intent.setClass(this, com.dralelia.whatsvpn.activity.AppsActivity.class);
			startActivity(intent);
		} else {
			if (!AppConfig.getInstance().isVpnEnabled()) {
				DialogFactory.showLoginPrompt(this, true);
			} else {
				showLoading();
				SettingsManager.requestLocalIpList(value);
				SettingsManager.addObserver(new SettingNetworkCallback(this));
			}
		}
	}

	/**
	 * Collects the labels of the entries in list order, and a null list gives an empty array.
	 * Every element must be a GuestBookItem, or the cast fails.
	 */
	protected String[] toStringArray(List list) {
		String[] array;
		if (list != null) {
			array = new String[list.size()];
			for (int i = 0; i < array.length; i++)
				array[i] = ((GuestBookItem) list.get(i)).getLabel();
		} else {
			array = new String[0];
		}
		return array;
	}

	/**
	 * Preselects the extra arg that equals the primary profile's DNS. If none matches, index stays
	 * -1 and is passed as-is to both the dialog and the select listener.
	 */
	protected void showOneKeySetup() {
		if (AppConfig.getInstance().isVpnEnabled()) {
			String[] items = AppConfig.getInstance().getExtraArgs();
			String dns = AppConfig.getInstance().getPrimaryProfile().getDns();
			int index = -1;
			for (int i = 0; i < items.length; i++)
				if (dns.equals(items[i])) {
					index = i;
					break;
				}

			ListDialog listDialog = new ListDialog(this);
			listDialog.setTitle("一键设置");
			listDialog.setItems(items, index);
			Dialog dialog = listDialog.show();
			// The listener is attached after show and receives the shown dialog together with the
			// original index and items.
			listDialog.setItemSelectedListener(new SettingOneKeySelectListener(
					this, index, dialog, items));
		} else {
			DialogFactory.showLoginPrompt(this, true);
		}
	}

	/**
	 * Same flow as the pre-21 app toggle, but the jump-IP request is used and
	 * SettingStatusCallback observes the result.
	 */
	protected void setVpnMode(boolean value) {
		if (!AppConfig.getInstance().isVpnEnabled()) {
			DialogFactory.showLoginPrompt(this, true);
		} else {
			showLoading();
			SettingsManager.requestJumpIp(value);
			SettingsManager.addObserver(new SettingStatusCallback(this));
		}
	}

	/**
	 * Entry 0 is always a System Language item holding the device language. It becomes zh_CN when
	 * the country is CN in any case and the language is zh: country "cn" with "zh" gives "zh_CN",
	 * while "TW" with "zh" stays "zh". One item follows for each key of the menu list, carrying
	 * the string stored under that key along with the key itself.
	 */
	protected List loadLanguages() {
		List list = new ArrayList();
		JsonPathValue jsonpathvalue = AppConfig.getInstance().getMenuList();
		List list1 = jsonpathvalue.keys();
		String s = DeviceInfo.getCountry();
		String s1 = DeviceInfo.getLanguage();
		String s2;
		if (s.toUpperCase().equals("CN") && s1.equals("zh"))
			s2 = "zh_CN";
		else
			s2 = s1;
		list.add(new GuestBookItem("System Language", s2));
		for (int i = 0, len = list1.size(); i < len; i++) {
			String s3 = jsonpathvalue.query((String) list1.get(i)).asString();
			list.add(new GuestBookItem(s3, (String) list1.get(i)));
		}

		return list;
	}

	/**
	 * Writes the speed-check flag; the initItems call after the tap then enables or disables the
	 * ping row to match.
	 */
	protected void setAutoStart(boolean value) {
		SettingsManager.setSpeedCheckEnabled(value);
	}

	/**
	 * Preselects the entry whose label equals the stored language name, or -1 if none does.
	 */
	protected void showLanguageDialog() {
		List list = loadLanguages();
		String items[] = toStringArray(list);
		String s = SettingsManager.getLanguageName();
		int index = -1;
		for (int i = 0; i < list.size(); i++)
			if (s.equals(items[i])) {
				index = i;
				break;
			}

		String title = UiTextKeys.getEditLanguage();
		ListDialog listDialog = new ListDialog(this);
		listDialog.setTitle(title);
		listDialog.setItems(items, index);
		Dialog dialog = listDialog.show();
		listDialog.setItemSelectedListener(new SettingLanguageSelectListener(this,
				index, dialog, items, list));
	}

	/**
	 * Writes the show-ping flag.
	 */
	protected void setAutoReconnect(boolean value) {
		SettingsManager.setShowPingEnabled(value);
	}

	protected void openWebsite() {
		WebViewHelper.openWebViewActivity(this,
				UrlConfig.getDevWebUrl(), "");
	}

	/**
	 * Stores the inverse, so a checked start-without-boot row means auto-reconnect is off.
	 */
	protected void setNotify(boolean value) {
		SettingsManager.setAutoReconnect(value ? false : true);
	}

	protected void onEmptyAction() {
	}

	protected void openDeleteAccount() {
		Intent intent = new Intent();
		intent.setClass(this, com.dralelia.whatsvpn.activity.register.DeleteAcountActivity.class);
		startActivity(intent);
	}

	/**
	 * Dismisses any current dialog first, so at most one loading dialog exists; after hideLoading
	 * the null check always passes.
	 */
	protected void showLoading() {
		hideLoading();
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
		}
	}

	/**
	 * Clearing the field lets the next showLoading create a fresh dialog.
	 */
	protected void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	protected Activity getSelfActivity() {
		return this;
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.whatsvpn_settingactivity);
		initItems();
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SettingActivity");
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SettingActivity");
		MobclickAgent.onResume(this);
	}

	/**
	 * The holder wraps the tapped row only to read its checked state. flag is the requested new
	 * state, and rows that are not toggles ignore it. initItems runs after every tap, so each row
	 * shows what was just written.
	 */
	public void onSettingLineClick(View view) {
		SettingItemHolder holder = new SettingItemHolder(this, view);
		boolean flag = !holder.isChecked();
		switch (view.getId()) {
		case R.id.settings_one_key:
			showOneKeySetup();
			break;
		case R.id.settings_select_apps:
			setAppsEnabled(flag);
			break;
		case R.id.settings_ondemand:
			setVpnMode(flag);
			break;
		case R.id.settings_proxy:
			setAutoStart(flag);
			break;
		case R.id.settings_global_proxy:
			setAutoReconnect(flag);
			break;
		case R.id.settings_auto_reconnect:
			setNotify(flag);
			break;
		case R.id.settings_language:
			showLanguageDialog();
			break;
		case R.id.settings_website:
			openWebsite();
			break;
		case R.id.settings_service:
			onEmptyAction();
			break;
		case R.id.settings_delete_account:
			openDeleteAccount();
			break;
		}
		initItems();
	}
}
