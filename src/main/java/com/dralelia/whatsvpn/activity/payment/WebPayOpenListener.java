/*
 * Click handler for the chooser's transfer button; it opens the in-app web view at the bank
 * transfer URL, passed under the "webviewUrl" extra.
 */
package com.dralelia.whatsvpn.activity.payment;

import android.content.Intent;
import android.view.View;

import com.dralelia.whatsvpn.activity.WebViewActivity;
import com.dralelia.whatsvpn.utils.UiTextKeys;

class WebPayOpenListener implements View.OnClickListener {
	final PayMentActivity owner;

	WebPayOpenListener(PayMentActivity payMentActivity) {
		super();
		owner = payMentActivity;
	}

	public void onClick(View v) {
		Intent i = new Intent();
		i.setClass(owner, WebViewActivity.class);
		i.putExtra("webviewUrl", UiTextKeys.getBankTransferUrl());
		owner.startActivity(i);
	}
}
