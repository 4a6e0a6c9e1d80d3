/*
 * Receives a loaded bitmap together with the URL it was requested for.
 */
package com.dralelia.whatsvpn.utils;

import android.graphics.Bitmap;

public interface BitmapCallback {
	void onBitmapLoaded(Bitmap bitmap, String url);
}
