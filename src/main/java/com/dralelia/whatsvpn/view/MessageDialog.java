/*
 * Shows a themed dialog with a title, a message and up to three buttons, each driven by an
 * AccountInfo item from a NodeGroup. The constructor inflates the layout, hides all buttons and
 * wires their touch listeners, then bindData reveals one button per item. A tap calls handleAction
 * with the item's email as action type, token as target and group as data; handleAction dispatches
 * on the type, optionally finishes the host activity, then dismisses the dialog. The
 * startonekeyset action does nothing unless setConfig has supplied a config.
 */
package com.dralelia.whatsvpn.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.VpnService;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.Accelerator.AcceleratorConfig;
import com.dralelia.whatsvpn.Accelerator.AcceleratorConnector;
import com.dralelia.whatsvpn.activity.GuestBookActivity;
import com.dralelia.whatsvpn.activity.MainActivity;
import com.dralelia.whatsvpn.activity.MemberActivity;
import com.dralelia.whatsvpn.activity.SettingActivity;
import com.dralelia.whatsvpn.activity.WebViewActivity;
import com.dralelia.whatsvpn.activity.payment.AlipayActivity;
import com.dralelia.whatsvpn.activity.payment.GoogleWalletActivity;
import com.dralelia.whatsvpn.activity.payment.PayMentActivity;
import com.dralelia.whatsvpn.activity.payment.PayRecordActivity;
import com.dralelia.whatsvpn.activity.register.BindAcountActivity;
import com.dralelia.whatsvpn.activity.register.DeleteAcountActivity;
import com.dralelia.whatsvpn.activity.register.EditEmailActivity;
import com.dralelia.whatsvpn.activity.register.EditPasswordActivity;
import com.dralelia.whatsvpn.activity.register.FindPasswordActivity;
import com.dralelia.whatsvpn.activity.register.LoginActivity;
import com.dralelia.whatsvpn.activity.register.RegisterActivity;
import com.dralelia.whatsvpn.data.AccountInfo;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.LineItemData;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.request.JsonObject;
import com.dralelia.whatsvpn.utils.SystemDownload;
import com.dralelia.whatsvpn.utils.AppSettings;
import com.dralelia.whatsvpn.utils.WebViewHelper;
import com.dralelia.whatsvpn.utils.ParamBuilder;
import com.dralelia.whatsvpn.utils.UrlConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageDialog {
	protected String label = "";
	private Activity activity;
	private TextView titleView;
	private TextView messageView;
	private Button firstButton;
	private Button secondButton;
	private Button thirdButton;
	/**
	 * Button items from the bound NodeGroup; the touch listeners read entries 0 to 2 by position.
	 * Stays null if the constructor got null data.
	 */
	List items;
	private Dialog dialog;
	protected LineItemData config;
	
	ActionListener listener = null;
	/**
	 * Finishes the host activity after an activity action, whether or not a new activity was
	 * started.
	 */
	private boolean finishAfterAction = false;
	/**
	 * Finishes the host activity at the end of any handled tap, before the dialog is dismissed.
	 */
	private boolean finishOnDismiss = false;
	/**
	 * Read by DialogBackKeyListener: when false, the back key is consumed.
	 */
	boolean cancelableOnTouch = true;
	
	// Activities that an "activity" action can open, by target name
	private Map activityMap = new HashMap();
	
	/**
	 * The map keys are the targets an activity action can name; a target not in the map starts
	 * nothing.
	 */
	public MessageDialog(Activity activity, NodeGroup data) {
		activityMap.put("MainActivity", MainActivity.class);
		activityMap.put("Login", LoginActivity.class);
		activityMap.put("Register", RegisterActivity.class);
		activityMap.put("EditPassword", EditPasswordActivity.class);
		activityMap.put("BindAcount", BindAcountActivity.class);
		activityMap.put("Payment", PayMentActivity.class);
		activityMap.put("WebView", WebViewActivity.class);
		activityMap.put("FindPassword", FindPasswordActivity.class);
		activityMap.put("EditEmail", EditEmailActivity.class);
		activityMap.put("DeleteAcount", DeleteAcountActivity.class);
		activityMap.put("Payment", PayMentActivity.class);
		activityMap.put("GoogleWallet", GoogleWalletActivity.class);
		activityMap.put("Alipay", AlipayActivity.class);
		activityMap.put("PayRecord", PayRecordActivity.class);
		activityMap.put("GuestBook", GuestBookActivity.class);
		activityMap.put("Member", MemberActivity.class);
		activityMap.put("Setting", SettingActivity.class);
		
		this.activity = activity;
		this.dialog = new Dialog(activity, R.style.Theme_dialog_Dialog);
		// Back key handling depends on cancelableOnTouch, which setCancelableOnTouch can change
		// later.
		this.dialog.setOnKeyListener(new DialogBackKeyListener(this));
		Window window = this.dialog.getWindow();
		window.setContentView(R.layout.message_dialog);
		bindViews(window);
		bindData(data);
	}

	/**
	 * All three buttons start hidden so that only those backed by an item appear.
	 */
	private void bindViews(Window window) {
		titleView = (TextView) window.findViewById(R.id.message_dialog_title);
		messageView = (TextView) window
				.findViewById(R.id.message_dialog_message);
		firstButton = (Button) window
				.findViewById(R.id.message_dialog_first_button);
		firstButton.setVisibility(View.GONE);
		secondButton = (Button) window
				.findViewById(R.id.message_dialog_second_button);
		secondButton.setVisibility(View.GONE);
		thirdButton = (Button) window
				.findViewById(R.id.message_dialog_third_button);
		thirdButton.setVisibility(View.GONE);

		bindButtonListeners();
	}

	/**
	 * Null data leaves the layout's texts unchanged and no button visible.
	 */
	private void bindData(NodeGroup data) {
		if (null == data) {
			return;
		}
		titleView.setText(data.getName());
		messageView.setText(data.getCode());

		items = data.getItems();
		// Items past the third are ignored. With one item the first button gets 80px side margins;
		// with two the pair gets 30/15 and 15/30 so the outer gaps exceed the inner one; with
		// three the layout's margins stay as they are.
		int size = items.size();
		for (int i = 0; i < size; i++) {
			AccountInfo item = (AccountInfo) items.get(i);
			if (0 == i) {
				firstButton.setVisibility(View.VISIBLE);
				firstButton.setText(item.getNickname());
				if (size == 1) {
					ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) firstButton
							.getLayoutParams();
					marginLayoutParams.setMargins(80, 0, 80, 0);
					firstButton.requestLayout();
				} else if (size == 2) {
					ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) firstButton
							.getLayoutParams();
					marginLayoutParams.setMargins(30, 0, 15, 0);
					firstButton.requestLayout();
				}
			} else if (1 == i) {
				secondButton.setVisibility(View.VISIBLE);
				secondButton.setText(item.getNickname());
				if (size == 2) {
					ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) secondButton
							.getLayoutParams();
					marginLayoutParams.setMargins(15, 0, 30, 0);
					secondButton.requestLayout();
				}
			} else if (2 == i) {
				thirdButton.setVisibility(View.VISIBLE);
				thirdButton.setText(item.getNickname());
			}
		}
	}

	/**
	 * Matches type against the ActionType names in order; an unknown or null type performs nothing
	 * except the final finish and dismiss steps.
	 */
	final void handleAction(String type, String target, JsonPathValue data) {
		if (ActionType.download.toString().equals(type)) {
			SystemDownload.download(target, "WhatsVpn");

		} else if (ActionType.opennewurl.toString().equals(type)) {
			WebViewHelper.openUrlInBrowser(activity, target);


		}else if (ActionType.openurl.toString().equals(type)) {
			WebViewHelper.openWebViewActivity(activity, target, "");


		} else if (ActionType.activity.toString().equals(type)) { 
			// Starting is skipped when the target is unmapped or names the host activity itself,
			// compared by class string; for example target "Login" shown from LoginActivity starts
			// nothing.
			if (activityMap.get(target) != null
					&& !activity.getClass().toString()
							.equals(((Class) activityMap.get(target)).toString())) {

				Intent intent = new Intent();
				// data is dereferenced here without a null check, so an "activity" action must
				// come with non-null data.
				intent.putExtra("put", data.toJsonString());
				intent.setClass(activity, (Class) activityMap.get(target));
				activity.startActivity(intent);
			}
			// Unlike finishOnDismiss, this flag only applies to activity actions.
			if (finishAfterAction) {
                activity.finish();
            }
		} else if (ActionType.writenoalerttoshare.toString().equals(type)) {
			// The target is stored both as the notice id and as the last country, then
			// MainActivity is opened unless it is already the host.
			AppSettings.saveNoticeId(target);
			AppConfig.getInstance().setLastCountry(target);
			if (!activity.getClass().toString()
					.equals(((Class) activityMap.get("MainActivity")).toString())) {
				Intent intent = new Intent();
				intent.setClass(activity, (Class) activityMap.get("MainActivity"));
				activity.startActivity(intent);
			}	
		} else if (ActionType.startonekeyset.toString().equals(type)) {
			startOneKeySet(config);
		} else if (ActionType.exitapp.toString().equals(type)) {
			// The process ends here, so nothing after this line runs.
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		} else if (ActionType.enterappstore.toString().equals(type)) {
			// A missing store app raises ActivityNotFoundException, which is ignored, so the
			// dialog still closes.
			try {
				Uri uri = Uri.parse("market://details?id=" + target);
		        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        activity.startActivity(intent);
			} catch (ActivityNotFoundException error ) {
				
			}
		}
		// Finish happens before dismiss; both run after every branch except exitapp.
		if (finishOnDismiss) {
            activity.finish();
        }
        dismiss();
	}

	// Builds the one-key-set request and starts the VPN, asking for VPN permission first if needed
	private void startOneKeySet(LineItemData config) {
		if (config != null) {
			// These key names go to setSignKeys; the explicit puts below add the request URL, the
			// onekeyset type and the line fields taken from config.
			String[] needKeys = { "os", "lang", "country", "timezone",
					"android_meid", "android_id", "android_mac",
					"android_model", "android_versionname", "uid",
					"username", "password", "user_level", "onekeyset",
					"localiplist", "jumpip" };
			ParamBuilder requestParamsBuilder = new ParamBuilder();
			requestParamsBuilder.put("url", UrlConfig.getIndexUrlCopy());
			requestParamsBuilder.put("type", "onekeyset");
			requestParamsBuilder.put("name", config.getName());
			requestParamsBuilder.put("nas_id", config.getNasId());
			requestParamsBuilder.put("nasgroupid", config.getNasGroupId());
			requestParamsBuilder.put("changegroup", config.getChangeGroup());
			requestParamsBuilder.put("nasuser_level", config.getNasType());

			requestParamsBuilder.setSignKeys(needKeys);
			String requestParams = requestParamsBuilder.build();
			// Any failure while parsing or connecting is printed and swallowed, leaving the VPN
			// unstarted.
			try {
				JsonObject requestParamsMap = new JsonObject(
						requestParams);
				AcceleratorConfig.setServerUrl(AppConfig.getInstance().getApiBaseUrl());
				AcceleratorConfig.setRequestParams(requestParamsMap);
				// VpnService.prepare returns an intent when the user has not yet granted VPN
				// consent; on that path no connection is made here, and the result comes back to
				// the host activity with request code 0.
				Intent intent = VpnService.prepare(dialog.getContext());
				if (intent != null) {
					try {
						activity.startActivityForResult(
								intent, 0);
					} catch (ActivityNotFoundException e) {
						AcceleratorConfig
								.logMessage("MYALERTDILLOG=vpn服务损坏");

					}
				} else {
					// With consent already given, a new AcceleratorConnector becomes the shared
					// listener and connects with the same parameters stored in AcceleratorConfig.
					AcceleratorConfig
							.setListener(new AcceleratorConnector(activity));
					AcceleratorConfig.listener.connect(requestParamsMap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void bindButtonListeners() {
		firstButton.setOnTouchListener(new FirstButtonTouchListener(this));
		secondButton.setOnTouchListener(new SecondButtonTouchListener(this));
		thirdButton.setOnTouchListener(new ThirdButtonTouchListener(this));
	}

	public void setFinishAfterAction() {
		this.finishAfterAction = true;
	}

	public void setFinishOnDismiss() {
        this.finishOnDismiss = true;
    }
	
	public void setConfig(LineItemData config) {
		this.config = config;
	}
	
	public void setListener(ActionListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Updates both outside-touch cancelling and, through DialogBackKeyListener, back-key
	 * cancelling.
	 */
	public void setCancelableOnTouch(boolean value) {
		this.cancelableOnTouch = value;
		if (null != this.dialog) {
			this.dialog.setCanceledOnTouchOutside(value);
		}
	}
	
	public Dialog getDialog() {
		return this.dialog;
	}

	/**
	 * Exceptions from the platform's show and dismiss are printed, not thrown, so callers need no
	 * handling.
	 */
	public void show() {
		try {
			this.dialog.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}

	public void dismiss() {
		try {
			this.dialog.dismiss();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
