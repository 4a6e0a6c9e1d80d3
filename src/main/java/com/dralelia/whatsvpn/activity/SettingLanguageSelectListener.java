/*
 * Item selection handler for the language picker: picking the current position just closes the
 * dialog, and any other position starts a language change.
 */
package com.dralelia.whatsvpn.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.dralelia.whatsvpn.data.GuestBookItem;
import com.dralelia.whatsvpn.utils.SettingsManager;

import java.util.List;

/**
 * Same flow as the one-key listener, but it also passes the selected item's code.
 */
class SettingLanguageSelectListener implements AdapterView.OnItemSelectedListener {

    final SettingActivity activity;
    private final int position;
    private final Dialog dialog;
    private final String[] items;
    private final List list;

    SettingLanguageSelectListener(SettingActivity activity, int position, Dialog dialog, String[] items, List list) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
        this.items = items;
        this.list = list;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int newPosition, long id) {
        // position is the entry that was current when the picker was built, so choosing it again
        // sends no request.
        if (newPosition == position) {
            dialog.cancel();
        } else {
            activity.showLoading();
            // items and list are read at the same index, so both must line up with the adapter's
            // positions, and each list entry must be a GuestBookItem.
            SettingsManager.changeLanguage(items[newPosition], ((GuestBookItem) list.get(newPosition)).getCode());
            // The observer is added after the request is sent; it removes itself and closes the
            // dialog when the result arrives.
            SettingsManager.addObserver(new SettingLanguageResultCallback(this, dialog));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
