/*
 * ActionListener for a dialog. Its first action shows the stored message through AppInitializer,
 * then closes and clears AppInitializer's shared dialog; the second and third actions do nothing.
 */
package com.dralelia.whatsvpn.utils;

import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.view.ActionListener;

class DialogListener implements ActionListener {
	private final String message;
	final BlockedAppWarningHandler owner;

	DialogListener(BlockedAppWarningHandler owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onThirdAction(String first, String second, JsonPathValue data) {

	}

	@Override
	public void onSecondAction(String first, String second, JsonPathValue data) {

	}

	@Override
	public void onFirstAction(String first, String second, JsonPathValue data) {
		AppInitializer.showMessage(AppInitializer.context, message);
		// Dismisses only when a dialog exists and is showing, but the static reference is cleared
		// in every case, so later code sees no open dialog.
		if (AppInitializer.dialog != null && AppInitializer.dialog.getDialog() != null && AppInitializer.dialog.getDialog().isShowing()) {
			AppInitializer.dialog.dismiss();
		}

		AppInitializer.dialog = null;
	}
}
