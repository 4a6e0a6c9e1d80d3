/*
 * Runs the splash screen. onCreate logs a start event and refreshes the online config. If the
 * config reports VIP, it goes straight to the main activity; otherwise it triggers an update
 * check, starts a DNS lookup whose listener carries startup forward, and sends a debug report.
 * Apart from checkUpdate, and goToMain reached from handleDialogAction, the methods that build
 * dialogs, load the server list, check the version and navigate are not called within this class.
 * The listener objects given this activity decide their order.
 */
package com.dralelia.whatsvpn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.Accelerator.NetDebugReporter;
import com.dralelia.whatsvpn.account.ServerListRequest;
import com.dralelia.whatsvpn.account.VersionChecker;
import com.dralelia.whatsvpn.data.AccountInfo;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.utils.DnsResolver;
import com.dralelia.whatsvpn.view.ActionType;
import com.dralelia.whatsvpn.view.MessageDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StartWelcomeActivity extends BaseActivity {
	/**
	 * Set in onCreate, and every dialog builder here takes its strings and context from it.
	 */
	Activity activity;

	/**
	 * Starts a DNS lookup and leaves the next step to StartWelcomeLoadCallback.
	 */
	final void checkUpdate() {
		DnsResolver dnsresolver = new DnsResolver();
		dnsresolver.setListener(new StartWelcomeLoadCallback(this));
		dnsresolver.startLookup();
	}

	/**
	 * Builds a network-notice dialog with a single button. With an empty server list, the button
	 * shows the confirm text and StartWelcomeCallback, holding i, is attached. Otherwise the
	 * button carries the strings activity and MainActivity as email and token, and no listener is
	 * set.
	 */
	void showStartDialog(int i) {
		NodeGroup nodegroup = new NodeGroup();
		nodegroup.setName(activity.getString(R.string.tip_title_network));
		boolean flag;
		if (AppConfig.getInstance().isServerListEmpty()) {
			nodegroup.setCode(activity.getString(R.string.tip_title_reloadnetwork_msg));
			List list = new ArrayList();
			AccountInfo accountinfo = new AccountInfo();
			accountinfo.setNickname(activity.getString(R.string.tip_title_sure));
			list.add(accountinfo);
			nodegroup.setItems(list);
			flag = true;
		} else {
			nodegroup.setCode(activity.getString(R.string.tip_title_network_msg));
			List list1 = new ArrayList();
			AccountInfo accountinfo1 = new AccountInfo();
			accountinfo1.setNickname(activity.getString(R.string.tip_title_volidnetwork));
			accountinfo1.setEmail("activity");
			accountinfo1.setToken("MainActivity");
			list1.add(accountinfo1);
			nodegroup.setItems(list1);
			flag = false;
		}
		MessageDialog messagedialog = new MessageDialog(activity, nodegroup);
		messagedialog.show();
		messagedialog.setFinishAfterAction();
		if (flag)
			messagedialog.setListener(new StartWelcomeCallback(this, i));
	}
	
	/**
	 * Compares the action string with ActionType names: download opens the main screen and
	 * writenoalerttoshare closes this one. Any other value, null included, is ignored.
	 */
	void handleDialogAction(String s) {
		if (ActionType.download.toString().equals(s)) {
			goToMain();
			return;
		}
		if (ActionType.writenoalerttoshare.toString().equals(s)) {
			finish();
			return;
		}
	}

	/**
	 * Shows the dialog only for a non-null group whose name and code are not the empty string, and
	 * reports whether it did. A null name or code still passes, because only the empty string is
	 * compared. Touching outside cannot cancel this dialog.
	 */
	boolean showPromoDialog(NodeGroup nodegroup) {
		boolean flag;
		if (nodegroup != null && !"".equals(nodegroup.getName())
				&& !"".equals(nodegroup.getCode())) {
			MessageDialog messagedialog = new MessageDialog(activity, nodegroup);
			messagedialog.show();
			messagedialog.setFinishAfterAction();
			messagedialog.setCancelableOnTouch(false);
			messagedialog.setListener(new StartWelcomeDialogListener(this));
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}
	
	/**
	 * Requests the default server list; StartWelcomeSecondCallback receives the result.
	 */
	final void loadConfig() {
		ServerListRequest request = new ServerListRequest();
		request.setCallback(new StartWelcomeSecondCallback(this));
		request.startDefault();
	}
	
	/**
	 * Runs a version check; StartWelcomeAuthCallback receives the outcome.
	 */
	final void loadNotice() {
		VersionChecker versionChecker = new VersionChecker();
		versionChecker.setListener(new StartWelcomeAuthCallback(this));
		versionChecker.checkVersion();
	}
	
	final void goToMain() {
		Intent intent = new Intent(this, com.dralelia.whatsvpn.activity.MainActivity.class);
		startActivity(intent);
		// Finishing removes the splash, so going back from the main screen does not return here.
		finish();
	}

	/**
	 * The button carries exitapp when the server list is empty, or activity and MainActivity
	 * otherwise. Unlike showStartDialog, no listener is attached in either case.
	 */
	final void showExitDialog() {
		NodeGroup nodegroup = new NodeGroup();
		nodegroup.setName(activity.getString(R.string.tip_title_network));
		nodegroup.setCode(activity.getString(R.string.tip_title_network_newapp));
		List list;
		if (AppConfig.getInstance().isServerListEmpty()) {
			list = new ArrayList();
			AccountInfo accountinfo = new AccountInfo();
			accountinfo.setNickname(activity.getString(R.string.tip_title_volidnetwork));
			accountinfo.setEmail("exitapp");
			list.add(accountinfo);
			nodegroup.setItems(list);
		} else {
			list = new ArrayList();
			AccountInfo accountinfo1 = new AccountInfo();
			accountinfo1.setNickname(activity.getString(R.string.tip_title_volidnetwork));
			accountinfo1.setEmail("activity");
			accountinfo1.setToken("MainActivity");
			list.add(accountinfo1);
			nodegroup.setItems(list);
		}
		MessageDialog messagedialog = new MessageDialog(activity, nodegroup);
		messagedialog.show();
		messagedialog.setFinishAfterAction();
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		activity = this;
		setContentView(R.layout.whatsvpn_startwelcomeactivity);
		HashMap hashmap = new HashMap();
		hashmap.put("_start", "1");
		MobclickAgent.onEventValue(this,
				"loadingnum", hashmap, 1);
		OnlineConfigAgent.getInstance().updateOnlineConfig(this);
		
		// VIP users skip the update check, DNS lookup and debug report entirely.
		if (AppConfig.getInstance().isVip()) {
			Intent intent = new Intent(this, com.dralelia.whatsvpn.activity.MainActivity.class);
			startActivity(intent);
			finish();
		} else {
			// Allows the update check on any network, not only Wi-Fi.
			UmengUpdateAgent.setUpdateOnlyWifi(false);
			UmengUpdateAgent.update(activity);
			checkUpdate();

			NetDebugReporter netdebug = new NetDebugReporter();
			netdebug.runDebugReport("StartWelcomeActivity", "start", "","-1");
		}
	}

	/**
	 * Releasing back on the splash kills the whole process, not just this
	 * screen.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
		// Every key-up is reported as handled, including keys other than back.
		return true;
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("StartWelcomeActivity"); 
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("StartWelcomeActivity");
		MobclickAgent.onResume(this);
	}
}
