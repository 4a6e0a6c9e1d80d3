package com.dralelia.whatsvpn.activity.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Strips spaces from its field as the user types; the screens' one-field watchers extend it.
 */
class SpaceStrippingWatcher implements TextWatcher {
    final EditText field;

    SpaceStrippingWatcher(EditText field) {
        this.field = field;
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
            // Only the plain space character is removed; tabs and other whitespace stay.
            str = str.replaceAll(" ", "");
            // setText re-enters this method once; with the spaces gone, the branch is skipped.
            field.setText(str);
            field.setSelection(str.length());
        }
        // After a strip this runs twice with the same text: in the re-entered call and here.
        onStripped(str);
    }

    /** Called with the field's text, without spaces, after each change. */
    void onStripped(String str) {
    }
}
