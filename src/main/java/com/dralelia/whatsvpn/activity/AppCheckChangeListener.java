/*
 * Copies each new switch state into the adapter's one shared checked field, which
 * AppCheckClickListener reads when the click that follows runs.
 */
package com.dralelia.whatsvpn.activity;

import android.widget.CompoundButton;

class AppCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final AppListAdapter adapter;

    AppCheckChangeListener(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.adapter.checked = isChecked;
    }
}
