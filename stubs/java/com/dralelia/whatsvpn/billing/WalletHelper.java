// Stand-in for the Google Play in-app billing helper: no purchase can be made, so every purchase answers unpaid.
package com.dralelia.whatsvpn.billing;

import android.app.Activity;
import android.content.Intent;

import com.dralelia.whatsvpn.view.DialogFactory;

public class WalletHelper {

    private final Activity activity;

    public WalletHelper(Activity activity) {
        this.activity = activity;
    }

    /** Nothing is bought or reported; the pay-failed notice shows. */
    public void startPurchase(String pkgName, String text, String price, String walletId) {
        DialogFactory.showNotice(activity);
    }

    /** No billing screen was started, so there is no result to take. */
    public void handleResult(int requestCode, int resultCode, Intent data) {
    }
}
