/*
 * Shows the member center screen: a title bar with back and pay buttons, seven row holders, two
 * text lines and a usage panel. onCreate builds the views once, and onResume calls refreshView.
 * refreshView first resets every row to placeholder labels and empty subtitles, then fills in
 * account data only when the config reports the VPN as enabled. Row taps reach onMemberLineClick,
 * which routes by view id. Most of those destinations need the enabled state and show a login
 * prompt instead when it is off.
 */
package com.dralelia.whatsvpn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.activity.payment.PayMentActivity;
import com.dralelia.whatsvpn.activity.register.EditEmailActivity;
import com.dralelia.whatsvpn.activity.register.EditPasswordActivity;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.SwitchFlags;
import com.dralelia.whatsvpn.data.VpnProfile;
import com.dralelia.whatsvpn.utils.UiTextKeys;
import com.dralelia.whatsvpn.utils.UrlBuilder;
import com.dralelia.whatsvpn.utils.WebViewHelper;
import com.dralelia.whatsvpn.view.DialogFactory;
import com.dralelia.whatsvpn.view.QuickLoginPanel;
import com.umeng.analytics.MobclickAgent;

public class MemberActivity extends BaseActivity {
    /**
     * Assigned to this in onCreate before initViews, because the usage panel, dialogs and web
     * helpers here all take it as their context.
     */
    Activity activity;
	
	private ImageButton backButton;
	private TextView nameText;
	private Button actionButton;
	private QuickLoginPanel usageView;
	
	private MemberItemHolder emailItem;
	private MemberItemHolder passwordItem;
	private MemberItemHolder paymentItem;
	private MemberItemHolder planItem;
	private MemberItemHolder shareItem;
	private MemberItemHolder contactItem;
	private MemberItemHolder lineItem;
	private TextView dateText;
	private TextView statusText;
	
	/**
	 * Starts the given activity class with a plain explicit intent and no extras.
	 */
	final void startPage(Class cls) {
		Intent localIntent = new Intent(this, cls);
		startActivity(localIntent);
	}
	
	private void initViews() {
		nameText = (TextView) findViewById(R.id.right_value);
		
		actionButton = (Button) findViewById(R.id.btn_right);
		// The right title button is turned into an image-only pay button: its background is
		// swapped and its text cleared.
		actionButton.setBackgroundResource(R.drawable.whatsvpn_pay);
		actionButton.setText("");
		
		backButton = (ImageButton) findViewById(R.id.btn_left);
		emailItem = new MemberItemHolder(this, R.id.memeber_email);
		passwordItem = new MemberItemHolder(this, R.id.memeber_password);
		paymentItem = new MemberItemHolder(this, R.id.memeber_balance);
		planItem = new MemberItemHolder(this, R.id.memeber_plan);
		shareItem = new MemberItemHolder(this, R.id.memeber_share);
		contactItem = new MemberItemHolder(this, R.id.memeber_contact);
		lineItem = new MemberItemHolder(this, R.id.memeber_line);
		// Only the line row is changed from the holder defaults here: its arrow is shown and its
		// badge hidden.
		lineItem.showArrow();
		lineItem.setBadgeVisible(false);
		dateText = (TextView) findViewById(R.id.memeber_date);
		statusText = (TextView) findViewById(R.id.memeber_status);

		// Uses the activity field, so onCreate must set that field before it calls initViews.
		usageView = new QuickLoginPanel(activity, (RelativeLayout) findViewById(R.id.memeber_usage));

		bindListeners();
	}
	
	private void bindListeners() {
		backButton.setOnClickListener(new MemberFinishClickListener(this));
		actionButton.setOnClickListener(new MemberPayClickListener(this));
	}
	
	private void openEmailEdit() {
		// Same guard as the other account pages: with the VPN disabled, the login prompt is shown
		// instead of opening the page.
		if(AppConfig.getInstance().isVpnEnabled()) {
			startPage(EditEmailActivity.class);	
		} else {
			DialogFactory.showLoginPrompt(activity, false);
		}
	}
	
	private void openPasswordEdit() {
		if(AppConfig.getInstance().isVpnEnabled()) {
			startPage(EditPasswordActivity.class);	
		} else {
			DialogFactory.showLoginPrompt(activity, false);
		}
	}
	
	private void openPayment() {
		if(AppConfig.getInstance().isVpnEnabled()) {
			startPage(PayMentActivity.class);	
		} else {
			DialogFactory.showLoginPrompt(activity, false);
		}
	}
	
	/**
	 * Opens the same payment page as openPayment, behind the same enabled check; only the calling
	 * row differs.
	 */
	private void openRecharge() {
		if(AppConfig.getInstance().isVpnEnabled()) {
			startPage(PayMentActivity.class);	
		} else {
			DialogFactory.showLoginPrompt(activity, false);
		}
	}
	
