/*
 * Selection handler for the one-key picker. Choosing the current position closes the dialog. Any
 * other position shows loading, requests a one-key set with that item's text and registers a
 * one-shot result observer.
 */
package com.dralelia.whatsvpn.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.dralelia.whatsvpn.utils.SettingsManager;

class SettingOneKeySelectListener implements AdapterView.OnItemSelectedListener {

    final SettingActivity activity;
    private final int position;
    private final Dialog dialog;
    private final String[] items;

    SettingOneKeySelectListener(SettingActivity activity, int position, Dialog dialog, String[] items) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int newPosition, long id) {
        // position is fixed at construction, so the comparison is always against the value that
        // was current when the picker was built.
        if (newPosition == position) {
            dialog.cancel();
        } else {
            activity.showLoading();
            SettingsManager.requestOneKeySet(items[newPosition]);
            // The observer gets the dialog so it can close it once the result arrives.
            SettingsManager.addObserver(new SettingOneKeyResultCallback(this, dialog));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
