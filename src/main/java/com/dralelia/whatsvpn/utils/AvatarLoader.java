package com.dralelia.whatsvpn.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads avatar bitmaps from URLs on a worker thread, keeping them in a memory cache.
 */
public class AvatarLoader {

	/**
	 * Static, so every AvatarLoader shares one cache keyed by URL. It is synchronized because it
	 * is reached from more than one thread.
	 */
	static Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

	/**
	 * Hands the bitmap of url to callback on the calling thread: at once from the cache, else once downloaded.
	 */
	public void load(String url, BitmapCallback callback) {
		Bitmap bitmap = cache.get(url);
		if (bitmap != null) {
			callback.onBitmapLoaded(bitmap, url);
			return;
		}
		new BitmapLoaderThread(this, url, new BitmapMessageHandler(this, callback, url)).start();
	}

	/**
	 * Downloads and decodes the image at url; null on any failure.
	 */
	static Bitmap loadBitmap(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Each timeout is 10 s. A stalled server holds the thread about 10 s to connect, plus
			// up to 10 s per stalled read.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			try {
				// decodeStream returns null for data it cannot decode, so a null result can also
				// mean the download was not an image.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
				connection.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
