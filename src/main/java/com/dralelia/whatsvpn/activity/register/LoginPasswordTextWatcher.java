/*
 * Removes spaces from the login password as it is typed, records in passwordFilled whether
 * anything is left, and has LoginActivity refresh the login button.
 */
package com.dralelia.whatsvpn.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

class LoginPasswordTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPasswordTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String temp = s.toString();
        // Only the plain space character is removed, so tabs and other whitespace stay. The re-set
        // text re-enters this method once, this time without a space.
        if (temp.contains(" ")) {
            temp = temp.replaceAll(" ", "");
            activity.passwordInput.setText(temp);
            activity.passwordInput.setSelection(temp.length());
        }

        if ("".equals(temp)) {
            activity.passwordFilled = false;
        } else {
            activity.passwordFilled = true;
        }
        activity.updateLoginButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
