/*
 * Drives the Facebook login button of a QuickLoginPanel. Pressing swaps in the pressed image and
 * releasing restores the normal one. On release the panel shows a toast if its facebookCheck view
 * is visible. Otherwise the Facebook login starts through the panel's login helper, but only if
 * WebViewHelper.checkLoginState passes for the panel's activity.
 */
package com.dralelia.whatsvpn.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.utils.WebViewHelper;

class FacebookLoginListener implements View.OnTouchListener
{
	final QuickLoginPanel panel;

	FacebookLoginListener(QuickLoginPanel panel)
	{
		this.panel = panel;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			((ImageButton) v).setImageResource(R.drawable.facebook_login_press);
		} else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			((ImageButton) v).setImageResource(R.drawable.facebook_login_normal);
			if (panel.facebookCheck.getVisibility() == View.VISIBLE)
			{
				panel.showToast("facebook");
			} else if (WebViewHelper.checkLoginState(panel.activity))
			{
				panel.loginHelper.loginWithFacebook();
			}

		}
		// Returning false leaves the event unconsumed, so the button's own touch handling still
		// runs.
		return false;
	}
}
