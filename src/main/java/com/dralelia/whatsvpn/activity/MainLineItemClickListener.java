/*
 * Applies a choice from the line filter list once WebViewHelper.checkLoginState passes: the
 * option's label becomes nasFilter, its value is shown in versionText, nasListShown is set and the
 * server data is refreshed with refreshData(true, true).
 */
package com.dralelia.whatsvpn.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dralelia.whatsvpn.data.Option;
import com.dralelia.whatsvpn.utils.WebViewHelper;

class MainLineItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MainLineItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(WebViewHelper.checkLoginState(this.activity.activity)) {
            Option option = (Option)parent.getItemAtPosition(position);
            // A position with no option leaves the filter and the view unchanged.
            if(option != null) {
                this.activity.nasFilter = option.getLabel();
                this.activity.versionText.setText(option.getValue());
                this.activity.nasListShown = true;
                this.activity.refreshData(true, true);
            }
        }

    }
}
