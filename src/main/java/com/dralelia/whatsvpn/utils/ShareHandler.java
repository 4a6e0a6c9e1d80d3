package com.dralelia.whatsvpn.utils;

import android.app.Activity;
import android.content.Intent;

import com.dralelia.whatsvpn.account.ShareCallback;
import com.dralelia.whatsvpn.account.ShareRequest;
import com.dralelia.whatsvpn.account.ShareResult;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.ServiceInfo;
import com.dralelia.whatsvpn.view.DialogFactory;

/**
 * The main screen's share button: fetches the share content (get_share) and hands its title, text and URL to the
 * system share sheet.
 */
public class ShareHandler implements ShareCallback {

	private final Activity activity;

	/**
	 * The activity starts the chooser and shows the dialogs, so it must still be alive when
	 * onResult runs.
	 */
	public ShareHandler(Activity activity) {
		this.activity = activity;
	}

	public void start() {
		ShareRequest request = new ShareRequest();
		// Credentials come from the current profile at the moment of the click.
		request.setCredentials(AppConfig.getInstance().getProfileName(), AppConfig.getInstance().getProfileServer());
		request.setCallback(this);
		request.requestShare();
	}

	@Override
	public void onResult(ShareResult result) {
		if (result == ShareResult.success) {
			// The content is read from AppConfig.getServiceInfo(), not passed in. Version is the
			// subject and the chooser title; name and minVersion, joined by a space, are the text.
			ServiceInfo share = AppConfig.getInstance().getServiceInfo();
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_SUBJECT, share.getVersion());
			send.putExtra(Intent.EXTRA_TEXT, share.getName() + " " + share.getMinVersion());
			activity.startActivity(Intent.createChooser(send, share.getVersion()));
		} else if (result == ShareResult.netError) {
			DialogFactory.showInfo(activity);
		} else if (result == ShareResult.serverDataError) {
			DialogFactory.showWarning(activity);
		} else if (result == ShareResult.netUnOpenError) {
			DialogFactory.showError(activity);
		}
	}

	/**
	 * Activity results reach here from the main screen; the share sheet is started without one, so none is used.
	 */
	public void handleResult(int requestCode, int resultCode, Intent data) {
	}
}
