/*
 * Handler that takes the Bitmap from each message's obj and passes it to a BitmapCallback along
 * with the URL fixed at construction. It receives the messages BitmapLoaderThread sends and runs
 * on the looper it was created on.
 */
package com.dralelia.whatsvpn.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class BitmapMessageHandler extends Handler {
	private final BitmapCallback callback;
	private final String url;
	final AvatarLoader owner;

	BitmapMessageHandler(AvatarLoader owner, BitmapCallback callback, String url) {
		this.owner = owner;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void handleMessage(Message message) {
		Bitmap bitmap = (Bitmap) message.obj;
		this.callback.onBitmapLoaded(bitmap, this.url);
	}
}
