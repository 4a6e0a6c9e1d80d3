/*
 * Background thread that loads one bitmap by URL through AvatarLoader and stores it in
 * AvatarLoader's shared cache. It then sends the bitmap as a message with what 0 to the given
 * Handler, so the bitmap reaches the Handler's thread.
 */
package com.dralelia.whatsvpn.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class BitmapLoaderThread extends Thread {
	private final String url;
	private final Handler handler;
	final AvatarLoader owner;

	BitmapLoaderThread(AvatarLoader owner, String url, Handler callback) {
		this.owner = owner;
		this.url = url;
		this.handler = callback;
	}

	@Override
	public void run() {
		Bitmap bitmap = AvatarLoader.loadBitmap(this.url);
		AvatarLoader.cache.put(this.url, bitmap);
		Message message = this.handler.obtainMessage(0, bitmap);
		this.handler.sendMessage(message);
	}
}
