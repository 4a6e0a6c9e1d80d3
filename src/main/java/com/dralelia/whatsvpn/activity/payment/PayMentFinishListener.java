/*
 * Click handler that closes the payment chooser; bindListeners attaches it to the back button.
 */
package com.dralelia.whatsvpn.activity.payment;

import android.view.View;

class PayMentFinishListener implements View.OnClickListener {
	final PayMentActivity owner;

	PayMentFinishListener(PayMentActivity payMentActivity) {
		super();
		owner = payMentActivity;
	}

	public void onClick(View v) {
		owner.finish();
	}
}
