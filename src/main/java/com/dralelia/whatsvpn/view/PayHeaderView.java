/*
 * Looks up the title-bar views once, by fixed ids, in the activity passed in, and hands them out
 * through getters. The activity must already have set a layout that holds those ids. Otherwise
 * findViewById returns null and the matching getter returns null.
 */
package com.dralelia.whatsvpn.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dralelia.whatsvpn.R;

public class PayHeaderView
{
	/**
	 * Protected so subclasses can use the views without the getters.
	 */
	protected TextView titleText;

	protected ImageButton backButton;

	protected Button rightButton;

	protected TextView rightText;

	public PayHeaderView(Activity activity)
	{
		titleText = (TextView)activity.findViewById(R.id.title_text);
		backButton = (ImageButton)activity.findViewById(R.id.title_back_btn);
		rightButton = (Button)activity.findViewById(R.id.title_right_btn);
		rightText = (TextView)activity.findViewById(R.id.title_right_text);
	}

	public TextView getTitleText()
	{
		return titleText;
	}

	public ImageButton getBackButton()
	{
		return backButton;
	}

	public Button getRightButton()
	{
		return rightButton;
	}

	public TextView getRightText()
	{
		return rightText;
	}
}
