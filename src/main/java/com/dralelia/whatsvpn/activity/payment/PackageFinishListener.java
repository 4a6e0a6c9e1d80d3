/*
 * Click handler that closes its owning package screen; the package activity attaches it to the
 * header's back button when it loads the packages.
 */
package com.dralelia.whatsvpn.activity.payment;

import android.view.View;

class PackageFinishListener implements View.OnClickListener {
    final PayPackageActivity owner;

    PackageFinishListener(PayPackageActivity paypackageactivity) {
        super();
        owner = paypackageactivity;
    }

    public void onClick(View view) {
        owner.finish();
    }
}
