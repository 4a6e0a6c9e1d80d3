package com.dralelia.whatsvpn.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * The signed-in user's head image: one file in the app's files folder, and the address it was
 * last downloaded from.
 */
public class HeadImageCache {

	/** The address of the cached image, "" when none. */
	public static String getSavedThirdImgUrl() {
		return AppSettings.get("head_image_url");
	}

	public static String getHeadImagePath() {
		return new File(AppSettings.context.getFilesDir(), "head_image").getPath();
	}

	/** Downloads in the background; an empty address drops the cached image. */
	public static void downloadHeadImage(final String url) {
		final File file = new File(getHeadImagePath());
		// Both null and "" delete the file and clear the stored address at once, on the calling
		// thread.
		if (url == null || url.isEmpty()) {
			file.delete();
			AppSettings.save("head_image_url", "");
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The file is overwritten in place. A failure part way through leaves a partial
				// file, and the previous address stays saved.
				try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				// Saved only after the copy ends without an exception.
				AppSettings.save("head_image_url", url);
			}
		}).start();
	}
}
