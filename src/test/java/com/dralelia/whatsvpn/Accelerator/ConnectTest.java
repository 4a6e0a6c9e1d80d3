package com.dralelia.whatsvpn.Accelerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import com.dralelia.whatsvpn.AppDriver;
import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.Accelerator.whatsvpn.WhatsVpnService;
import com.dralelia.whatsvpn.account.EmailLoginRequest;
import com.dralelia.whatsvpn.account.RegisterRequest;
import com.dralelia.whatsvpn.activity.MainActivity;
import com.dralelia.whatsvpn.backend.Backend;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.LineItemData;
import com.dralelia.whatsvpn.utils.SettingsManager;
import com.dralelia.whatsvpn.utils.UiTextKeys;
import com.dralelia.whatsvpn.view.MenuItem;
import de.blinkt.openvpn.OpenVpnService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.strongswan.android.logic.CharonVpnService;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
public class ConnectTest extends AppDriver {
	public static final String USER = "t10@example.com";

	/**
	 * The shadow's lists are static and outlive each test, so they are emptied before every test.
	 */
	@Before
	public void noRoutesYet() {
		ShadowVpnBuilder.routes.clear();
		ShadowVpnBuilder.allowedApps.clear();
	}

	/** The main screen with the test account (at this level) registered and logged in through the app's requests, back from the login. */
	public static MainActivity loggedInMain(String level) {
		MainActivity main = launchToMain();
		// One flag per request; the lambdas can only set array elements, not local variables.
		boolean[] done = new boolean[2];
		RegisterRequest register = new RegisterRequest();
		register.setListener((result, alert) -> done[0] = true);
		register.setRegisterParams(USER, "secret1", "secret1", "");
		register.register();
		pump(() -> done[0]);
		Backend.setLevel(USER, level);
		EmailLoginRequest login = new EmailLoginRequest();
		login.setListener((result, alert) -> done[1] = true);
		login.setLoginParams(USER, "secret1", "email", "", "", "", false);
		login.login();
		pump(() -> done[1]);
		resume(main);
		return main;
	}

	/** The user leaves the main screen and comes back. */
	public static void resume(MainActivity main) {
		Instrumentation back = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
		back.callActivityOnPause(main);
		back.callActivityOnResume(main);
	}

