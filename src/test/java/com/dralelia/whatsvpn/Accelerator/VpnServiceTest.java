package com.dralelia.whatsvpn.Accelerator;

import static com.dralelia.whatsvpn.Accelerator.ConnectTest.connect;
import static com.dralelia.whatsvpn.Accelerator.ConnectTest.loggedInMain;
import static com.dralelia.whatsvpn.Accelerator.ConnectTest.report;
import static com.dralelia.whatsvpn.Accelerator.ConnectTest.run;
import static com.dralelia.whatsvpn.Accelerator.ConnectTest.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.dralelia.whatsvpn.AppDriver;
import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.Accelerator.whatsvpn.GuardedProcess;
import com.dralelia.whatsvpn.Accelerator.whatsvpn.WhatsVpnService;
import com.dralelia.whatsvpn.activity.MainActivity;
import com.dralelia.whatsvpn.backend.Backend;
import com.dralelia.whatsvpn.utils.PushHelper;
import java.io.File;
import java.lang.reflect.Field;
import java.util.TimerTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
public class VpnServiceTest extends AppDriver {
	MainActivity main;
	ServiceController<WhatsVpnService> service;

	/** Connects the whatsvpn line; the service's own 2 s timer is cancelled so the test runs its ticks. */
	WhatsVpnService connected(String timeoutMinutes) throws Exception {
		main = loggedInMain("10");
		Intent start = connect(main, "Tokyo 1", Activity.RESULT_OK);
		if (timeoutMinutes != null) { // the session's time limit as the server gives it
			// Set after the connect reply and before the service starts.
			AcceleratorConfig.accountInfo.asObject().put("timeout", timeoutMinutes);
		}
		service = run(WhatsVpnService.class, start, main);
		// Stops the timer's own ticks so they cannot run alongside the test's ticks; the test
		// decides how many run.
		service.get().monitorTask.cancel();
		return service.get();
	}

	/** Runs the monitor timer's ticks (2 s each) as the service's timer does. */
	void ticks(WhatsVpnService vpn, int count) {
		for (int i = 0; i < count; i++) {
			vpn.monitorTask.run();
		}
	}

	@Test
	public void theMonitorReportsAndAKillReplyStopsTheVpn() throws Exception {
		WhatsVpnService vpn = connected(null);
		Backend.markKill(ConnectTest.USER);
		ticks(vpn, 30); // one minute
		assertTrue(pump(() -> report("monitor") != null));
		assertEquals("10010", stop(service).get("disconnectedtype"));
		assertTrue(shadowOf(vpn).isStoppedBySelf());
		assertTrue(main.findViewById(R.id.tetherButton).getVisibility() != View.VISIBLE);
	}

	@Test
	public void theTimeLimitStopsTheVpn() throws Exception {
		// A limit of "0" minutes, so the first check already finds it exceeded.
		WhatsVpnService vpn = connected("0");
		ticks(vpn, 30);
		// The result is not asserted here; if no report arrives, the line below fails on null.
		pump(() -> report("disconnected") != null);
		assertEquals("10008", report("disconnected").get("disconnectedtype"));
	}

	@Test
	public void aFailingCheckUrlShowsTheNoNetworkAlert() throws Exception {
		WhatsVpnService vpn = connected(null);
		Backend.stop();
		ticks(vpn, 50); // 100 s: the check URL
		// Ticks go on while waiting, because the check's failure arrives from another thread.
		assertTrue(pump(() -> {
			ticks(vpn, 1);
			return shadowOf(vpn).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE).endsWith("No network");
		}));
		shadowOf(vpn).getLastForegroundNotification().contentIntent.send();
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnNewIntent(main, open);
		TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_title);
		assertEquals("No network", title.getText().toString());
	}

	@Test
	public void aSecondConnectOfTheRunningServiceMonitorsAgain() throws Exception {
		WhatsVpnService vpn = connected(null);
		TimerTask first = vpn.monitorTask;
		Intent again = new Intent(vpn, WhatsVpnService.class).putExtra("notifytype", AcceleratorConfig.notifyConnect);
		// the system is not to restart it without an intent: nothing it runs on outlives the process
		assertEquals(Service.START_NOT_STICKY, vpn.onStartCommand(again, 0, 2));
		assertTrue(pump(() -> vpn.monitorTask != first)); // its second connected status (1003) schedules a new monitor
		// Cancelled so the new timer does not outlive the test.
		vpn.monitorTask.cancel();
	}

	@Test
	public void aHelperThatWritesMuchOutputRunsToItsEnd() {
		File done = new File(RuntimeEnvironment.getApplication().getFilesDir(), "helper-done");
		// Runs a real shell on the test machine and needs sh, head and touch there. The 1,000,000
		// bytes of output must be read while the child runs, or it can block on a full pipe and
		// never reach the touch.
		new GuardedProcess(new String[] { "sh", "-c", "head -c 1000000 /dev/zero; touch " + done }).start();
		assertTrue(pump(done::exists));
	}

	@Test
	public void aNetworkChangeStopsTheRunningVpn() throws Exception {
		connected(null);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		assertEquals("10005", stop(service).get("disconnectedtype"));
	}

	@Test
	public void bootStartsThePushClient() throws Exception {
		// The private static field is reset through reflection.
		Field target = PushHelper.class.getDeclaredField("target");
		target.setAccessible(true);
		target.set(null, null); // as at a process start
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Runs the boot receiver's work queued on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(target.get(null));
	}
}
