/*
 * Shows or masks the delete-account screen's password field as the attached toggle is checked or
 * cleared, keeping the caret at the end of the text.
 */
package com.dralelia.whatsvpn.activity.register;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final DeleteAcountActivity activity;

    PasswordVisibilityListener(DeleteAcountActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);
        } else {
            activity.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                    InputType.TYPE_CLASS_TEXT);
        }
        // The caret is put after the last character after the switch, so further typing appends
        // instead of landing wherever the type change left it.
        Editable etable = activity.passwordInput.getText();
        Selection.setSelection(etable, etable.length());
    }
}
