/*
 * Applies a choice from the region list once the login check passes: the label becomes areaFilter,
 * zhouListShown is set and data is refreshed with refreshData(true, true). Unlike the line filter,
 * no text view is updated.
 */
package com.dralelia.whatsvpn.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dralelia.whatsvpn.data.Option;
import com.dralelia.whatsvpn.utils.WebViewHelper;

class MainRegionItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MainRegionItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(WebViewHelper.checkLoginState(this.activity.activity)) {
            Option option = (Option)parent.getItemAtPosition(position);
            if(option != null) {
                this.activity.areaFilter = option.getLabel();
                this.activity.zhouListShown = true;
                this.activity.refreshData(true, true);
            }
        }

    }
}
