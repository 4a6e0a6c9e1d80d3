/*
 * On click, spins the menu button with the ratate animation and starts a data load.
 */
package com.dralelia.whatsvpn.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.dralelia.whatsvpn.R;

class MainSpinClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainSpinClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Animation anim = AnimationUtils.loadAnimation(activity.activity, R.anim.ratate);
        // A LinearInterpolator replaces the animation's own, so the rotation turns at a constant
        // speed with no easing.
        anim.setInterpolator(new LinearInterpolator());
        activity.menuButton.startAnimation(anim);
        // loadData gets true here, while the login callbacks pass false.
        activity.loadData(true);
    }
}
