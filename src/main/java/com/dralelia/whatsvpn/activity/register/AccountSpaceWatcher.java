/*
 * Keeps the delete-account screen's account field free of spaces and records in the activity
 * whether any text remains, then lets the activity refresh its submit button.
 */
package com.dralelia.whatsvpn.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

class AccountSpaceWatcher implements TextWatcher {
    final DeleteAcountActivity activity;

    AccountSpaceWatcher(DeleteAcountActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        if (str.contains(" ")) {
            str = str.replaceAll(" ", "");
            // Rewriting the field runs this watcher again; that pass finds no space, so the
            // nesting stops after one level and the flag and button are simply set twice.
            activity.accountInput.setText(str);
            activity.accountInput.setSelection(str.length());
        }
        if ("".equals(str)) {
            activity.accountValid = false;
        } else {
            activity.accountValid = true;
        }
        activity.updateSubmitButton();
    }
}
