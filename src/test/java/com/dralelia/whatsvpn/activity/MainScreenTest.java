package com.dralelia.whatsvpn.activity;

import static com.dralelia.whatsvpn.activity.AppStartTest.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import com.dralelia.whatsvpn.Accelerator.AcceleratorConfig;
import com.dralelia.whatsvpn.Accelerator.AcceleratorConnector;
import com.dralelia.whatsvpn.AppDriver;
import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.backend.Backend;
import com.dralelia.whatsvpn.data.Option;
import com.dralelia.whatsvpn.gmc.GcmClickActivity;
import com.dralelia.whatsvpn.utils.PushHelper;
import com.dralelia.whatsvpn.utils.SettingsManager;
import com.dralelia.whatsvpn.utils.UiTextKeys;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppDriver {
	MainActivity main;

	/** The main screen once its start requests (two line loads, the welcome alert of a new device) are done. */
	void open() {
		main = launchToMain();
		// Request and row counts below start from this state: 2 get_line requests and 8 rows.
		pump(() -> lines() == 2 && ShadowDialog.getLatestDialog() != null);
		pump(() -> count() == 8);
	}

	/**
	 * Counts every get_line request in the test, so each reload adds one: 2 after open(), 3 after
	 * the menu button, 4 after the pull.
	 */
	static long lines() {
		return Backend.received().stream().filter(r -> "get_line".equals(r.get("type"))).count();
	}

	int count() {
		return main.mainListView.getAdapter().getCount();
	}

	/**
	 * Clicks every row with that label, not only the first. An unknown label clicks nothing, so
	 * the next wait fails. Items must be Option.
	 */
	static void pick(ListView list, String label) {
		for (int i = 0; i < list.getCount(); i++) {
			if (label.equals(((Option) list.getItemAtPosition(i)).getLabel())) {
				list.performItemClick(null, i, i);
			}
		}
	}

	/**
	 * Fetches the page for real. The bytes are decoded with the platform default charset.
	 */
	static String page(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes());
		}
	}

	String started() {
		Intent next = nextActivity();
		return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction() + " " + next.getDataString();
	}

	@Test
	public void lineListFollowsTheNasTypeAndZoneDropdowns() {
		open();
		main.findViewById(R.id.promptButton).performClick();
		// Picking "20" narrows the 8 rows to 4, and "Asia" then narrows them to 2.
		pick(main.nasListView, "20");
		assertTrue(pump(() -> count() == 4));
		main.findViewById(R.id.logoutButton).performClick();
		pick(main.zhouListView, "Asia");
		assertTrue(pump(() -> count() == 2));
		// The zone pick keeps the earlier type, since the last get_line request carries both.
		assertEquals("20", Backend.last("get_line").get("nas_type"));
		assertEquals("Asia", Backend.last("get_line").get("zhou"));
		String texts = texts(main);
		assertTrue(texts, texts.contains("Tokyo VIP") && !texts.contains("Tokyo 1") && !texts.contains("US East VIP"));
	}

	@Test
	public void refreshButtonAndPullDownReloadTheList() {
		open();
		main.menuButton.performClick();
		assertTrue(pump(() -> lines() == 3));
		long t = 0;
		// A downward drag at x 100: down at y 0, moves to 400 and 800, up at 800. Event times are
		// 50, 100, 150 and 200 ms.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 400 }, { MotionEvent.ACTION_MOVE, 800 }, { MotionEvent.ACTION_UP, 800 } }) {
			main.mainListView.dispatchTouchEvent(MotionEvent.obtain(0, t += 50, e[0], 100, e[1], 0));
		}
		assertTrue(pump(() -> lines() == 4));
		assertTrue(pump(() -> count() == 8));
	}

	@Test
	public void pingLabelShowsWhenShowPingIsOn() {
		// Set before open() so the rows are built with the speed check on.
		SettingsManager.setSpeedCheckEnabled(true);
		open();
		assertTrue(pump(() -> {
			// Stays null until the list has laid out its first row.
			View row = main.mainListView.getChildAt(0);
			return row != null && row.findViewById(R.id.pingResultView).getVisibility() == View.VISIBLE;
		}));
	}

	@Test
	public void shareHandsTheStandInsTextToTheChooser() {
		open();
		tap(main.findViewById(R.id.navButton));
		Intent chooser = nextActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The send intent travels inside the chooser as EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/web/share.html"));
	}

	@Test
	public void webPagesOpenTheAddressesOfBaseLangAndTheirLinksAct() throws Exception {
		open();
		main.findViewById(R.id.actionButton).performClick();
		assertEquals(View.VISIBLE, main.webView.getVisibility());
		String home = shadowOf(main.webView).getLastLoadedUrl();
		assertTrue(page(home).contains("<title>Home"));
		tap(main.findViewById(R.id.switchButton));
		for (String os : new String[] { "windowsos", "iphonedevice", "macos" }) {
			pick(main.osListView, os);
			// All three picks lead to one page naming the three systems.
			assertTrue(page(nextActivity().getDataString()).contains("Windows, iPhone and Mac"));
		}
		// The page screen is built on its own so its web client can be fed finished-page events
		// directly.
		Intent dev = new Intent(main, WebViewActivity.class).putExtra("webviewUrl", home);
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, dev).setup().get();
		// group(1) is the whole href, up to and including "#activity=GuestBook".
		Matcher link = Pattern.compile("href=\"([^\"]*#activity=GuestBook)\"").matcher(page(home));
		assertTrue(link.find());
		shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, link.group(1));
		assertEquals(GuestBookActivity.class.getName(), started());
		// a link's target keeps its own query
		shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, home + "#opennewurl=" + home + "?lang=en");
		assertEquals("android.intent.action.VIEW " + home + "?lang=en", started());
		// a page screen given only a title has no web view; its back button closes it
		Intent titled = new Intent(main, WebViewActivity.class).putExtra("webviewTile", "Help");
		web = Robolectric.buildActivity(WebViewActivity.class, titled).setup().get();
		web.findViewById(R.id.btn_left).performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void sidebarMenuItemsOpenTheirScreens() {
		open();
		main.findViewById(R.id.backButton).performClick();
		assertTrue(main.getSlidingMenu().isMenuShowing());
		ListView menu = main.findViewById(R.id.sidebar_menu_list);
		// Expected result per sidebar row: row 0 a dialog, row 6 a toast, the rest a started
		// screen or intent. Row 4 is skipped.
		String[] results = { UiTextKeys.getPreLogined(), "android.intent.action.VIEW http://" + Backend.HOST + "/web/member/login.php",
			GuestBookActivity.class.getName(), SettingActivity.class.getName(), null, WebViewActivity.class.getName(), "Quitting" };
		AcceleratorConfig.setListener(new AcceleratorConnector(main)); // quit stops the VPN (without it, System.exit)
		for (int i = 0; i < results.length; i++) {
			if (results[i] == null) {
				continue; // the update check: updateCheckShowsTheStandInsAlertAndDownloads
			}
			menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
			String result = i == 0 ? dialog(results[0]) : i == 6 ? ShadowToast.getTextOfLatestToast() : started();
			assertEquals(results[i], result);
		}
		// Quit kills the process only later, hence the wait.
		assertTrue(pump(() -> ShadowProcess.wasKilled(Process.myPid())));
	}

	@Test
	public void updateCheckShowsTheStandInsAlertAndDownloads() {
		open();
		main.findViewById(R.id.backButton).performClick();
		ListView menu = main.findViewById(R.id.sidebar_menu_list);
		// Row 4 is the update check.
		menu.performItemClick(menu.getAdapter().getView(4, null, menu), 4, 4);
		assertEquals("You have the latest version.", dialog("latest"));
		// A backend version code of 21 makes the second check report a newer version.
		Backend.setVersionCode(21);
		menu.performItemClick(menu.getAdapter().getView(4, null, menu), 4, 4);
		assertEquals("Version 21 is out. Please update.", dialog("21"));
		// The alert's first button queues exactly one download.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_first_button));
		DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(downloads).getRequestCount());
	}

	@Test
	public void aClickedPushShowsItsMessageOnTheMainScreen() {
		open();
		PushHelper.notificationClicked(main, "News", "New lines in Asia");
		// The notification's intent is run as GcmClickActivity, which shows the message and then
		// opens StartWelcomeActivity.
		Robolectric.buildActivity(GcmClickActivity.class, nextActivity()).setup();
		assertEquals("New lines in Asia", dialog("Asia"));
		assertEquals(StartWelcomeActivity.class.getName(), started());
	}

	@Test
	public void aRunningBlockedAppGetsTheForceStopDialogThatOpensItsDetails() {
		open();
		// A running process owning com.bittorrent.client, pid 4242, is what the main screen's
		// check finds.
		ActivityManager.RunningAppProcessInfo bt = new ActivityManager.RunningAppProcessInfo("bt", 4242, new String[] { "com.bittorrent.client" });
		shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(bt));
		assertTrue(dialog("BitTorrent").contains("BitTorrent"));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_first_button));
		// The first button opens the system app details page for that package.
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:com.bittorrent.client", started());
	}
}
