/*
 * Handles touches on the WeChat login button of a QuickLoginPanel. It swaps in the pressed image
 * on down and the normal image on up. On release it shows a toast when wechatCheck is visible, and
 * otherwise starts the WeChat login if WebViewHelper.checkLoginState passes for the panel's
 * activity.
 */
package com.dralelia.whatsvpn.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.utils.WebViewHelper;

class WechatLoginListener implements View.OnTouchListener
{
	final QuickLoginPanel panel;

	WechatLoginListener(QuickLoginPanel panel)
	{
		this.panel = panel;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			((ImageButton) v).setImageResource(R.drawable.wechat_login_press);
		} else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			((ImageButton) v).setImageResource(R.drawable.wechat_login_normal);
			if (panel.wechatCheck.getVisibility() == View.VISIBLE)
			{
				panel.showToast("wechat");
			} else if (WebViewHelper.checkLoginState(panel.activity))
			{
				panel.loginHelper.loginWithWechat();
			}

		}
		// Returning false lets the button's standard touch handling run as well.
		return false;
	}
}
