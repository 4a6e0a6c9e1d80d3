/*
 * Owns one Dialog, its spinner image and a cancelable flag that several parts read.
 * BackKeyListener reads the flag to block the back key, and setCancelable also applies it to
 * touches outside the dialog. dismiss stops the animation before hiding the dialog.
 */
package com.dralelia.whatsvpn.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.dralelia.whatsvpn.R;

/**
 * Translucent dialog with a spinning image. The spin starts at construction and again on each show.
 */
public class LoadingDialog
{

	private Dialog dialog;

	private ImageView spinner;

	/**
	 * Package-private so BackKeyListener can read it. It starts true, which matches the Dialog's
	 * own default, so only a later setCancelable(false) blocks back.
	 */
	boolean cancelable = true;

	private Activity activity;

	public LoadingDialog(Activity activity)
	{
		this.activity = activity;
		dialog = new Dialog(activity, R.style.dialog_translucent);
		dialog.setOnKeyListener(new BackKeyListener(this));
		Window window = dialog.getWindow();
		window.setContentView(R.layout.ui_loading_dialog);
		startSpinner(window);
	}

	private void startSpinner(Window window)
	{
		// Each call finds the view again and loads a fresh rotation, which show needs after
		// dismiss has cleared the animation.
		spinner = (ImageView) window.findViewById(R.id.dialogSpinner);
		Animation circle = AnimationUtils.loadAnimation(activity, R.anim.clockwise_rotation);
		circle.setInterpolator(new LinearInterpolator());
		spinner.startAnimation(circle);
	}

	public void show()
	{
		if (dialog != null)
		{
			startSpinner(dialog.getWindow());
			dialog.show();
		}
	}

	public void setCancelable(boolean cancelable)
	{
		this.cancelable = cancelable;
		if (dialog != null)
		{
			// Touch-outside cancelling follows the same flag as the back key.
			dialog.setCanceledOnTouchOutside(cancelable);
		}
	}

	/**
	 * Clears the animation; show starts it again.
	 */
	public void dismiss()
	{
		if (spinner != null)
		{
			spinner.clearAnimation();
		}
		if (dialog != null)
		{
			dialog.dismiss();
		}
	}
}
