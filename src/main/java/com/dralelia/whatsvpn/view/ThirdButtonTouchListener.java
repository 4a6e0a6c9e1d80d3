/*
 * Gives the third dialog button a pressed look on touch-down and, on touch-up, runs the third
 * item's action through the owning MessageDialog and then tells its listener.
 */
package com.dralelia.whatsvpn.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.data.AccountInfo;

class ThirdButtonTouchListener implements View.OnTouchListener {
    final MessageDialog owner;

    ThirdButtonTouchListener(MessageDialog owner) {
        this.owner = owner;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ((Button) v).setBackgroundResource(R.drawable.grey_button_selected);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            ((Button) v).setBackgroundResource(R.drawable.grey_button);
            // Item 2 exists whenever this button is visible, since bindData shows it only for a
            // third item.
            AccountInfo info = (AccountInfo) this.owner.items.get(2);
            // handleAction runs first and dismisses the dialog before the listener hears of the
            // tap.
            this.owner.handleAction(info.getEmail(), info.getToken(), info.getGroup());
            if (this.owner.listener != null) {
                this.owner.listener.onThirdAction(info.getEmail(), info.getToken(), info.getGroup());
            }
        }
        // Returning false lets the button's own touch handling run as well.
        return false;
    }
}
