package com.dralelia.whatsvpn.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Patterns;

/**
 * Input checks of the account forms, and whether an app is installed.
 */
public class AppInstallChecker {
	public static boolean isValidEmail(String text) {
		return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
	}

	/** Non-empty, without spaces (the forms strip them as they are typed). */
	public static boolean isValidPassword(String text) {
		// \s also covers tabs and newlines, stricter than the forms' space stripping.
		return text != null && !text.isEmpty() && !text.matches(".*\\s.*");
	}

	public static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			// Only a missing package reads as false; other exceptions propagate.
			return false;
		}
	}
}
