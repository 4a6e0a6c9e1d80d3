package com.dralelia.whatsvpn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import com.dralelia.whatsvpn.AppDriver;
import com.dralelia.whatsvpn.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppsActivityTest extends AppDriver {
	@Before
	public void launcherApps() {
		addLauncherApp("com.example.maps", "Maps", 0);
		// FLAG_SYSTEM keeps Clock out of the list until system apps are shown.
		addLauncherApp("com.example.clock", "Clock", ApplicationInfo.FLAG_SYSTEM);
	}

	static void addLauncherApp(String pkg, String label, int flags) {
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = pkg;
		// The activity name completes the launcher component.
		app.activityInfo.name = pkg + ".Main";
		app.activityInfo.applicationInfo = new ApplicationInfo();
		app.activityInfo.applicationInfo.packageName = pkg;
		app.activityInfo.applicationInfo.nonLocalizedLabel = label;
		app.activityInfo.applicationInfo.flags = flags;
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// The shadow package manager answers launcher queries with these entries.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, app);
	}

	/** Settings -> select apps, until the app list shows. */
	static AppsActivity openApps() {
		SettingActivity settings = MemberSettingsTest.settings(launchToMain());
		settings.findViewById(R.id.settings_select_apps).performClick();
		AppsActivity apps = Robolectric.buildActivity(AppsActivity.class, nextActivity()).setup().get();
		assertTrue(pump(() -> apps.listView.getVisibility() == View.VISIBLE));
		return apps;
	}

	static String row(ListView list, int i) {
		// A fresh row view each call, so it shows the adapter's current data.
		View row = list.getAdapter().getView(i, null, list);
		return ((TextView) row.findViewById(R.id.appnameView)).getText() + "=" + ((Switch) row.findViewById(R.id.checkuse)).isChecked();
	}

	static String saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("accelerator", Context.MODE_PRIVATE).getString("applistofvpn", null);
	}

	@Test
	public void launcherAppsAreListedAndASwitchSavesTheChoiceForTheVpn() {
		AppsActivity apps = openApps();
		assertEquals(1, apps.listView.getAdapter().getCount()); // installed apps only; this app itself is left out
		assertEquals("Maps=false", row(apps.listView, 0));
		// Showing system apps adds Clock after Maps, at index 1.
		apps.systemSwitch.performClick();
		assertEquals("Clock=false", row(apps.listView, 1));
		View clock = apps.listView.getAdapter().getView(1, null, apps.listView);
		clock.findViewById(R.id.checkuse).performClick();
		// The saved value is just the package name of the one app chosen.
		assertEquals("com.example.clock", saved());
	}

	@Test
	public void savedAppsComeFirstCheckedAndClearingThemSavesNothing() {
		RuntimeEnvironment.getApplication().getSharedPreferences("accelerator", Context.MODE_PRIVATE).edit()
			.putString("applistofvpn", "com.example.clock").commit();
		AppsActivity apps = openApps();
		apps.systemSwitch.performClick();
		// Saved apps come first and already checked.
		assertEquals("Clock=true", row(apps.listView, 0));
		assertEquals("Maps=false", row(apps.listView, 1));
		apps.listView.getAdapter().getView(0, null, apps.listView).findViewById(R.id.checkuse).performClick();
		// Clearing the only chosen app leaves no value at all (null), not an empty one.
		assertNull(saved());
	}
}
