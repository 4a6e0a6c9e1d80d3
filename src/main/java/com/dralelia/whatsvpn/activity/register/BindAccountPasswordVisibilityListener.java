/*
 * Switches the bind-account password field between shown and masked characters whenever the
 * attached toggle changes its checked state.
 */
package com.dralelia.whatsvpn.activity.register;

import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;

class BindAccountPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final BindAcountActivity activity;

    BindAccountPasswordVisibilityListener(BindAcountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the characters and unchecked masks them; both branches keep the text class
        // alongside the password variation.
        if (isChecked) {
            activity.passwordInput.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | EditorInfo.TYPE_CLASS_TEXT);
        } else {
            activity.passwordInput.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
                    | EditorInfo.TYPE_CLASS_TEXT);
        }
        Editable etable = activity.passwordInput.getText();
        // Puts the cursor after the last character once the type has changed; for example, with
        // "abc" entered it lands at position 3.
        Selection.setSelection(etable, etable.length());
    }
}
