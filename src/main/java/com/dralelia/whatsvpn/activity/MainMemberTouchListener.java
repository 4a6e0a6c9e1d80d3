/*
 * Gives the member button press feedback and opens MemberActivity on release, all behind the login
 * check. On press the button takes its pressed image and speedText the press color; on release
 * both revert, then MemberActivity starts when AppConfig reports the VPN enabled, and otherwise
 * the login prompt appears.
 */
package com.dralelia.whatsvpn.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.dralelia.whatsvpn.R;

import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.utils.WebViewHelper;
import com.dralelia.whatsvpn.view.DialogFactory;

class MainMemberTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    MainMemberTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent event) {
        // When the login check fails, neither the image nor the color changes for any event.
        if(WebViewHelper.checkLoginState(this.activity.activity)) {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                ((ImageButton)view).setImageResource(R.drawable.mainactivity_menu_icon_member_press);
                this.activity.speedText.setTextColor(Color.parseColor("#3cad1f"));
            } else if(event.getAction() == MotionEvent.ACTION_UP) {
                ((ImageButton)view).setImageResource(R.drawable.mainactivity_menu_icon_member);
                this.activity.speedText.setTextColor(Color.parseColor("#ffffff"));
                if(AppConfig.getInstance().isVpnEnabled()) {
                    Intent intent = new Intent(this.activity, MemberActivity.class);
                    this.activity.startActivity(intent);
                } else {
                    DialogFactory.showLoginPrompt(this.activity.activity, false);
                }
            }
        }

        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
