// Stand-in for the Alipay payment helper: no payment can be made, so every payment answers unpaid.
package com.dralelia.whatsvpn.billing;

import android.app.Activity;

import com.dralelia.whatsvpn.view.DialogFactory;

public class AlipayHelper {

    private final Activity activity;

    public AlipayHelper(Activity activity, String notifyUrl) {
        this.activity = activity;
    }

    /** Nothing is paid or reported; the pay-failed notice shows. */
    public void pay(String pkgName, String text, String price) {
        DialogFactory.showNotice(activity);
    }
}
