/*
 * Ties the share button's look to statusText's color and hands the release to MainActivity's
 * activityResultHandler. The touch is never consumed, so the button's own click handling still
 * runs after this listener.
 */
package com.dralelia.whatsvpn.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.dralelia.whatsvpn.R;

/**
 * Press feedback for the share button: swaps the image and text color, then starts the result
 * handler on release.
 */
class MainShareTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    MainShareTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent event) {
        // A cancelled gesture matches neither branch, so the pressed look stays until the next
        // release.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            ((ImageButton)view).setImageResource(R.drawable.mainactivity_icon_share_press);
            this.activity.statusText.setTextColor(Color.parseColor("#3cad1f"));
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
            ((ImageButton)view).setImageResource(R.drawable.mainactivity_icon_share);
            this.activity.statusText.setTextColor(Color.parseColor("#ffffff"));
            // With no handler set, a release only restores the look and nothing else happens.
            if(this.activity.activityResultHandler != null) {
                this.activity.activityResultHandler.start();
            }
        }

        return false;
    }
}
