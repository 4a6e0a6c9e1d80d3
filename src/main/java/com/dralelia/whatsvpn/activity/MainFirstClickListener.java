/*
 * Click handler that runs only after WebViewHelper.checkLoginState passes for the activity's
 * context. It shows the zhou list only when zhouListShown is already true, then sets the flag, so
 * the list appears on a click after one that set it.
 */
package com.dralelia.whatsvpn.activity;

import android.view.View;

import com.dralelia.whatsvpn.utils.WebViewHelper;

class MainFirstClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainFirstClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (WebViewHelper.checkLoginState(activity.activity)) {
            if (activity.zhouListShown) {
                activity.zhouListView.setVisibility(View.VISIBLE);
            }

            activity.zhouListShown = true;
        }
    }
}
