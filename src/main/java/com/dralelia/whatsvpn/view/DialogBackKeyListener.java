/*
 * Swallows the back key while the owning dialog is not cancelable on touch, so the dialog stays
 * open; otherwise default key handling applies.
 */
package com.dralelia.whatsvpn.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    final MessageDialog owner;

    DialogBackKeyListener(MessageDialog owner) {
        this.owner = owner;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !this.owner.cancelableOnTouch) {
            return true;
        }
        return false;
    }
}
