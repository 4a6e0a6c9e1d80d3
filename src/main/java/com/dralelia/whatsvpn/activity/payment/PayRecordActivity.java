/*
 * Shows the user's payment records. onCreate attaches the adapter, shows the records already held
 * in AppConfig, then sends a request built from the profile name and server. RecordLoadListener
 * then rereads the list from AppConfig and calls setupViews again, so the screen refreshes once
 * the request returns.
 */
package com.dralelia.whatsvpn.activity.payment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.account.PayRecordRequest;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.utils.UiTextKeys;
import com.dralelia.whatsvpn.view.PayHeaderView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PayRecordActivity extends Activity {

	protected BaseAdapter adapter = new RecordAdapter(this);
	protected List records;


	/**
	 * Also called from RecordLoadListener; each call builds a new header and tells the adapter
	 * that the records changed.
	 */
	protected void setupViews() {

		PayHeaderView payHeaderView = new PayHeaderView(this);

		payHeaderView.getTitleText().setText(UiTextKeys.getPayRecord());
		payHeaderView.getRightButton().setVisibility(View.INVISIBLE);
		payHeaderView.getBackButton().setOnClickListener(
				new RecordFinishListener(this));

		adapter.notifyDataSetChanged();
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.pay_record);
		ListView list = (ListView) findViewById(R.id.pay_record_list);
		list.setAdapter(adapter);

		// Cached records are shown straight away, before the network request is made.
		records = AppConfig.getInstance().getRecentList();

		setupViews();

		String profileName = AppConfig.getInstance().getProfileName();
		String key = AppConfig.getInstance().getProfileServer();

		// The request sends the profile name and server as user parameters.
		PayRecordRequest payRecordReq = new PayRecordRequest();
		payRecordReq.setUserParams(profileName, key);
		payRecordReq.send();
		payRecordReq.setListener(new RecordLoadListener(this));
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PayRecordActivity");
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PayRecordActivity");
		MobclickAgent.onResume(this);
	}

}
