package com.dralelia.whatsvpn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;
import com.dralelia.whatsvpn.AppDriver;
import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.backend.Backend;
import com.dralelia.whatsvpn.utils.AppSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppDriver {
	/** The message of the dialog on top, once one whose message contains the text shows ("" if none shows). */
	static String dialog(String part) {
		// An array, because the lambda cannot assign a local.
		String[] text = { "" };
		pump(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			// Assumes the dialog on top is a message dialog; another kind lacks this view and
			// fails on null.
			text[0] = d == null || !d.isShowing() ? "" : ((TextView) d.findViewById(R.id.message_dialog_message)).getText().toString();
			// With part "", any non-empty message ends the wait.
			return !text[0].isEmpty() && text[0].contains(part);
		});
		// The last message read is returned even on timeout, so the assertion shows which dialog
		// did appear.
		return text[0];
	}

	@Test
	public void splashLeadsToTheMainScreenWithItsTextsAndLines() {
		String texts = texts(launchToMain());
		assertTrue(texts, texts.contains("Tokyo 1"));
	}

	@Test
	public void startAndMainScreenSendTheirDebugReports() {
		launchToMain();
		// Waits for both the start report and the end report.
		assertTrue(pump(() -> Backend.reports().stream().anyMatch(r -> "start".equals(r.get("url")))
			&& Backend.reports().stream().anyMatch(r -> "end".equals(r.get("params")))));
	}

	@Test
	public void noNetworkGivesTheExitDialog() {
		Context app = RuntimeEnvironment.getApplication();
		// Null network info means no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Robolectric.buildActivity(StartWelcomeActivity.class).setup();
		assertEquals(app.getString(R.string.tip_title_network_newapp), dialog(""));
	}

	@Test
	public void standInDownOnAFirstStartGivesTheWarning() {
		Backend.stop();
		Robolectric.buildActivity(StartWelcomeActivity.class).setup();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dialog_warn_code), dialog(""));
	}

	@Test
	public void standInDownWithASavedAddressGivesTheRetryDialogWhoseButtonRetries() throws Exception {
		// A saved server address is what tells this case apart from a first start.
		AppSettings.saveAddValue("http://" + Backend.HOST + "/");
		Backend.stop();
		Robolectric.buildActivity(StartWelcomeActivity.class).setup();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_title_reloadnetwork_msg), dialog(""));
		Backend.start(80);
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_first_button));
		assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
	}
}