	/** Taps the line, its dialog's start button and answers the VPN permission; gives the service start the reply made, or null. */
	public static Intent connect(MainActivity main, String line, int permission) {
		ListView lines = main.findViewById(R.id.mainListView);
		// Every row with that name is clicked. If none matches, no new dialog opens and the start
		// tap below lands on an older dialog or fails on null.
		for (int i = 0; i < lines.getCount(); i++) {
			if (((LineItemData) lines.getItemAtPosition(i)).getName().equals(line)) {
				lines.performItemClick(null, i, i);
			}
		}
		View start = ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_first_button);
		tap(start);
		// The VPN permission request is the activity started for a result; its answer is delivered
		// as if the user had chosen. With RESULT_CANCELED no service is expected, so nextService
		// waits its full 15 s and gives null.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, permission, null);
		return nextService();
	}

	public static Intent nextService() {
		Intent[] next = new Intent[1];
		// The assignment inside the condition keeps the last poll, which is null when pump gives
		// up.
		pump(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
		return next[0];
	}

	/** Runs the started service as the system does, until the main screen shows the connected state; the system then lists it as running. */
	public static <T extends Service> ServiceController<T> run(Class<T> cls, Intent start, MainActivity main) {
		// Start id 1 for the first start; the stop is delivered as start id 2.
		ServiceController<T> service = Robolectric.buildService(cls, start).create().startCommand(0, 1);
		View tether = main.findViewById(R.id.tetherButton);
		// Counted beforehand, so connected reports from earlier connects in the same test do not
		// end the wait.
		int before = reports("connected").size();
		assertTrue(pump(() -> {
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the engine stand-ins' status timers
			return tether.getVisibility() == View.VISIBLE && reports("connected").size() > before;
		}));
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		info.service = new ComponentName(AcceleratorConfig.packageName, cls.getName());
		// setServices replaces the whole list, so only this service is listed as running.
		activityManager().setServices(new ArrayList<>(Arrays.asList(info)));
		return service;
	}

	/** Delivers the app's next service start (the stop) to the running service; gives the disconnected report. */
	public static Map<String, String> stop(ServiceController<?> service) {
		Intent next = nextService();
		int before = reports("disconnected").size();
		// The stop goes to the same running instance, not to a new service.
		service.withIntent(next).startCommand(0, 2);
		pump(() -> reports("disconnected").size() > before);
		// An empty list, so the app sees no running VPN afterwards.
		activityManager().setServices(new ArrayList<>());
		return report("disconnected");
	}

	static ShadowActivityManager activityManager() {
		return shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE));
	}

	/** The VPN reports of this connect_type the stand-in received. */
	public static List<Map<String, String>> reports(String connectType) {
		return Backend.received().stream().filter(r -> connectType.equals(r.get("connect_type"))).collect(Collectors.toList());
	}

	/** The last of them, or null. */
	public static Map<String, String> report(String connectType) {
		List<Map<String, String>> found = reports(connectType);
		// Reports pile up over the whole test, so the last one is the latest.
		return found.isEmpty() ? null : found.get(found.size() - 1);
	}

	@Test
	public void connectStartsTheTunnelAndShowsTheConnectedState() {
		MainActivity main = loggedInMain("10");
		// the per-app choice that AppsActivity saves
		main.getSharedPreferences("accelerator", Context.MODE_PRIVATE).edit().putString("applistofvpn", "com.example.maps").commit();
		Intent start = connect(main, "Tokyo 1", Activity.RESULT_OK);
		assertEquals(WhatsVpnService.class.getName(), start.getComponent().getClassName());
		assertEquals("3", report("connect").get("nas_id"));
		ServiceController<WhatsVpnService> service = run(WhatsVpnService.class, start, main);
		assertTrue(ShadowVpnBuilder.routes.contains("0.0.0.0/0"));
		assertEquals(Arrays.asList("com.example.maps"), ShadowVpnBuilder.allowedApps);
		// Exactly these three statuses, in this order, among the VPNSERVICE broadcasts.
		assertEquals(Arrays.asList(1001, 1002, 1003), shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
			.filter(i -> "VPNSERVICE".equals(i.getAction())).map(i -> i.getIntExtra("STATUS", 0)).collect(Collectors.toList()));
		Notification shown = shadowOf(service.get()).getLastForegroundNotification();
		assertEquals("Connected", shown.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(View.VISIBLE, main.findViewById(R.id.vipButton).getVisibility());
		assertEquals(USER, report("connect").get("username"));
		service.get().onRevoke(); // the system takes the VPN away
		assertTrue(pump(() -> report("disconnected") != null));
		assertEquals("10006", report("disconnected").get("disconnectedtype"));
	}

	@Test
	public void aRefusedPermissionConnectsNothing() {
		MainActivity main = loggedInMain("10");
		assertNull(connect(main, "Tokyo 1", Activity.RESULT_CANCELED));
		assertNull(report("connect"));
	}

	@Test
	public void otherModesStartTheirEngines() {
		MainActivity main = loggedInMain("20");
		Intent tls = connect(main, "Hong Kong VIP", Activity.RESULT_OK);
		assertEquals(OpenVpnService.class.getName(), tls.getComponent().getClassName());
		run(OpenVpnService.class, tls, main);
		SettingsManager.requestOneKeySet("ipsec");
		// Connecting before the one-key setting reaches the primary profile would start the
		// previous mode's engine.
		pump(() -> "ipsec".equals(AppConfig.getInstance().getPrimaryProfile().getDns()));
		Intent ipsec = connect(main, "Frankfurt 1", Activity.RESULT_OK); // the running VPN stops first (10004)
		assertEquals("10004", report("disconnected").get("disconnectedtype"));
		assertEquals(CharonVpnService.class.getName(), ipsec.getComponent().getClassName());
		run(CharonVpnService.class, ipsec, main);
		assertEquals("10.20.30.1", report("connected").get("framedipaddress"));
	}

	@Test
	public void eachDisconnectStopsTheServiceWithItsType() throws Exception {
		MainActivity main = loggedInMain("10");
		ServiceController<WhatsVpnService> service = run(WhatsVpnService.class, connect(main, "Tokyo 1", Activity.RESULT_OK), main);
		main.findViewById(R.id.tetherButton).performClick(); // the disconnect button
		assertEquals("10009", stop(service).get("disconnectedtype"));
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		assertTrue(main.findViewById(R.id.tetherButton).getVisibility() != View.VISIBLE && main.findViewById(R.id.vipButton).getVisibility() != View.VISIBLE);
		service = run(WhatsVpnService.class, connect(main, "Tokyo 1", Activity.RESULT_OK), main);
		// The foreground notification's second action is the disconnect that is reported as 10001.
		shadowOf(service.get()).getLastForegroundNotification().actions[1].actionIntent.send();
		assertEquals("10001", stop(service).get("disconnectedtype"));
		for (int type : new int[] { 8, 6 }) { // the sidebar's quit, logout
			service = run(WhatsVpnService.class, connect(main, "Tokyo 1", Activity.RESULT_OK), main);
			ListView menu = main.findViewById(R.id.sidebar_menu_list);
			// Sidebar items are found by type, not by position.
			for (int i = 0; i < menu.getCount(); i++) {
				if (((MenuItem) menu.getItemAtPosition(i)).getType() == type) {
					menu.performItemClick(null, i, i);
				}
			}
			// Type 8 reports 10002 and type 6 reports 10003.
			assertEquals(type == 8 ? "10002" : "10003", stop(service).get("disconnectedtype"));
		}
	}

	@Test
	public void minimiseMovesTheTaskBackAndBackWarnsThenStopsTheVpnAndQuits() {
		MainActivity main = loggedInMain("10");
		ServiceController<WhatsVpnService> service = run(WhatsVpnService.class, connect(main, "Tokyo 1", Activity.RESULT_OK), main);
		main.findViewById(R.id.vipButton).performClick();
		assertTrue(shadowOf(main).isTaskMovedToBack());
		// The first back only warns with a toast and the process lives on. The second back stops
		// the VPN (10002) and kills the process.
		back(main);
		assertEquals(UiTextKeys.getQuitConfirm(), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		back(main);
		assertEquals("10002", stop(service).get("disconnectedtype"));
		assertTrue(pump(() -> ShadowProcess.wasKilled(Process.myPid())));
	}

	static void back(MainActivity main) {
		// A full press: both down and up are sent.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
