package com.dralelia.whatsvpn.view;

/**
 * Called from a background thread when the header finishes expanding.
 */
public interface RefreshListener {
	public void onRefresh();
}
