/*
 * Shows a web page inside the app. initViews wires the title bar's refresh and back buttons and
 * creates a loading dialog. loadContent then picks what to load from the launching intent. The
 * back key walks back through the page history before it closes the screen.
 */
package com.dralelia.whatsvpn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.utils.UiTextKeys;
import com.dralelia.whatsvpn.utils.WebViewHelper;
import com.dralelia.whatsvpn.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class WebViewActivity extends BaseActivity {
    WebView webView;
	
	private ImageButton backButton;
	private TextView titleText;
	private Button rightButton;
	
	private LoadingDialog loadingDialog;
	
	private void initViews() {
		RelativeLayout container = (RelativeLayout) findViewById(R.id.title_layout);
		
		titleText = (TextView) container.findViewById(R.id.right_value);
		rightButton = (Button) container.findViewById(R.id.btn_right);
		rightButton.setText(UiTextKeys.getRefresh());
		backButton = (ImageButton) container.findViewById(R.id.btn_left);
		
		bindListeners();
		
		loadingDialog = new LoadingDialog(this);
	}
	
	private void bindListeners() {
		rightButton.setOnClickListener(new WebViewReloadListener(this));
		backButton.setOnClickListener(new WebViewBackListener(this));
	}
	
	/**
	 * A non-empty put extra wins: it is parsed as JSON and its url field is loaded. Otherwise a
	 * non-empty webviewUrl is loaded. The webviewTile extra sets the title only when neither is
	 * present, and then no web view is created.
	 */
	private void loadContent() {
		Intent intent = getIntent();
		String putJson = intent.getStringExtra("put");
		String url = intent.getStringExtra("webviewUrl");
		String title = intent.getStringExtra("webviewTile");
		if (putJson != null && !"".equals(putJson))
			webView = WebViewHelper.createWebView(this,
					R.id.webviewById, (new JsonPathValue(putJson))
							.query("url").toString(), loadingDialog, true);
		else if (url != null && !"".equals(url))
			webView = WebViewHelper.createWebView(this,
					R.id.webviewById, url, loadingDialog, true);
		else if (title != null)
			titleText.setText(title);
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.whatsvpn_webviewactivity);
		// Must run before loadContent, which needs the loading dialog and title view created here.
		initViews();
		loadContent();
	}

	/**
	 * Back is always consumed: it goes back in web history when it can and otherwise finishes. The
	 * null check covers the title-only case with no web view. Other keys return false so their
	 * default handling applies.
	 */
	public boolean onKeyDown(int i, KeyEvent keyevent) {
		boolean flag;
		if (i == KeyEvent.KEYCODE_BACK) {
			if (webView != null && webView.canGoBack())
				webView.goBack();
			else
				finish();
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("WebViewActivity");
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("WebViewActivity");
		MobclickAgent.onResume(this);
	}
}
