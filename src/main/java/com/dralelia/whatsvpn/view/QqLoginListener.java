/*
 * Touch handling for the QQ login button on a QuickLoginPanel. Down shows the pressed image and up
 * shows the normal one. On release a visible qqCheck view shows a toast. Otherwise the QQ login
 * starts, but only when WebViewHelper.checkLoginState passes for the panel's activity.
 */
package com.dralelia.whatsvpn.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.utils.WebViewHelper;

class QqLoginListener implements View.OnTouchListener
{
	final QuickLoginPanel panel;

	QqLoginListener(QuickLoginPanel panel)
	{
		this.panel = panel;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			((ImageButton) v).setImageResource(R.drawable.qq_login_press);
		} else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			((ImageButton) v).setImageResource(R.drawable.qq_login_normal);
			if (panel.qqCheck.getVisibility() == View.VISIBLE)
			{
				panel.showToast("qq");
			} else if (WebViewHelper.checkLoginState(panel.activity))
			{
				panel.loginHelper.loginWithQq();
			}

		}
		// Not consuming the event lets the button keep its default touch behaviour.
		return false;
	}
}
