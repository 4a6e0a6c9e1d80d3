package com.dralelia.whatsvpn.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.dralelia.whatsvpn.account.UpdateAppsRequest;
import com.dralelia.whatsvpn.activity.MainActivity;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.NameValue;
import com.dralelia.whatsvpn.data.VpnProfile;
import com.dralelia.whatsvpn.view.MessageDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Blocked-app watchdog of the main screen: polls for running apps of the server's P2P list (base_lang p2p.apps)
 * and asks the user to force-stop them; sends the installed apps (update_apps) when the profile asks for them.
 */
public class AppInitializer {

	static Activity context;
	static MessageDialog dialog;
	static Handler handler;
	static ControllableThread controller;
	static boolean updating;
	/** Set once the server has taken the app list. */
	static boolean ready;

	public static void init(MainActivity activity) {
		context = activity;
		handler = new BlockedAppWarningHandler();
		PushInitializer.initialize(activity);
		// A running poller is kept, so repeated init calls never start a second thread.
		if (controller == null || controller.isStopped()) {
			controller = new ControllableThread(new PollingTask());
			controller.start();
		}
	}

	/**
	 * Ends the polling when the main screen goes away.
	 */
	public static void stop() {
		if (controller != null) {
			controller.halt();
		}
		// Clearing dialog lets collectPending scan again.
		dialog = null;
	}

	public static void resume() {
		// Needs init first, since context is set only there.
		PushInitializer.initializeOnResume(context);
		new Thread(new ManagerTask()).start();
	}

	/**
	 * Sends the installed package names when the logged-in profile asks for the full app list.
	 */
	static void refreshState() {
		VpnProfile profile = AppConfig.getInstance().getPrimaryProfile();
		// Nothing here resets updating, so once set every later call returns early.
		if (updating || !AppConfig.getInstance().isVpnEnabled() || profile == null || !profile.isEnabled()) {
			return;
		}
		updating = true;
		StringBuilder apps = new StringBuilder();
		for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
			// Comma-joined package names, e.g. "a.b,c.d", with no trailing comma.
			if (apps.length() > 0) {
				apps.append(',');
			}
			apps.append(info.packageName);
		}
		UpdateAppsRequest request = new UpdateAppsRequest();
		request.setParams(AppConfig.getInstance().getProfileName(), AppConfig.getInstance().getProfileServer(), apps.toString());
		request.setCallback(new ResultCallbackImpl());
		request.requestUpdateApps();
	}

	/**
	 * The blocked apps (NameValue: value = package, name = label) running now; empty while a warning shows.
	 */
	static List collectPending() {
		List pending = new ArrayList();
		// Nothing is collected while a warning dialog is set, so an open warning is not stacked.
		if (dialog != null) {
			return pending;
		}
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		// A null process list gives an empty result.
		if (processes == null) {
			return pending;
		}
		List blocked = AppConfig.getInstance().getFavoriteList();
		for (int i = 0; i < blocked.size(); i++) {
			NameValue app = (NameValue) blocked.get(i);
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				// A process can host several packages, so its whole pkgList is searched.
				if (process.pkgList != null && Arrays.asList(process.pkgList).contains(app.getValue())) {
					pending.add(app);
					// Each blocked app is added at most once, even if several processes run it.
					break;
				}
			}
		}
		return pending;
	}

	/**
	 * Opens the system's details screen of the package, where it can be force-stopped.
	 */
	static void showMessage(Context ctx, String pkg) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + pkg));
		// NEW_TASK lets a context that is not an Activity start the settings screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}
}
