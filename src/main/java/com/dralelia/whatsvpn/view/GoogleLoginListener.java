/*
 * Touch listener for the Google login button of a QuickLoginPanel. It shows the pressed image on
 * down and the normal image on up. On release it shows a toast while googleCheck is visible.
 * Otherwise it starts the Google login when WebViewHelper.checkLoginState passes for the panel's
 * activity.
 */
package com.dralelia.whatsvpn.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.utils.WebViewHelper;

class GoogleLoginListener implements View.OnTouchListener
{
	final QuickLoginPanel panel;

	GoogleLoginListener(QuickLoginPanel panel)
	{
		this.panel = panel;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			((ImageButton) v).setImageResource(R.drawable.google_login_press);
		} else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			((ImageButton) v).setImageResource(R.drawable.google_login_normal);
			if (panel.googleCheck.getVisibility() == View.VISIBLE)
			{
				panel.showToast("google");
			} else if (WebViewHelper.checkLoginState(panel.activity))
			{
				panel.loginHelper.loginWithGoogle();
			}
		}
		// The event is not consumed, so normal button handling continues after the image swap.
		return false;
	}
}
