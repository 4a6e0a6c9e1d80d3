/*
 * Toggles the login password field between visible and masked characters as the checked state
 * changes, then moves the cursor to the end of the text.
 */
package com.dralelia.whatsvpn.activity.register;

import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;

class LoginPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    LoginPasswordVisibilityListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Both variations keep the text class.
            activity.passwordInput.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | EditorInfo.TYPE_CLASS_TEXT);
        } else {
            activity.passwordInput.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
                    | EditorInfo.TYPE_CLASS_TEXT);
        }
        // Puts the cursor after the last character; for example, with "abc" entered it lands at
        // position 3 after either switch.
        Editable etable = activity.passwordInput.getText();
        Selection.setSelection(etable, etable.length());
    }
}
