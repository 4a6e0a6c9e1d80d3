/*
 * Base package-list screen, shared by the Alipay and Google Wallet subclasses. onCreate takes the
 * channel code from getPackageCode, creates a WalletHelper only for Google Wallet, attaches the
 * list adapter and calls loadPackages, which sets up the header and fills packageList and the
 * title from the primary profile's page result. The item click listener, view holder and adapter
 * read packageList, packageCode and walletHelper directly, and billing results come back through
 * onActivityResult to the helper.
 */
package com.dralelia.whatsvpn.activity.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.billing.WalletHelper;
import com.dralelia.whatsvpn.data.Account;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.PageResult;
import com.dralelia.whatsvpn.data.PaymentChannel;
import com.dralelia.whatsvpn.data.VpnProfile;
import com.dralelia.whatsvpn.utils.ApiResponseParser;
import com.dralelia.whatsvpn.view.PayHeaderView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public class PayPackageActivity extends Activity {

	protected List packageList;
	/**
	 * Created with the field so it exists before onCreate sets it on the list view.
	 */
	protected BaseAdapter listAdapter = new PackageListAdapter(this);
	protected WalletHelper walletHelper;
	protected String packageCode;

	protected void loadPackages() {

		// The header hides its title and right button and shows the profile server as its right
		// text instead.
		PayHeaderView payHeaderView = new PayHeaderView(this);
		payHeaderView.getRightButton().setVisibility(View.INVISIBLE);
		payHeaderView.getTitleText().setVisibility(View.INVISIBLE);
		payHeaderView.getRightText().setVisibility(View.VISIBLE);

		payHeaderView.getRightText().setText(AppConfig.getInstance().getProfileServer());
		payHeaderView.getBackButton().setOnClickListener(
				new PackageFinishListener(this));

		VpnProfile profile = AppConfig.getInstance().getPrimaryProfile();
		PageResult pr = profile.getPageResult();

		// Without a page result the list keeps its previous contents and the title is left empty.
		if (pr != null) {
			packageList = pr.getRows();
			listAdapter.notifyDataSetChanged();
		}

		TextView titleView = (TextView) findViewById(R.id.package_title);
		String payTitle = "";

		if (pr != null) {
			Map data = pr.getData();
			if (data != null) {
				// The title comes from the account stored under this screen's channel code, for
				// example the "alipay" entry on the Alipay screen.
				Account acct = (Account) data.get(packageCode);
				if (acct != null) {
					payTitle = acct.getUsername();
				}
			}
		}

		titleView.setText(payTitle);
	}

	/**
	 * Subclasses override this; the empty default matches no channel, so no wallet helper is
	 * created.
	 */
	protected String getPackageCode() {
		return "";
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (walletHelper != null) {
			walletHelper.handleResult(requestCode, resultCode, data);
		}
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.pay_package);
		// Must be set before loadPackages, which looks up the title account by this code.
		packageCode = getPackageCode();
		PaymentChannel pc = ApiResponseParser.parseWalletType(packageCode);
		// Only Google Wallet purchases go through a helper kept on the activity.
		if (pc == PaymentChannel.googlewallet) {
			walletHelper = new WalletHelper(this);
		}
		ListView listView = (ListView) findViewById(R.id.package_list);
		listView.setAdapter(listAdapter);
		loadPackages();
		// Attached after the list is loaded, so taps read a filled packageList.
		listView.setOnItemClickListener(new PackageItemClickListener(this));
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PayPackageActivity");
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PayPackageActivity");
		MobclickAgent.onResume(this);
	}

}
