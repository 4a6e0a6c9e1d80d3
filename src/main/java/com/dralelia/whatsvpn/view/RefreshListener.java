package com.dralelia.whatsvpn.view;

/**
 * Called on the UI thread when the header finishes expanding.
 */
public interface RefreshListener {
	public void onRefresh();
}
