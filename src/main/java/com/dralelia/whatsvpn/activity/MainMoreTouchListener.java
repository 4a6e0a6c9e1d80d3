/*
 * Drives the more button's pressed and released looks together with ipText's color, and keeps
 * osListShown, the flag that MainOsItemClickListener also sets after a pick.
 */
package com.dralelia.whatsvpn.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.dralelia.whatsvpn.R;

/**
 * Press feedback for the more button; release may show the OS list.
 */
class MainMoreTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    MainMoreTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            ((ImageButton)view).setImageResource(R.drawable.mainactivity_menu_icon_more_press);
            this.activity.ipText.setTextColor(Color.parseColor("#3cad1f"));
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
            ((ImageButton)view).setImageResource(R.drawable.mainactivity_icon_more);
            this.activity.ipText.setTextColor(Color.parseColor("#ffffff"));
            // The flag is read before this release sets it, so a release while it is false only
            // arms the flag and leaves the list hidden; the next release then shows it.
            if(this.activity.osListShown) {
                this.activity.osListView.setVisibility(View.VISIBLE);
            }

            this.activity.osListShown = true;
        }

        return false;
    }
}
