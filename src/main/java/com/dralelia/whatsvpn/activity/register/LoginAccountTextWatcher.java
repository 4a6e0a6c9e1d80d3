/*
 * Keeps the login account field free of spaces, updates usernameFilled, and then asks
 * LoginActivity to refresh its login button.
 */
package com.dralelia.whatsvpn.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

class LoginAccountTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginAccountTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String temp = s.toString();
        // setText fires afterTextChanged again with the space-free text, and that nested call
        // finds no space, so it does not loop. For example, "a b" becomes "ab" with the cursor at
        // 2.
        if (temp.contains(" ")) {
            temp = temp.replaceAll(" ", "");
            activity.accountInput.setText(temp);
            activity.accountInput.setSelection(temp.length());
        }

        if ("".equals(temp)) {
            activity.usernameFilled = false;
        } else {
            activity.usernameFilled = true;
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
