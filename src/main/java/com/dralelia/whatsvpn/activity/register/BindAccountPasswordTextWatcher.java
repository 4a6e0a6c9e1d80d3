package com.dralelia.whatsvpn.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Strips spaces from the bind password field and keeps passwordValid in step with whether anything
 * is left.
 */
class BindAccountPasswordTextWatcher implements TextWatcher {
    final BindAcountActivity activity;

    BindAccountPasswordTextWatcher(BindAcountActivity activity) {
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
            activity.passwordInput.setText(str);
            activity.passwordInput.setSelection(str.length());
        }
        if ("".equals(str)) {
            activity.passwordValid = false;
        } else {
            activity.passwordValid = true;
        }
        activity.updateSubmitButton();
    }
}
