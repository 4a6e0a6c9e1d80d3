package com.dralelia.whatsvpn.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Strips spaces from the new-password field as the user types.
 */
class EditPasswordNewPasswordTextWatcher implements TextWatcher {
    final EditPasswordActivity activity;

    EditPasswordNewPasswordTextWatcher(EditPasswordActivity activity) {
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
            // setText re-enters this method once; with the spaces gone, the branch is skipped.
            activity.newPasswordInput.setText(str);
            activity.newPasswordInput.setSelection(str.length());
        }
    }
}
