/*
 * Guest book screen: shows earlier questions and answers from AppConfig's history and lets the
 * user send a new message under a chosen type. onCreate requests the guest book once per process,
 * checks for questionnaire prompts on every creation, then builds the views. The type list comes
 * from AppConfig's nodes parsed into GuestBookItem entries, and the first entry is chosen by
 * default. Sending shows a loading dialog and submits the profile name, server, the chosen type's
 * id and the text; results arrive through listener classes that hold this activity.
 */
package com.dralelia.whatsvpn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.account.FeedbackSubmitter;
import com.dralelia.whatsvpn.account.GuestbookLoader;
import com.dralelia.whatsvpn.account.QuestionnaireCheckRequest;
import com.dralelia.whatsvpn.adapter.CommentAdapter;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.GuestBookItem;
import com.dralelia.whatsvpn.utils.ApiResponseParser;
import com.dralelia.whatsvpn.utils.UiTextKeys;
import com.dralelia.whatsvpn.utils.WebViewHelper;
import com.dralelia.whatsvpn.view.LoadingDialog;
import com.dralelia.whatsvpn.view.PayHeaderView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GuestBookActivity extends BaseActivity {

	/**
	 * This field is static, so it lasts as long as the class stays loaded, and only the first
	 * GuestBookActivity created in the process calls fetchEntries.
	 */
	protected static boolean firstLaunch = true;

	protected ListView listView;

	protected Button sendButton;

	protected CommentAdapter adapter;

	protected List entries;

	protected GuestBookItem selectedItem;

	protected LoadingDialog loadingDialog;

	/**
	 * Returns an empty list for null input, so the drawer adapter always gets an array.
	 */
	protected List extractNames(List items) {
		List outputList = new ArrayList();
		if (items != null) {
			Iterator iterator = items.iterator();
			while (iterator.hasNext()) {
				GuestBookItem item = (GuestBookItem) iterator.next();
				outputList.add(item.getName());
			}
		}
		return outputList;
	}

	protected void initViews() {
		PayHeaderView headerView = new PayHeaderView(this);
		headerView.getTitleText().setText(UiTextKeys.getGuestBook());
		headerView.getRightButton().setVisibility(View.INVISIBLE);
		headerView.getBackButton().setOnClickListener(
				new GuestBookCloseListener(this));
		ListView commentsListView = (ListView) findViewById(R.id.commentsListView);
		TextView emptyView = (TextView) findViewById(R.id.commentEmptyView);
		emptyView.setText(UiTextKeys.getGuestBookEmpty());
		commentsListView.setEmptyView(emptyView);
		// The comment adapter is created once and kept; later calls only swap in the current
		// history.
		if (adapter == null) {
			adapter = new CommentAdapter();
			commentsListView.setAdapter(adapter);
		}
		adapter.setItems(getSourceList());
		adapter.notifyDataSetChanged();
		EditText editText = (EditText) findViewById(R.id.contentEditText);
		editText.setHint(UiTextKeys.getGuestBookNotice());
		Button completeButton = (Button) findViewById(R.id.completeButton);
		completeButton.setText(UiTextKeys.getGuestBookButton());
		sendButton = (Button) findViewById(R.id.typeButton);
		// entries and the drawer names come from the same list, so drawer position i matches
		// entries index i.
		entries = getFilteredList();
		List names = extractNames(entries);
		ArrayAdapter drawerAdapter = new ArrayAdapter(this,
				R.layout.guest_book_item, (String[]) names.toArray(new String[0]));
		listView = (ListView) findViewById(R.id.drawerListView);
		listView.setAdapter(drawerAdapter);
		listView.setOnItemClickListener(new GuestBookItemClickListener(this));
		// Defaults the selection to the first type so onSendClicked has something to send; with no
		// entries selectedItem stays null.
		if (sendButton != null && entries != null && 0 < entries.size()) {
			selectedItem = (GuestBookItem) entries.get(0);
			sendButton.setText(selectedItem.getName());
		}
	}

	/**
	 * Takes the profile name as uid and the profile server as vpnName from AppConfig; name is the
	 * type id passed in by onSendClicked.
	 */
	protected void postComment(String name, String text) {
		String uid = AppConfig.getInstance().getProfileName();
		String vpnName = AppConfig.getInstance().getProfileServer();
		FeedbackSubmitter loader = new FeedbackSubmitter();
		loader.setFeedbackInfo(uid, vpnName, name, text);
		loader.submit();
		loader.setListener(new GuestBookResultCallback(this));
	}

	protected void fetchEntries() {
		String uid = AppConfig.getInstance().getProfileName();
		String vpnName = AppConfig.getInstance().getProfileServer();
		GuestbookLoader loader = new GuestbookLoader();
		loader.setCredentials(uid, vpnName);
		loader.loadGuestbook();
		loader.setListener(new GuestBookListCallback(this));
	}

	protected void fetchPrompts() {
		String uid = AppConfig.getInstance().getProfileName();
		String vpnName = AppConfig.getInstance().getProfileServer();
		QuestionnaireCheckRequest loader = new QuestionnaireCheckRequest();
		loader.setParams(uid, vpnName);
		loader.execute();
		loader.setListener(new GuestBookUpdateListener(this));
	}

	protected List getSourceList() {
		AppConfig config = AppConfig.getInstance();
		List list = config.getHistory();
		return list;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP) {
			if (listView != null && listView.getVisibility() == View.VISIBLE) {
				// Close the type list when tapping outside it and its button
				boolean isInsideList = WebViewHelper.isTouchInside(event,
						listView);
				if (!isInsideList
						&& !WebViewHelper.isTouchInside(event, sendButton)) {
					listView.setVisibility(View.GONE);
				}
			}
		}
		// The event is always passed on, so taps still reach the views after the list is hidden.
		return super.dispatchTouchEvent(event);
	}

	protected List getFilteredList() {
		return ApiResponseParser.parseKeyValuePairs(AppConfig.getInstance().getNodes());
	}

	/**
	 * Any open dialog is dismissed first, so after this call exactly one new dialog is showing.
	 */
	protected void showLoading() {
		hideLoading();
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
		}
	}

	protected void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	protected Activity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guest);
		if (firstLaunch) {
			firstLaunch = false;
			fetchEntries();
		}
		fetchPrompts();
		AppConfig config = AppConfig.getInstance();
		// Clears the connected flag in the shared AppConfig before the views are built.
		config.setConnected(false);
		initViews();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GuestBookActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GuestBookActivity");
		MobclickAgent.onResume(this);
	}

	public void onSendClicked(View view) {
		// With no type to choose (entries was empty) nothing is sent.
		if (selectedItem == null) {
			return;
		}
		showLoading();
		EditText editText = (EditText) findViewById(R.id.contentEditText);
		postComment(selectedItem.getId(), editText.getText().toString());
	}

	/**
	 * Toggles the type drop-down between visible and gone; dispatchTouchEvent hides it again on a
	 * tap outside both the list and the send button.
	 */
	public void onTypeClicked(View view) {
		if (listView != null) {
			int visibility = listView.getVisibility();
			boolean shown = visibility == View.VISIBLE;
			listView.setVisibility(shown ? View.GONE : View.VISIBLE);
		}
	}
}
