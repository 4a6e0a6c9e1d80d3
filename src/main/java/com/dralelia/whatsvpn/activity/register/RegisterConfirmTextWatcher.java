/*
 * Runs after each edit of the confirm field and calls RegisterActivity.updateSubmitButton once
 * confirmOk has been set.
 */
package com.dralelia.whatsvpn.activity.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Strips spaces from the confirm field and keeps confirmOk in step with whether anything is left.
 */
class RegisterConfirmTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterConfirmTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String temp = s.toString();
        // setText triggers a second, nested pass with the space-free text, which skips this
        // branch. So "p w" becomes "pw" with the cursor at 2, and confirmOk ends true.
        if (temp.contains(" ")) {
            temp = temp.replaceAll(" ", "");
            activity.confirmInput.setText(temp);
            activity.confirmInput.setSelection(temp.length());
        }

        if ("".equals(temp)) {
            activity.confirmOk = false;
        } else {
            activity.confirmOk = true;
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
