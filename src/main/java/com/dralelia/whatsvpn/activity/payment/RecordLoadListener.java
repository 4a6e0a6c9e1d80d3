/*
 * Callback that refreshes the record screen when the payment record request finishes.
 */
package com.dralelia.whatsvpn.activity.payment;

import com.dralelia.whatsvpn.account.PayRecordCallback;
import com.dralelia.whatsvpn.account.PayRecordResult;
import com.dralelia.whatsvpn.data.AppConfig;

class RecordLoadListener implements PayRecordCallback {

	final PayRecordActivity owner;

	RecordLoadListener(PayRecordActivity payRecordActivity) {
		super();
		owner = payRecordActivity;
	}

	public void onResult(PayRecordResult payrecordresult) {
		// The result argument is not read; the list is reloaded from AppConfig instead.
		owner.records = AppConfig.getInstance().getRecentList();
		owner.setupViews();
	}
}
