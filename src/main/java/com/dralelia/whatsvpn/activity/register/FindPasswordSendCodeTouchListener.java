/*
 * Sends a find-password code request when the send-code button is released, if
 * WebViewHelper.checkLoginState allows it, using the 72dp pressed and normal backgrounds on down
 * and up. Unlike the other submit listeners here, no enabled flag or input validation gates it.
 * The request is given no value from the screen before send.
 */
package com.dralelia.whatsvpn.activity.register;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.account.FindPasswordRequest;
import com.dralelia.whatsvpn.utils.WebViewHelper;
import com.dralelia.whatsvpn.view.LoadingDialog;

class FindPasswordSendCodeTouchListener implements View.OnTouchListener {
    final FindPasswordActivity activity;

    FindPasswordSendCodeTouchListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View sendCodeButton, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ((Button) sendCodeButton).setBackgroundResource(R.drawable.orange_active_72dp);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            ((Button) sendCodeButton).setBackgroundResource(R.drawable.orange_normal_72dp);

            if (WebViewHelper.checkLoginState(activity.activity)) {
                final LoadingDialog loadingDialog = new LoadingDialog(activity.activity);
                loadingDialog.show();

                FindPasswordRequest request = new FindPasswordRequest();
                // The callback receives the loading dialog so it can dismiss that dialog once the
                // result arrives.
                request.setListener(new FindPasswordSendCodeCallback(this, loadingDialog));
                request.send();
            }
        }
        return false;
    }
}
