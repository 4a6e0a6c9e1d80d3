/*
 * Shows or masks the password and confirm fields together when the visibility toggle changes, so
 * both fields switch as a pair.
 */
package com.dralelia.whatsvpn.activity.register;

import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;

class RegisterPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterActivity activity;

    RegisterPasswordVisibilityListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both fields get the same input type in each branch, keeping the text class together with
        // the visible or password variation.
        if (isChecked) {
            activity.passwordInput.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | EditorInfo.TYPE_CLASS_TEXT);
            activity.confirmInput.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | EditorInfo.TYPE_CLASS_TEXT);
        } else {
            activity.passwordInput.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
                    | EditorInfo.TYPE_CLASS_TEXT);
            activity.confirmInput.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
                    | EditorInfo.TYPE_CLASS_TEXT);
        }
        // Only the password field's cursor is moved to the end here; the confirm field's selection
        // is left as it was.
        Editable etable = activity.passwordInput.getText();
        Selection.setSelection(etable, etable.length());
    }
}