	/**
	 * Opens in an external browser and has no enabled check.
	 */
	private void openTerms() {
		String url = UrlBuilder.buildLoginUrl();
		WebViewHelper.openUrlInBrowser(activity, url);
	}
	
	/**
	 * Unlike openTerms and openContact, this loads the referrer list in the in-app web view and
	 * needs the enabled state.
	 */
	private void shareApp() {
		if(AppConfig.getInstance().isVpnEnabled()) {
			String url = UrlBuilder.buildReferrerListUrl();
			WebViewHelper.openWebViewActivity(activity, url, "");
		} else {
			DialogFactory.showLoginPrompt(activity, false);
		}
	}
	
	private void openContact() {
		String url = UrlBuilder.buildConfigUrl();
		WebViewHelper.openUrlInBrowser(activity, url);
	}
	
	/**
	 * Resets every row first, so values from an earlier enabled state don't linger once it is off;
	 * the enabled branch then overwrites those defaults.
	 */
	public void refreshView() {
		nameText.setText(UiTextKeys.getMemberCenter());
		
		emailItem.setTitle(UiTextKeys.getUsernameLabel());
		emailItem.setSubtitle("");
		
		passwordItem.setTitle(UiTextKeys.getPasswordLabel());
		passwordItem.setSubtitle("");
		
		paymentItem.setTitle(UiTextKeys.getUserLevel());
		paymentItem.setSelectedState(false);
		
		planItem.setTitle(UiTextKeys.getExpiration());
		planItem.setSubtitle("");
		
		shareItem.setTitle(UiTextKeys.getWebCenter());
		shareItem.setSubtitle(UiTextKeys.getMemberUrl());
		
		contactItem.setTitle(UiTextKeys.getUidKey());
		contactItem.setSubtitle("");
		// All four usage checks start hidden; the enabled branch shows them from the primary
		// profile's switch flags.
		usageView.setChecksVisible(false, false, false, false);
		
		dateText.setText(UiTextKeys.getShareAd());
		statusText.setText(UiTextKeys.getOtherOs());
		
		if(AppConfig.getInstance().isVpnEnabled()) {
			emailItem.setSubtitle(AppConfig.getInstance().getProfileServer());
			
			// The password subtitle is set only when a proxy config exists. The password input
			// type makes the text view show it masked.
			if (AppConfig.getInstance().getProxyConfig()!=null){
				passwordItem.setSubtitle(AppConfig.getInstance().getProxyConfig().getPassword()).setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			
			// Relies on the primary profile being present whenever the VPN is enabled; this branch
			// dereferences it with no null check.
			paymentItem.bindInfo(AppConfig.getInstance().getProfilePassword(), AppConfig.getInstance().getPrimaryProfile().getRemark());
			paymentItem.setSelectedState(true);
			
			VpnProfile profile = AppConfig.getInstance().getPrimaryProfile();
			planItem.setSubtitle(profile.getUser());
			contactItem.setSubtitle(profile.getName());

			SwitchFlags switches = profile.getSwitches();
			// The switch flags map to the four checks in this order: Wi-Fi only, auto-reconnect,
			// kill switch, split tunnel.
			usageView.setChecksVisible(switches.isWifiOnly(), switches.isAutoReconnect(), switches.isKillSwitch(), switches.isSplitTunnel());
		}
	}
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);		
		setContentView(R.layout.whatsvpn_memberactivity);
		activity = this;
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing on every resume picks up changes made on the edit and payment pages opened
		// from this screen.
		refreshView();
		MobclickAgent.onPageStart("MemberActivity");
		MobclickAgent.onResume(this);
	}
	
	/**
	 * Layout-bound handler. It opens the referrer list directly, without the enabled check that
	 * shareApp applies.
	 */
	public void onGoShareClick(View view) {
		WebViewHelper.openWebViewActivity(activity, UrlBuilder.buildReferrerListUrl(), "");
	}
	
	/**
	 * One layout-bound handler serves all seven rows, and ids that match no case do nothing. The
	 * mapping as coded: the share row calls openTerms, the contact row calls shareApp, and the
	 * line row calls openContact.
	 */
	public void onMemberLineClick(View view) {
        // Handle item selection
        switch (view.getId()) {
        	case R.id.memeber_email:
        		openEmailEdit();
        		break;	
        	case R.id.memeber_password:
        		openPasswordEdit();
        		break;
        	case R.id.memeber_balance:
        		openPayment();
        		break;
        	case R.id.memeber_plan:
        		openRecharge();
        		break;
        	case R.id.memeber_share:
        		openTerms();
        		break;
        	case R.id.memeber_contact:
        		shareApp();
        		break;
        	case R.id.memeber_line:
        		openContact();
        		break;	
        }
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MemberActivity"); 
		MobclickAgent.onPause(this);
	}
}
