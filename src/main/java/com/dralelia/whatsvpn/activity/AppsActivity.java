/*
 * Lets the user choose which launcher apps go through the VPN, using lists held in
 * AcceleratorConfig. onCreate wires both filter switches, loads the saved package list from
 * preferences into AcceleratorConfig's service list, then starts a background thread.
 * loadInstalledApps splits launcher apps into non-system and system lists of row maps, and marks
 * apps already in the service list as checked. Toggling either switch rebuilds the ListView from
 * whichever lists are switched on, with checked rows first.
 */
package com.dralelia.whatsvpn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Switch;

import com.dralelia.whatsvpn.Accelerator.AcceleratorConfig;
import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.utils.UiTextKeys;
import com.dralelia.whatsvpn.view.PayHeaderView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppsActivity extends Activity implements
		CompoundButton.OnCheckedChangeListener {

	private String prefs_name = "accelerator";

	public Handler handler = new AppsHandler(this);

	SharedPreferences prefs;

	ProgressBar progressBar;

	ListView listView;

	Switch installedSwitch;

	Switch systemSwitch;

	private Activity activity;

	/**
	 * Stable partition: checked rows keep their order and come before unchecked ones. For rows
	 * A(false), B(true), C(false), D(true) the result is B, D, A, C. The "itemcheck" value is
	 * stored as a Boolean, so its toString is "true" or "false"; every map must have that key.
	 */
	protected List sortCheckedFirst(List list) {
		List checkedItems = new ArrayList();
		List uncheckedItems = new ArrayList();
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			Map map = (Map) iterator.next();
			Object object = map.get("itemcheck");
			String checked = object.toString();
			if (checked != null && checked.equals("true")) {
				checkedItems.add(map);
			} else {
				uncheckedItems.add(map);
			}
		}
		checkedItems.addAll(uncheckedItems);
		return checkedItems;
	}

	/**
	 * The installed switch adds routeList, which loadInstalledApps fills with non-system apps, and
	 * the system switch adds appList; with both switches off the list is empty. The adapter binds
	 * the "icon", "appname" and "itemcheck" keys to the row's icon, name and check views, in that
	 * order.
	 */
	protected void refreshAppList() {
		ListView listView = (ListView) findViewById(R.id.listView);
		List list = new ArrayList();
		if (installedSwitch.isChecked()) {
			list.addAll(AcceleratorConfig.routeList);
		}
		if (systemSwitch.isChecked()) {
			list.addAll(AcceleratorConfig.appList);
		}
		list = sortCheckedFirst(list);
		AppListAdapter adapter = new AppListAdapter(activity, list,
				R.layout.applistitem, new String[] { "icon", "appname",
						"itemcheck" }, new int[] { R.id.iconView,
						R.id.appnameView, R.id.checkuse });
		adapter.setViewBinder(new AppsImageViewBinder(this));
		listView.setAdapter(adapter);
	}

	/**
	 * queryIntentActivities returns one entry per launcher activity, so a package with two
	 * launcher activities gives two rows. Packages named in the vpn_systemapp array are left out
	 * entirely.
	 */
	protected void loadInstalledApps() {
		List appsList = new ArrayList();
		List routelist = new ArrayList();
		PackageManager pm = activity.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		List packInfos = pm.queryIntentActivities(intent, 0);
		Resources res = activity.getResources();
		String[] vpnSystemPackage = res.getStringArray(R.array.vpn_systemapp);
		for (int i = 0; i < packInfos.size(); i++) {
			ResolveInfo applicationInfo = (ResolveInfo) packInfos.get(i);
			String packages = applicationInfo.activityInfo.packageName;
			boolean issystemapps = false;
			for (String vpnSystemApp : vpnSystemPackage) {
				if (packages.equals(vpnSystemApp)) {
					issystemapps = true;
				}
			}
			if (!issystemapps) {
				String appname = applicationInfo.activityInfo.applicationInfo
						.loadLabel(pm).toString();
				Drawable iconDrawable = applicationInfo.activityInfo
						.loadIcon(pm);
				String flags;
				// The FLAG_SYSTEM bit picks the group: when it is not set the app is "install" and
				// goes to routeList, and when it is set the app is "system" and goes to appList.
				if ((applicationInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
					flags = "install";
				} else {
					flags = "system";
				}
				// Apps already saved for the VPN start out checked
				boolean itscheck = false;
				for (Object entry : AcceleratorConfig.serviceList) {
					String app = (String) entry;
					if (app == null)
						continue;
					if (packages.equals(app)) {
						itscheck = true;
						break;
					}
				}
				Map map = new HashMap();
				map.put("packages", packages);
				map.put("appname", appname);
				map.put("icon", iconDrawable);
				map.put("itemcheck", itscheck);
				map.put("flags", flags);
				if (flags.equals("install")) {
					routelist.add(map);
				} else {
					appsList.add(map);
				}
			}
		}
		// Both lists replace whatever AcceleratorConfig held, so each call reflects the launcher
		// apps present now.
		AcceleratorConfig.setRouteList(routelist);
		AcceleratorConfig.setAppList(appsList);
	}

	protected void initViews() {
		PayHeaderView headerView = new PayHeaderView(this);
		headerView.getTitleText().setText(UiTextKeys.getAppsFilter());
		headerView.getRightButton().setVisibility(View.INVISIBLE);
		headerView.getBackButton().setOnClickListener(new AppsCloseListener(this));
		installedSwitch.setText(UiTextKeys.getShowInstalledApp());
		systemSwitch.setText(UiTextKeys.getShowSystemApp());
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the two filter switches trigger a rebuild, and the check state of each row is not
		// changed here.
		if (buttonView == installedSwitch || buttonView == systemSwitch) {
			refreshAppList();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.appslist);
		activity = this;
		installedSwitch = (Switch) findViewById(R.id.installedSwitch);
		systemSwitch = (Switch) findViewById(R.id.systemAppSwitch);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		listView = (ListView) findViewById(R.id.listView);
		systemSwitch.setOnCheckedChangeListener(this);
		installedSwitch.setOnCheckedChangeListener(this);
		initViews();
		prefs = getSharedPreferences(prefs_name, Context.MODE_PRIVATE);
		// The saved value is a ";"-joined package list, so "a.b;c.d" becomes ["a.b", "c.d"]. When
		// nothing is saved, the service list in AcceleratorConfig is left as it was.
		String applist = prefs.getString("applistofvpn", null);
		if (applist != null) {
			String[] pakagename = applist.split(";");
			AcceleratorConfig.setServiceList(new ArrayList(Arrays
					.asList(pakagename)));
		}
		// The service list is set before this thread starts, so anything the thread reads from
		// AcceleratorConfig sees the saved selection.
		new AppsMessageThread(this, "my name is robin").start();
	}
}
