/*
 * Runs after each edit of the registration password field, sets passwordOk, and then calls
 * RegisterActivity.updateSubmitButton.
 */
package com.dralelia.whatsvpn.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Strips spaces from the password field and keeps passwordOk in step with whether anything is left.
 */
class RegisterPasswordTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterPasswordTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String temp = s.toString();
        // Only the space character is removed, and the nested call caused by setText sees no
        // space, so it goes no further. For example, "a b c" becomes "abc" with the cursor at 3.
        if (temp.contains(" ")) {
            temp = temp.replaceAll(" ", "");
            activity.passwordInput.setText(temp);
            activity.passwordInput.setSelection(temp.length());
        }

        // An entry made only of spaces becomes empty, so passwordOk ends false.
        if ("".equals(temp)) {
            activity.passwordOk = false;
        } else {
            activity.passwordOk = true;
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
