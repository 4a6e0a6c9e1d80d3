/*
 * Gives the settings button press feedback and opens SettingActivity on release. On press the
 * button takes its pressed image and timeText the press color, and release restores both before
 * starting the activity. Unlike the member button, no login check gates it, and false is returned
 * so the view still handles the event itself.
 */
package com.dralelia.whatsvpn.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.dralelia.whatsvpn.R;

class MainSettingTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    MainSettingTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            ((ImageButton)view).setImageResource(R.drawable.mainactivity_icon_settings_press);
            this.activity.timeText.setTextColor(Color.parseColor("#3cad1f"));
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
            ((ImageButton)view).setImageResource(R.drawable.mainactivity_icon_settings);
            this.activity.timeText.setTextColor(Color.parseColor("#ffffff"));
            Intent intent = new Intent(this.activity, SettingActivity.class);
            this.activity.startActivity(intent);
        }

        return false;
    }
}
