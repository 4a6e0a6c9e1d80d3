/*
 * Keeps the delete-account screen's password field free of spaces and sets the activity's
 * passwordValid flag to whether text remains, then refreshes the submit button.
 */
package com.dralelia.whatsvpn.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordSpaceWatcher implements TextWatcher {
    final DeleteAcountActivity activity;

    PasswordSpaceWatcher(DeleteAcountActivity activity) {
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
            activity.passwordInput.setText(str);
            activity.passwordInput.setSelection(str.length());
        }
        // Example: typing "a b" becomes "ab" and counts as valid, while a field holding only
        // spaces ends up empty and invalid.
        if ("".equals(str)) {
            activity.passwordValid = false;
        } else {
            activity.passwordValid = true;
        }
        activity.updateSubmitButton();
    }
}
