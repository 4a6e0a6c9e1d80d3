package com.dralelia.whatsvpn.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Strips spaces from the old e-mail field as the user types.
 */
class EditEmailOldEmailTextWatcher implements TextWatcher {
    final EditEmailActivity activity;

    EditEmailOldEmailTextWatcher(EditEmailActivity activity) {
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
            activity.oldEmailInput.setText(str);
            activity.oldEmailInput.setSelection(str.length());
        }
    }
}
