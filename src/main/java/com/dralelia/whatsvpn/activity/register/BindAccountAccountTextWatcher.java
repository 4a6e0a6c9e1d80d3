package com.dralelia.whatsvpn.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Strips spaces from the bind account field and keeps accountValid in step with whether anything
 * is left.
 */
class BindAccountAccountTextWatcher implements TextWatcher {
    final BindAcountActivity activity;

    BindAccountAccountTextWatcher(BindAcountActivity activity) {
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
