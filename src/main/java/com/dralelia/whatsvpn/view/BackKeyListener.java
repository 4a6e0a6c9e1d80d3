/*
 * Handles key events for a LoadingDialog's dialog and consumes the back key while the dialog's
 * cancelable flag is false. Other keys, and back while cancelable, fall through to the dialog's
 * default handling.
 */
package com.dralelia.whatsvpn.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener
{
	final LoadingDialog loadingDialog;

	BackKeyListener(LoadingDialog loadingDialog)
	{
		this.loadingDialog = loadingDialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		// The flag is read on each key press, so a later setCancelable call takes effect at once.
		if (keyCode == KeyEvent.KEYCODE_BACK && !loadingDialog.cancelable)
		{
			return true;
		}
		return false;
	}
}
