/*
 * Payment-method chooser screen. bindViews runs once in onCreate to find the views, build one
 * PayMentRow per method and attach the button listeners; refresh runs on every onResume to fill
 * labels and prices from the primary profile's page result. Rows can be hidden when the Play Store
 * is missing or when a Google channel build runs on a non-Chinese device. Tapping a row either
 * opens a package screen for Google Wallet or Alipay, or opens the web payment page in the browser
 * with the profile's credentials in the URL.
 */
package com.dralelia.whatsvpn.activity.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.data.Account;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.PageResult;
import com.dralelia.whatsvpn.data.VpnProfile;
import com.dralelia.whatsvpn.utils.AppInstallChecker;
import com.dralelia.whatsvpn.utils.DeviceInfo;
import com.dralelia.whatsvpn.utils.SettingsManager;
import com.dralelia.whatsvpn.utils.UiTextKeys;
import com.dralelia.whatsvpn.utils.WebViewHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class PayMentActivity extends Activity {
	private Activity hostActivity;
	private Context context;

	private TextView titleText;
	private Button recordButton;
	private ImageButton backButton;

	private PayMentRow googleWalletRow;
	private TextView googleWalletPrice;

	private PayMentRow alipayRow;
	private TextView alipayPrice;

	private PayMentRow webPayRow;
	private TextView bankPrice;

	private TextView paymentTip;
	private Button transferButton;

	/**
	 * Type 1 opens the Google Wallet package screen; every other value opens the Alipay one.
	 */
	private void startPayPage(int paymentType) {
		Intent i = new Intent();
		if (paymentType == 1) {
			i.setClass(this, GoogleWalletActivity.class);
		} else {
			i.setClass(this, AlipayActivity.class);
		}
		startActivity(i);
	}

	private void bindViews() {
		titleText = (TextView) findViewById(R.id.payment_title);
		recordButton = (Button) findViewById(R.id.payment_record_button);
		backButton = (ImageButton) findViewById(R.id.payment_back_button);
		// Each row wraps an included layout by id and switches on its own badge, so the three rows
		// show different badges.
		googleWalletRow = new PayMentRow(this, R.id.googlewallet_line);
		googleWalletRow.showFirstBadge();
		googleWalletPrice = (TextView) findViewById(R.id.googlewallet_price);
		alipayRow = new PayMentRow(this, R.id.alipay_line);
		alipayRow.showSecondBadge();
		alipayPrice = (TextView) findViewById(R.id.alipay_price);
		webPayRow = new PayMentRow(this, R.id.webpay_line);
		webPayRow.showThirdBadge();
		bankPrice = (TextView) findViewById(R.id.bank_price);
		paymentTip = (TextView) findViewById(R.id.payment_tip);
		transferButton = (Button) findViewById(R.id.transfer_url_button);
		bindListeners();
	}

	private void bindListeners() {
		backButton.setOnClickListener(new PayMentFinishListener(this));
		recordButton.setOnClickListener(new PayRecordOpenListener(this));
		transferButton.setOnClickListener(new WebPayOpenListener(this));
	}

	/**
	 * Runs on each resume so labels and prices follow the latest profile data; with no profile or
	 * page result only the static texts are set.
	 */
	public void refresh() {
		titleText.setText(UiTextKeys.getPayTypes());
		recordButton.setText(UiTextKeys.getPayRecordLabel());
		transferButton.setText(UiTextKeys.getTransfer());
		paymentTip.setText(UiTextKeys.getPayNotice());
		VpnProfile profile = AppConfig.getInstance().getPrimaryProfile();
		if (profile != null) {
			PageResult pageResult = profile.getPageResult();
			if (pageResult != null) {
				String uid;
				// Keyed by channel name; a missing key leaves that row's title and price as they
				// were.
				Map ina = pageResult.getData();
				Account googlewallet = (Account) ina.get("googlewallet");
				if (googlewallet != null) {
					googleWalletRow.setTitle(googlewallet.getUsername());
					googleWalletPrice.setText(googlewallet.getPassword());
				}
				Account alipay = (Account) ina.get("alipay");
				if (alipay != null) {
					alipayRow.setSubtitle(alipay.getUsername());
					alipayPrice.setText(alipay.getPassword());
				}
				Account webpay = (Account) ina.get("webpay");
				if (webpay != null) {
					bankPrice.setText(webpay.getPassword());
				}
				uid = DeviceInfo.getMetaData("UMENG_CHANNEL");
				// INVISIBLE hides the Google Wallet row but keeps its space in the layout.
				if (!AppInstallChecker.isInstalled(context, "com.android.vending")) {
					googleWalletRow.setRowVisibility(View.INVISIBLE);
					googleWalletPrice.setVisibility(View.INVISIBLE);
				}
				// Google Play builds on non-Chinese devices only offer the Play payment
				if (uid != null && uid.endsWith("google") && pageResult.isHasMore()) {
					String app_language, device_language;
					app_language = SettingsManager.getLanguage();
					device_language = DeviceInfo.getLanguage();
					if (AppInstallChecker.isInstalled(context, "com.android.vending") && !app_language.startsWith("zh")
							&& !device_language.startsWith("zh")) {
						alipayRow.setRowVisibility(View.INVISIBLE);
						alipayPrice.setVisibility(View.INVISIBLE);
						webPayRow.setRowVisibility(View.INVISIBLE);
						bankPrice.setVisibility(View.INVISIBLE);
						transferButton.setVisibility(View.INVISIBLE);
						paymentTip.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.pay_center);
		// Both fields point at this activity; context is used for install checks and hostActivity
		// for opening the browser.
		this.hostActivity = this;
		this.context = this;
		bindViews();
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PayMentActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * Dispatches on the tapped row's view id; a row id not listed here is ignored.
	 */
	public void onPayCenterLineClick(View view) {
		switch (view.getId()) {
		case R.id.googlewallet_line:
			startPayPage(1);
			break;
		case R.id.alipay_line:
			startPayPage(2);
			break;
		case R.id.webpay_line:
			VpnProfile primaryProfile = AppConfig.getInstance().getPrimaryProfile();
			if (primaryProfile != null) {
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append(UiTextKeys.getMemberUrl());
				stringBuilder.append("/login.php?type=login&page=payment");
				// Each value is URL-encoded so characters such as & or = in it cannot break the
				// query string; nothing opens when there is no primary profile.
				stringBuilder.append("&username=").append(Uri.encode(primaryProfile.getServer()));
				stringBuilder.append("&password=").append(Uri.encode(primaryProfile.getEncodedSecret()));
				stringBuilder.append("&uid=").append(Uri.encode(primaryProfile.getName()));
				WebViewHelper.openUrlInBrowser(hostActivity, stringBuilder.toString());
			}
			break;
		}
	}

	/**
	 * refresh runs before the analytics page start, so the screen is filled before tracking
	 * begins.
	 */
	protected void onResume() {
		super.onResume();
		refresh();
		MobclickAgent.onPageStart("PayMentActivity");
		MobclickAgent.onResume(this);
	}

}
