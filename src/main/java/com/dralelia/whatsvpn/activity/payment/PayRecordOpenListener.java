/*
 * Click handler for the chooser's record button; it opens the payment record screen from the
 * owning activity.
 */
package com.dralelia.whatsvpn.activity.payment;

import android.content.Intent;
import android.view.View;

class PayRecordOpenListener implements View.OnClickListener {
	final PayMentActivity owner;

	PayRecordOpenListener(PayMentActivity payMentActivity) {
		super();
		owner = payMentActivity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(owner, PayRecordActivity.class);
		owner.startActivity(intent);
	}
}
