package com.dralelia.whatsvpn.utils;

import android.content.Context;

import com.dralelia.whatsvpn.activity.MainActivity;

/**
 * Initializes push handling and shows incoming messages on the main activity.
 */
public class PushInitializer {

	/**
	 * One shared handler instance is bound on every call.
	 */
	protected static MessageCallback messageHandler = new DialogMessageHandler();
	protected static MainActivity mainActivity;

	/**
	 * Initialize push and bind the message handler.
	 */
	public static void initialize(Context context) {
		// The handler is bound on every call. The push service is initialized here unconditionally
		// but only when auto reconnect is on in initializeOnResume.
		PushHelper.initPush(context);
		PushHelper.bindPushTarget(messageHandler);
	}

	/**
	 * Set reference to main activity.
	 */
	public static void setMainActivity(MainActivity instance) {
		// Messages are shown only while this field is non-null, so pass null when the activity
		// goes away.
		mainActivity = instance;
	}

	/**
	 * Re-initialize push if auto reconnect is on, then bind the message handler.
	 */
	public static void initializeOnResume(Context context) {
		if (SettingsManager.isAutoReconnect()) {
			PushHelper.initPush(context);
		}
		// The handler is bound whether or not push was re-initialized.
		PushHelper.bindPushTarget(messageHandler);
	}
}
