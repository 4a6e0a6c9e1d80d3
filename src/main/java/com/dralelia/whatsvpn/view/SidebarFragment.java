/*
 * Side menu fragment that shows the account header and builds the menu list. onAttach keeps the
 * host activity, onCreateView inflates the layout and wires the menu and login button, and each
 * onResume refreshes labels and calls refreshView, which fills the header and rebuilds the
 * adapter. Whether the VPN profile is enabled decides which header views show and whether the
 * logout entry appears.
 */
package com.dralelia.whatsvpn.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.account.VersionChecker;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.VpnProfile;
import com.dralelia.whatsvpn.utils.AvatarLoader;
import com.dralelia.whatsvpn.utils.DeviceInfo;
import com.dralelia.whatsvpn.utils.HeadImageCache;
import com.dralelia.whatsvpn.utils.UiTextKeys;
import com.dralelia.whatsvpn.utils.WebViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SidebarFragment extends Fragment {
	private MenuAdapter menuAdapter;
	private View rootView;
	private ListView menuList;
	private Button loginButton;
	CircleImageView avatarView;
	private ImageView avatarPlaceholder;
	private TextView nameView;
	private ImageView levelIcon;
	private TextView balanceView;
	private TextView emailView;
	/**
	 * context and activity are the same object, set in onAttach; both are null until then.
	 */
	Context context;
	Activity activity;
	ShowHideListener callback;

	/**
	 * Must run after onCreateView, since it uses the views found there; onResume meets this.
	 */
	public void refreshView() {
		// The placeholder is shown by default and hidden only when a cached head image file
		// exists.
		avatarPlaceholder.setVisibility(View.VISIBLE);
		if (AppConfig.getInstance().isVpnEnabled()) {
			nameView.setVisibility(View.VISIBLE);
			levelIcon.setVisibility(View.VISIBLE);
			balanceView.setVisibility(View.VISIBLE);
			loginButton.setVisibility(View.GONE);
			// Profile fields feed the header: server as the name, password deciding the level
			// color and icon, remark as the balance text.
			VpnProfile profile = AppConfig.getInstance().getPrimaryProfile();
			nameView.setText(profile.getServer());
			WebViewHelper.setVipTextColor(profile.getPassword(), balanceView);
			WebViewHelper.setTextSafe(profile.getRemark(),
					balanceView);
			WebViewHelper.setVipImage(profile.getPassword(), levelIcon,
					activity);

			// The cached file is shown at once; a non-empty last port then starts an AvatarLoader
			// whose result goes to ImageBitmapCallback.
			File file = new File(HeadImageCache.getHeadImagePath());
			if (file.exists()) {
				avatarPlaceholder.setVisibility(View.INVISIBLE);
				avatarView.setVisibility(View.VISIBLE);
				Bitmap bitmap = BitmapFactory.decodeFile(HeadImageCache
						.getHeadImagePath());
				avatarView.setImageBitmap(bitmap);
				if (!"".equals(AppConfig.getInstance().getLastPort())) {
					new AvatarLoader().load(AppConfig.getInstance()
							.getLastPort(), new ImageBitmapCallback(this));
				}
			}

		} else {
			// The placeholder stays visible in place of the avatar here.
			avatarView.setVisibility(View.GONE);
			nameView.setVisibility(View.GONE);
			levelIcon.setVisibility(View.GONE);
			balanceView.setVisibility(View.GONE);
			loginButton.setVisibility(View.VISIBLE);
		}

		// Menu entries pair an id, a key and an icon name by position, so the three arrays must
		// stay the same length and order.
		List items = new ArrayList();
		if (AppConfig.getInstance().isVpnEnabled()) {
			// With the profile enabled all eight entries appear, including logout with id 6.
			int[] ids = new int[]{1,2,3,4,5,6,7,8};
			String[] keys = new String[]{"payment","webcenter","guestbook","setting","appupdate","logout","dev_center","quit"};
			String[] iconNames = new String[]{"sidebar_icon_recharge",
					"sidebar_icon_memberweb",
					"sidebar_icon_feedback",
					"sidebar_icon_settings",
					"sidebar_icon_upgrade",
					"sidebar_icon_logout",
					"sidebar_icon_developer",
					"sidebar_icon_quit"};
			for (int i = 0; i < keys.length; i++) {
				MenuItem item = new MenuItem(this);
				item.setType(ids[i]);
				item.setKey(keys[i]);
				item.setIconName(iconNames[i]);
				items.add(item);
			}
		} else {
			// This list leaves out id 6 "logout" and its icon.
			int[] ids = new int[]{1,2,3,4,5,7,8};
			// Ids are not renumbered, so entries after the gap keep 7 and 8.
			String[] keys = new String[]{"payment","webcenter","guestbook","setting","appupdate","dev_center","quit"};
			String[] iconNames = new String[]{"sidebar_icon_recharge",
					"sidebar_icon_memberweb",
					"sidebar_icon_feedback",
					"sidebar_icon_settings",
					"sidebar_icon_upgrade",
					"sidebar_icon_developer",
					"sidebar_icon_quit"};
			for (int i = 0; i < keys.length; i++) {
				MenuItem item = new MenuItem(this);
				item.setType(ids[i]);
				item.setKey(keys[i]);
				item.setIconName(iconNames[i]);
				items.add(item);
			}
		}

		// A fresh adapter is built on every refresh, replacing the previous one.
		menuAdapter = new MenuAdapter(this, context, items);
		menuList.setAdapter(menuAdapter);
	}

	/**
	 * Does nothing before refreshView has built the first adapter; onResume calls this first, so
	 * on the first resume it is a no-op.
	 */
	public void notifyMenuChanged() {
		if (null != menuAdapter) {
			menuAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are found once here; refreshView and onResume rely on them.
		rootView = inflater.inflate(R.layout.sidebar, container, false);
		menuList = (ListView) rootView.findViewById(R.id.sidebar_menu_list);
		menuList.setOnItemClickListener(new MenuItemClickListener(this));

		loginButton = (Button) rootView.findViewById(R.id.sidebar_menu_login);
		loginButton.setOnClickListener(new LoginClickListener(this));
		avatarPlaceholder = (ImageView) rootView
				.findViewById(R.id.sidebar_avatar_placeholder);
		avatarView = (CircleImageView) rootView
				.findViewById(R.id.sidebar_tab_account_avatar);
		nameView = (TextView) rootView
				.findViewById(R.id.sidebar_tab_account_name);
		levelIcon = (ImageView) rootView
				.findViewById(R.id.sidebar_tab_account_level);
		balanceView = (TextView) rootView
				.findViewById(R.id.sidebar_tab_account_balance);
		emailView = (TextView) rootView
				.findViewById(R.id.sidebar_tab_account_email);

		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
		this.activity = activity;
	}

	public void setCallback(ShowHideListener callback) {
		this.callback = callback;
	}

	/**
	 * Uses the activity kept by onAttach, so it must be called while attached.
	 */
	void openActivity(Class activityClass) {
		Intent intent = new Intent();
		intent.setClass(this.activity, activityClass);
		this.activity.startActivity(intent);
	}

	/**
	 * Notice is hidden, so the update check runs quietly and its result goes to
	 * UpdateCheckListener.
	 */
	final void checkAppUpdate() {
		VersionChecker versionChecker = new VersionChecker();
		versionChecker
				.setListener(new UpdateCheckListener(this));
		versionChecker.setHideNotice(true);
		versionChecker.checkVersion();
	}

	@Override
	public void onResume() {
		super.onResume();
		loginButton.setText(UiTextKeys.getLoginLabel());
		// The version label is rebuilt on each resume from UiTextKeys and DeviceInfo.
		emailView.setText(UiTextKeys.getThisVersion() + "：" + DeviceInfo.getVersionName());
		notifyMenuChanged();
		refreshView();
	}
}
