/*
 * Wraps one included row layout of the payment chooser, giving access to its title, subtitle,
 * badges and visibility. Every method checks for a missing root or text view first, so a row whose
 * id is absent from the layout is silently skipped instead of crashing.
 */
package com.dralelia.whatsvpn.activity.payment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralelia.whatsvpn.R;

class PayMentRow {

	final PayMentActivity owner;

	protected View root;
	protected TextView titleView, subtitleView;

	public PayMentRow(PayMentActivity activity, int resourceId) {
		// Resolves the row through the activity, so the id must be in the current content view or
		// root stays null.
		this(activity, activity.findViewById(resourceId));
	}

	public PayMentRow(PayMentActivity activity, View v) {
		super();
		owner = activity;
		root = v;
		// With no root, both text views stay null and setTitle and setSubtitle become no-ops.
		if (v != null) {
			titleView = (TextView) v.findViewById(R.id.title_text);
			subtitleView = (TextView) v.findViewById(R.id.subtitle_text);
		}
	}

	public void showFirstBadge() {
		// The badge must be a RelativeLayout in the row layout, or the cast throws.
		if (root != null) {
			((RelativeLayout) root.findViewById(R.id.store_first_badge))
					.setVisibility(View.VISIBLE);
		}
	}

	public void setRowVisibility(int visibility) {
		if (root != null)
			root.setVisibility(visibility);
	}

	public void setTitle(String title) {
		if (titleView != null)
			titleView.setText(title);
	}

	public void showSecondBadge() {
		if (root != null) {
			((RelativeLayout) root.findViewById(R.id.store_second_badge))
					.setVisibility(View.VISIBLE);
		}
	}

	public void setSubtitle(String subtitle) {
		if (subtitleView != null)
			subtitleView.setText(subtitle);
	}

	public void showThirdBadge() {
		if (root != null) {
			((RelativeLayout) root.findViewById(R.id.store_third_badge))
					.setVisibility(View.VISIBLE);
		}
	}
}
