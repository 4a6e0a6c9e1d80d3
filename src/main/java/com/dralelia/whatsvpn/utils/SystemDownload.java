package com.dralelia.whatsvpn.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads a file (an app update) through the system DownloadManager into Downloads, with a
 * notification that stays when it completes.
 */
public class SystemDownload {
	public static void download(String url, String title) {
		try {
			Uri uri = Uri.parse(url);
			DownloadManager.Request request = new DownloadManager.Request(uri);
			request.setTitle(title);
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			// The file is named after the URL's last path segment.
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
			DownloadManager manager = (DownloadManager) AppSettings.context.getSystemService(Context.DOWNLOAD_SERVICE);
			manager.enqueue(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
