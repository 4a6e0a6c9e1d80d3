/*
 * Click handler that closes the payment record screen; setupViews attaches it to the header's back
 * button.
 */
package com.dralelia.whatsvpn.activity.payment;

import android.view.View;

class RecordFinishListener implements View.OnClickListener {
	final PayRecordActivity owner;

	RecordFinishListener(PayRecordActivity payRecordActivity) {
		super();
		owner = payRecordActivity;
	}

	public void onClick(View v) {
		owner.finish();
	}
}
