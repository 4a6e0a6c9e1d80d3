/*
 * Callback pair the sidebar menu fires: onHide after opening the guestbook, onShow after logout.
 */
package com.dralelia.whatsvpn.view;

public interface ShowHideListener {
	public void onShow();
	public void onHide();
}
