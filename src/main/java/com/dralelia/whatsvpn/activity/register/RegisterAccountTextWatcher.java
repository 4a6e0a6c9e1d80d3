/*
 * Runs after each edit of the registration account field and ends by calling
 * RegisterActivity.updateSubmitButton once accountOk has been set.
 */
package com.dralelia.whatsvpn.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Strips spaces from the account field and keeps accountOk in step with whether anything is left.
 */
class RegisterAccountTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterAccountTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String temp = s.toString();
        // Re-setting the text calls this method again with no spaces left, so the nested call
        // skips this branch. For example, "x y" becomes "xy" with the cursor at 2.
        if (temp.contains(" ")) {
            temp = temp.replaceAll(" ", "");
            activity.accountInput.setText(temp);
            activity.accountInput.setSelection(temp.length());
        }

        if ("".equals(temp)) {
            activity.accountOk = false;
        } else {
            activity.accountOk = true;
        }
        activity.updateSubmitButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
