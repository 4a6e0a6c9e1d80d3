/*
 * Runs the app's home screen: a sliding side menu, an embedded web page, a server list narrowed by
 * three dropdowns, and a row of bottom buttons, each wired to a listener class that receives this
 * activity. onCreate builds the views and fills the list, either from cached config or through a
 * LineLoader request. It then chains account checks (a registration check or an email login) whose
 * callbacks are also given this activity. onResume re-runs the login state, the labels, the
 * questionnaire check and any pending sync each time the screen shows. VPN state arrives through a
 * registered broadcast receiver and through activity results, and the connection is started or
 * stopped through the static AcceleratorConfig listener.
 */
package com.dralelia.whatsvpn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dralelia.whatsvpn.Accelerator.AcceleratorConfig;
import com.dralelia.whatsvpn.Accelerator.AcceleratorConnector;
import com.dralelia.whatsvpn.Accelerator.AcceleratorManager;
import com.dralelia.whatsvpn.Accelerator.NetDebugReporter;
import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.activity.register.LoginActivity;
import com.dralelia.whatsvpn.adapter.ServerAdapter;
import com.dralelia.whatsvpn.adapter.TextAdapter;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.MyApplication;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.account.EmailLoginRequest;
import com.dralelia.whatsvpn.account.LineLoader;
import com.dralelia.whatsvpn.account.QuestionnaireCheckRequest;
import com.dralelia.whatsvpn.account.RegistrationCheckRequest;
import com.dralelia.whatsvpn.utils.ApiResponseParser;
import com.dralelia.whatsvpn.utils.AppInitializer;
import com.dralelia.whatsvpn.utils.PushInitializer;
import com.dralelia.whatsvpn.utils.ShareHandler;
import com.dralelia.whatsvpn.utils.UiTextKeys;
import com.dralelia.whatsvpn.utils.UrlBuilder;
import com.dralelia.whatsvpn.utils.WebViewHelper;
import com.dralelia.whatsvpn.view.LoadingDialog;
import com.dralelia.whatsvpn.view.RefreshableView;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends the sliding-menu fragment activity, which supplies getSlidingMenu, setBehindContentView
 * and getHelper for the side panel and back-key handling.
 */
public class MainActivity extends SlidingFragmentActivity {

    /**
     * Static, so the saved list position is shared by every instance and outlives a recreated
     * activity while the process lives.
     */
    static int listScrollX;
    static int listScrollY;
    /**
     * Both are set to this in onCreate, before any view or dialog is built, and are null until
     * then.
     */
    Context context = null;
    Activity activity = null;
    ListView mainListView;
    ListView nasListView;
    /**
     * Line-type filter sent with every LineLoader request and used for the version label; onCreate
     * sets it to "all".
     */
    String nasFilter;
    ListView zhouListView;
    /**
     * Zone filter sent with each LineLoader request; it also starts as "all".
     */
    String areaFilter;
    ListView osListView;
    com.dralelia.whatsvpn.view.SidebarFragment menuFragment;
    WebView webView;
    RefreshableView refreshView;
    ServerAdapter listAdapter;
    Map nodeMap;
    int refreshInterval;
    int retryCount;
    /**
     * Dropdown open flags; they start true, and dispatchTouchEvent clears each one when it hides
     * that list.
     */
    boolean zhouListShown = true;
    boolean nasListShown = true;
    boolean osListShown = true;
    /**
     * Created in the constructor, so it posts to the thread that built the activity; it runs
     * delayedTask one second after initViews, and onDestroy removes it.
     */
    Handler handler;
    Runnable delayedTask;
    /**
     * Set by the first back press so that the second press quits.
     */
    boolean exitWarned;
    RelativeLayout loadingLayout;
    ImageView loadingImage;
    ImageButton menuButton;
    private ImageButton logoutButton;
    private Button loginButton;
    private ImageButton vipButton;
    private RelativeLayout userInfoLayout;
    private TextView userNameView;
    private Button promptButton;
    private ImageButton tetherButton;
    TextView versionText;
    ImageView filterArrowView;
    ImageView collapseArrowView;
    ImageView arrowView;
    private Button actionButton;
    ImageView iconView;
    ImageView notificationDot;
    private ImageButton memberButton;
    private ImageButton tabButton;
    TextView timeText;
    TextView speedText;
    TextView ipText;
    private ImageButton switchButton;
    ShareHandler activityResultHandler;
    TextView statusText;
    private ImageButton navButton;
    private ImageButton backButton;

    /**
     * Holds only plain defaults; views and context are not ready until onCreate.
     */
    public MainActivity() {
        refreshInterval = 300;
        retryCount = 2;
        exitWarned = false;
        handler = new Handler();
        delayedTask = new MainTimerTask(this);
        receiver = null;
    }

    com.dralelia.whatsvpn.view.MessageDialog showAdDialog(NodeGroup nodegroup) {
        com.dralelia.whatsvpn.view.MessageDialog messagedialog = new com.dralelia.whatsvpn.view.MessageDialog(activity, nodegroup);
        messagedialog.show();
        return messagedialog;
    }

    /**
     * Installs SidebarFragment as the behind view, with a MainWebCallback bound to this activity,
     * then sets the touch mode, shadow, offset and fade of the sliding menu.
     */
    private void setupSlidingMenu(Bundle bundle) {
        setBehindContentView(R.layout.slidingmenumain);
        menuFragment = new com.dralelia.whatsvpn.view.SidebarFragment();
        menuFragment.setCallback(new MainWebCallback(this));
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, menuFragment).commit();
        getSlidingMenu().setTouchModeAbove(1);
        getSlidingMenu().setShadowWidthRes(R.dimen.shadow_width);
        getSlidingMenu().setShadowDrawable(R.drawable.shadow);
        getSlidingMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset);
        getSlidingMenu().setFadeDegree(0.35F);
    }

    /**
     * Reloads the server list through LineLoader using the current nasFilter and areaFilter. When
     * showLoading is true it first spins the loading image, shows the loading layout and empties
     * the adapter, so stale rows vanish while the request runs. showError is handed to
     * MainRefreshDataCallback, which receives the result.
     */
    final void refreshData(boolean showLoading, boolean showError) {
        LineLoader lineloader;
        if (showLoading) {
            // LinearInterpolator keeps the rotation speed constant through each turn.
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.rotate_loading);
            animation.setInterpolator(new LinearInterpolator());
            loadingImage.startAnimation(animation);
            loadingLayout.setVisibility(View.VISIBLE);
            if (listAdapter != null) {
                listAdapter.clear();
            }
        }
        lineloader = new LineLoader();
        lineloader.setListener(new MainRefreshDataCallback(this, showError));
        lineloader.setNasType(nasFilter);
        lineloader.setZone(areaFilter);
        lineloader.loadLines();
    }

    /**
     * Sends the same request as refreshData, but with no spinner and no list clearing, and the
     * result goes to MainLoadCallback instead.
     */
    final void loadData(boolean showError) {
        LineLoader lineloader = new LineLoader();
        lineloader.setListener(new MainLoadCallback(this, showError));
        lineloader.setNasType(nasFilter);
        lineloader.setZone(areaFilter);
        lineloader.loadLines();
    }

    /**
     * Picks the account path: without a configured proxy it asks RegistrationCheckRequest first,
     * with MainLoginCallback getting the flag; otherwise it goes straight to syncUserData with the
     * same flag.
     */
    private void checkMember(boolean flag) {
        if (!AppConfig.getInstance().getProxyConfig().isConfigured()) {
            RegistrationCheckRequest registrationcheckrequest = new RegistrationCheckRequest();
            registrationcheckrequest.setListener(new MainLoginCallback(this, flag));
            registrationcheckrequest.execute();
            return;
        } else {
            syncUserData(flag);
            return;
        }
    }

    /**
     * Logs in with the stored proxy config when one exists, and MainSubscribeCallback receives the
     * flag. With no config and flag true it only reloads the list quietly and refreshes the login
     * buttons; with flag false it does nothing.
     */
    final void syncUserData(boolean flag) {
        com.dralelia.whatsvpn.data.ProxyConfig proxyconfig = AppConfig.getInstance().getProxyConfig();
        if (proxyconfig.isConfigured()) {
            EmailLoginRequest emailloginrequest = new EmailLoginRequest();
            emailloginrequest.setListener(new MainSubscribeCallback(this, flag));
            // An empty port is sent as "email": port "" gives "email", while port "8080" stays
            // "8080". The final false is passed unchanged, whereas checkPendingSync passes true.
            emailloginrequest.setLoginParams(proxyconfig.getServer(), proxyconfig.getPassword(), "".equals(proxyconfig.getPort()) ? "email" : proxyconfig.getPort(), proxyconfig.getUser(), proxyconfig.getCert(), proxyconfig.getProtocol(), false);
            emailloginrequest.login();
            return;
        }
        if (flag) {
            loadData(false);
            updateLoginState();
        }
    }

    /**
     * Looks up every widget, builds the embedded web view on the home URL and fills the three
     * dropdowns from the server-list config. Listeners are bound only after that, because
     * bindListeners calls methods on these fields and would throw on any that is still null.
     */
    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.backButton);
        notificationDot = (ImageView) findViewById(R.id.notificationDot);
        menuButton = (ImageButton) findViewById(R.id.menuButton);
        loginButton = (Button) findViewById(R.id.loginButton);
        logoutButton = (ImageButton) findViewById(R.id.logoutButton);
        vipButton = (ImageButton) findViewById(R.id.vipButton);
        userInfoLayout = (RelativeLayout) findViewById(R.id.userInfoLayout);
        userNameView = (TextView) findViewById(R.id.userNameView);
        promptButton = (Button) findViewById(R.id.promptButton);
        versionText = (TextView) findViewById(R.id.versionText);
        filterArrowView = (ImageView) findViewById(R.id.filterArrowView);
        collapseArrowView = (ImageView) findViewById(R.id.collapseArrowView);
        arrowView = (ImageView) findViewById(R.id.arrowView);
        actionButton = (Button) findViewById(R.id.actionButton);
        iconView = (ImageView) findViewById(R.id.iconView);
        mainListView = (ListView) findViewById(R.id.mainListView);
        loadingLayout = (RelativeLayout) findViewById(R.id.loadingLayout);
        loadingImage = (ImageView) findViewById(R.id.loadingImage);
        // The web view gets its own LoadingDialog, so activity must already be set at this point.
        LoadingDialog loadingdialog = new LoadingDialog(activity);
        webView = WebViewHelper.createWebView(activity, R.id.mainWebView, UrlBuilder.buildHomeUrl(), loadingdialog, false);
        statusText = (TextView) findViewById(R.id.statusText);
        navButton = (ImageButton) findViewById(R.id.navButton);
        timeText = (TextView) findViewById(R.id.timeText);
        tabButton = (ImageButton) findViewById(R.id.tabButton);
        speedText = (TextView) findViewById(R.id.speedText);
        memberButton = (ImageButton) findViewById(R.id.boostButton);
        ipText = (TextView) findViewById(R.id.ipText);
        switchButton = (ImageButton) findViewById(R.id.switchButton);
        tetherButton = (ImageButton) findViewById(R.id.tetherButton);
        refreshView = (RefreshableView) findViewById(R.id.refreshView);
        JsonPathValue configNode = AppConfig.getInstance().getServerList();
        nasListView = (ListView) findViewById(R.id.nasListView);
        // Each key under "nas_type" becomes one option, labelled with the key and valued with that
        // key's string, in the order keys() returns them.
        List list = configNode.query("nas_type").keys();
        ArrayList arraylist = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            com.dralelia.whatsvpn.data.Option option = new com.dralelia.whatsvpn.data.Option();
            String label = (String) list.get(i);
            option.setLabel(label);
            option.setValue(configNode.query("nas_type").query(label).asString());
            arraylist.add(option);
        }

        nasListView.setAdapter(new TextAdapter(activity, R.layout.expanded_dropdown_item, R.id.nasTypeView, arraylist));
        zhouListView = (ListView) findViewById(R.id.zhouListView);
        // The zone list is built the same way from the "zhou" keys.
        List list1 = configNode.query("zhou").keys();
        ArrayList arraylist1 = new ArrayList();
        for (int j = 0; j < list1.size(); j++) {
            com.dralelia.whatsvpn.data.Option option = new com.dralelia.whatsvpn.data.Option();
            String label = (String) list1.get(j);
            option.setLabel(label);
            option.setValue(configNode.query("zhou").query(label).asString());
            arraylist1.add(option);
        }

        zhouListView.setAdapter(new TextAdapter(activity, R.layout.expanded_dropdown_item_2, R.id.zoneView, arraylist1));
        osListView = (ListView) findViewById(R.id.osListView);
        // The OS dropdown uses these four fixed labels; each value is read from a top-level key of
        // the same name, not from a nested node.
        String as[] = {
                "windowsos", "iphonedevice", "macos", "wifitethering"
        };
        ArrayList arraylist2 = new ArrayList();
        int k = 0;
        // The bound of 4 matches the array length, so adding a label means raising it too.
        while (k < 4) {
            com.dralelia.whatsvpn.data.Option option = new com.dralelia.whatsvpn.data.Option();
            String label = as[k];
            option.setLabel(label);
            option.setValue(configNode.query(label).asString());
            arraylist2.add(option);
            k++;
        }
        osListView.setAdapter(new TextAdapter(activity, R.layout.expanded_dropdown_item_1, R.id.osView, arraylist2));
        bindListeners();
        // Starts the timer task one second after setup; onDestroy removes it.
        handler.postDelayed(delayedTask, 1000L);
        return;
    }

    /**
     * When the cached block list has entries, it is shown at once and the account checks run with
     * flag true. With no cached list, lines are fetched with the spinner and the flag is false, so
     * the no-config path of syncUserData skips its own second reload.
     */
    private void initData() {
        java.util.List list = AppConfig.getInstance().getBlockList();
        nodeMap = AppConfig.getInstance().getExtras();
        if (list != null && list.size() > 0) {
            listAdapter = new ServerAdapter(context, list);
            mainListView.setAdapter(listAdapter);
            checkMember(true);
        } else {
            refreshData(true, false);
            checkMember(false);
        }
    }

    /**
     * Every listener gets this activity; the nav, tab, member and switch buttons use touch
     * listeners rather than click listeners.
     */
    private void bindListeners() {
        backButton.setOnClickListener(new MainToggleClickListener(this));
        menuButton.setOnClickListener(new MainSpinClickListener(this));
        loginButton.setOnClickListener(new MainLoginClickListener(this));
        logoutButton.setOnClickListener(new MainFirstClickListener(this));
        vipButton.setOnClickListener(new MainVipClickListener(this));
        promptButton.setOnClickListener(new MainPanelToggleListener(this));
        actionButton.setOnClickListener(new MainPanelCloseListener(this));
        mainListView.setOnItemClickListener(new MainServerItemClickListener(this));
        mainListView.setOnScrollListener(new MainScrollListener(this));
        navButton.setOnTouchListener(new MainShareTouchListener(this));
        tabButton.setOnTouchListener(new MainSettingTouchListener(this));
        memberButton.setOnTouchListener(new MainMemberTouchListener(this));
        switchButton.setOnTouchListener(new MainMoreTouchListener(this));
        refreshView.setRefreshListener(new MainRefreshCallback(this), 0);
        nasListView.setOnItemClickListener(new MainLineItemClickListener(this));
        zhouListView.setOnItemClickListener(new MainRegionItemClickListener(this));
        osListView.setOnItemClickListener(new MainOsItemClickListener(this));
        tetherButton.setOnClickListener(new MainClickListener(this));
    }

    /**
     * Shows the login or logout button according to isVpnEnabled. If LoginActivity left
     * pendingLogin set, it clears the flag before reloading the list and the home page, so that
     * reload happens once per login.
     */
    final void updateLoginState() {
        if (AppConfig.getInstance().isVpnEnabled()) {
            loginButton.setVisibility(View.INVISIBLE);
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            loginButton.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.INVISIBLE);
        }
        if (LoginActivity.pendingLogin) {
            LoginActivity.pendingLogin = false;
            refreshData(true, false);
            webView.loadUrl(UrlBuilder.buildHomeUrl());
        }
        updateUserInfo();
    }

    /**
     * Shows the notification dot while AppConfig reports connected, then sends a questionnaire
     * check with the profile name and server; MainQuestionListener handles the reply.
     */
    final void loadVersionInfo() {
        if (AppConfig.getInstance().isConnected()) {
            notificationDot.setVisibility(View.VISIBLE);
        } else {
            notificationDot.setVisibility(View.INVISIBLE);
        }
        QuestionnaireCheckRequest questionnairecheckrequest;
        questionnairecheckrequest = new QuestionnaireCheckRequest();
        questionnairecheckrequest.setListener(new MainQuestionListener(this));
        questionnairecheckrequest.setParams(AppConfig.getInstance().getProfileName(), AppConfig.getInstance().getProfileServer());
        questionnairecheckrequest.execute();
        return;

    }

    /**
     * GONE, unlike the INVISIBLE used elsewhere here, removes the user block from the layout; the
     * name shown is the primary profile's node name.
     */
    private void updateUserInfo() {
        if (AppConfig.getInstance().isVpnEnabled()) {
            userInfoLayout.setVisibility(View.VISIBLE);
            com.dralelia.whatsvpn.data.VpnProfile vpnprofile = AppConfig.getInstance().getPrimaryProfile();
            userNameView.setText(vpnprofile.getNodeInfo().getName());
        } else {
            userInfoLayout.setVisibility(View.GONE);
        }
    }

    final void showWifiTetheringToast() {
        Toast toast = Toast.makeText(activity, "Wifi Tethering is developing ,Wait for next version", Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Reapplies every label from UiTextKeys each time onResume runs. The version label is derived
     * from nasFilter, so it reflects whichever filter is current at that moment.
     */
    public void updateTexts() {
        loginButton.setText(UiTextKeys.getLogin());
        versionText.setText(UiTextKeys.getNasType(nasFilter));
        actionButton.setText(UiTextKeys.getHelpCenter());
        statusText.setText(UiTextKeys.getShare());
        timeText.setText(UiTextKeys.getSettingLabel());
        speedText.setText(UiTextKeys.getMemberCenterLabel());
        ipText.setText(UiTextKeys.getMore());
    }

    /**
     * VpnStatusReceiver calls this with true on connect and false on disconnect.
     */
    public void setVipVisible(boolean visible) {
        if (visible) {
            vipButton.setVisibility(View.VISIBLE);
            return;
        } else {
            vipButton.setVisibility(View.INVISIBLE);
            return;
        }
    }

    /**
     * MyApplication.initialized is consumed once: it is reset before the login, so later resumes
     * skip it. The login replays the last server id, name, IP and port with the final flag true. A
     * prefetch thread starts only when AppSettings.isStartSqlite(false) returns true.
     */
    public void checkPendingSync() {
        if (MyApplication.initialized) {
            MyApplication.initialized = false;
            EmailLoginRequest emailloginrequest = new EmailLoginRequest();
            emailloginrequest.setListener(new MainSuccessCallback(this));
            com.dralelia.whatsvpn.data.VpnProfile vpnprofile = AppConfig.getInstance().getPrimaryProfile();
            emailloginrequest.setLoginParams(vpnprofile.getServer(), vpnprofile.getSecret(), AppConfig.getInstance().getLastServerId(), AppConfig.getInstance().getLastServerName(), AppConfig.getInstance().getLastIp(), AppConfig.getInstance().getLastPort(), true);
            emailloginrequest.login();
        }
        if (com.dralelia.whatsvpn.utils.AppSettings.isStartSqlite(false)) {
            (new Thread(new MainPrefetchTask(this))).start();
        }
    }

    /**
     * Toggled together with the VIP button by VpnStatusReceiver.
     */
    public void setTetherVisible(boolean visible) {
        if (visible) {
            tetherButton.setVisibility(View.VISIBLE);
            return;
        } else {
            tetherButton.setVisibility(View.INVISIBLE);
            return;
        }
    }

    /**
     * Does nothing when no connector is registered; the manual disconnect type is set before
     * disconnect is called.
     */
    public void disconnectVpn() {
        if (AcceleratorConfig.listener != null) {
            AcceleratorConfig.setDisconnectType(AcceleratorConfig.disconnectManual);
            AcceleratorConfig.listener.disconnect();
        }
    }

    // Collapse any open dropdown list when a touch ends
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionevent) {
        if (motionevent.getAction() == MotionEvent.ACTION_UP) {
            // Only the line-type list swaps its arrow icons; the OS and zone lists are just
            // hidden.
            if (nasListView != null && nasListView.getVisibility() == View.VISIBLE) {
                nasListView.setVisibility(View.INVISIBLE);
                nasListShown = false;
                filterArrowView.setVisibility(View.INVISIBLE);
                collapseArrowView.setVisibility(View.VISIBLE);
            }
            if (osListView != null && osListView.getVisibility() == View.VISIBLE) {
                osListView.setVisibility(View.INVISIBLE);
                osListShown = false;
            }
            if (zhouListView != null && zhouListView.getVisibility() == View.VISIBLE) {
                zhouListView.setVisibility(View.INVISIBLE);
                zhouListShown = false;
            }
        }
        // Always passes the event on, so the touch that closes a list still reaches its target.
        return super.dispatchTouchEvent(motionevent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // ShareHandler sees every result, whatever the request code, before the VPN check below.
        activityResultHandler.handleResult(requestCode, resultCode, intent);
        // Only a granted VPN permission (request code 0, MessageDialog) starts the connection.
        if (requestCode != 0 || resultCode != RESULT_OK) {
            return;
        }
        try {
            // A fresh AcceleratorConnector replaces the static listener before connecting with the
            // stored request params; any failure is only printed, so the screen stays open with no
            // connection.
            AcceleratorConfig.setListener(new AcceleratorConnector(this));
            AcceleratorConfig.listener.connect(AcceleratorConfig.requestParams);
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The content view must come first, because initViews finds every widget in this layout.
        setContentView(R.layout.activity_main);
        // Marks the user as VIP up front, so the isVip check in onResume passes on this start
        // unless something clears it in between.
        AppConfig.getInstance().setVip(true);
        context = this;
        activity = this;
        setupSlidingMenu(bundle);
        initViews();
        // The filters are set after initViews but before initData, whose refreshData call sends
        // them with the first request.
        areaFilter = "all";
        nasFilter = "all";
        initData();
        // Created after initData; onActivityResult relies on it being non-null.
        activityResultHandler = new ShareHandler(this);
        AppInitializer.init(this);
        PushInitializer.setMainActivity(this);
        // Listens for "VPNSERVICE" broadcasts; onDestroy unregisters this same receiver.
        receiver = new VpnStatusReceiver(this);
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("VPNSERVICE");
        registerReceiver(receiver, intentfilter);
        HashMap hashmap = new HashMap();
        hashmap.put("_main", "1");
        // Counts one main-screen start in analytics.
        MobclickAgent.onEventValue(this, "mainactivitynum", hashmap, 1);
        (new NetDebugReporter()).runDebugReport("StartWelcomeActivity", "", "end", "1");
    }

    // Releases what onCreate registered: the receiver, the timer, the push target and the watchdog
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(receiver);
        handler.removeCallbacks(delayedTask);
        PushInitializer.setMainActivity(null);
        AppInitializer.stop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    // The first back press only warns; the next one quits
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A back key is left alone here when the sliding-menu helper handles it first.
        if (keyCode == KeyEvent.KEYCODE_BACK && !getHelper().onKeyUp(keyCode, event)) {
            if (!exitWarned) {
                exitWarned = true;
                Toast.makeText(activity, UiTextKeys.getQuitConfirm(), Toast.LENGTH_SHORT).show();
            } else if (AcceleratorConfig.listener != null) {
                AcceleratorConfig.setDisconnectType(AcceleratorConfig.disconnectQuit);
                AcceleratorConfig.listener.disconnect();
                (new AcceleratorManager(this)).runTask("QuitApp");
                Toast.makeText(activity, "Quitting", Toast.LENGTH_SHORT).show();
            } else {
                // With no connector, the process is killed outright.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }
        // Returns false in every branch.
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // NotifyType picks which accountInfo alert to show; a missing or unknown type shows
        // nothing.
        String notifyType = intent.getStringExtra("NotifyType");
        if (notifyType != null) {
            if (notifyType.equals("VPNSERVICE")) {
                NodeGroup nodegroup = ApiResponseParser.parseAlertContent(AcceleratorConfig.accountInfo.query("notificationad"));
                // A parsed alert with an empty code is skipped.
                if (!"".equals(nodegroup.getCode())) {
                    (new com.dralelia.whatsvpn.view.MessageDialog(this, nodegroup)).show();
                }
            } else if (notifyType.equals("NONETWORKALERT")) {
                NodeGroup nodegroup1 = ApiResponseParser.parseAlertContent(AcceleratorConfig.accountInfo.query("notnetworkalert"));
                if (!"".equals(nodegroup1.getCode())) {
                    (new com.dralelia.whatsvpn.view.MessageDialog(this, nodegroup1)).show();
                }
            }
        }
        // Logged for every new intent, with or without NotifyType.
        AcceleratorConfig.logMessage("myHandlermsg=\u9996\u9875intent\u542f\u52a8");
    }

    @Override
    protected void onPause() {
        // Ends the page and session timing started in onResume.
        super.onPause();
        MobclickAgent.onPageEnd("mainactivity");
        MobclickAgent.onPause(this);
    }

    public void onPromptClick(View view) {
        // Only a logged-in VPN user gets the node-group dialog; otherwise the click is ignored.
        if (AppConfig.getInstance().isVpnEnabled()) {
            showAdDialog(AppConfig.getInstance().getPrimaryProfile().getNodeInfo().getGroup());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-VIP user is sent to StartWelcomeActivity and this screen finishes, skipping all
        // refresh and analytics below.
        if (!AppConfig.getInstance().isVip()) {
            startActivity(new Intent(this, StartWelcomeActivity.class));
            finish();
            return;
        }else{
            updateLoginState();
            updateTexts();
            loadVersionInfo();
            checkPendingSync();
            // Within this class, listAdapter is created only when initData finds a cached list,
            // hence the null check.
            if (listAdapter != null) listAdapter.notifyDataSetChanged();
            // AppInitializer is resumed here and stopped in onDestroy.
            AppInitializer.resume();
            MobclickAgent.onPageStart("mainactivity");
            MobclickAgent.onResume(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    public void onSidebarUserIconClick(View view) {
        Intent intent = new Intent();
        // Logged-in users go to MemberActivity, and everyone else goes to LoginActivity.
        if (AppConfig.getInstance().isVpnEnabled()) {
            intent.setClass(activity, MemberActivity.class);
        } else {
            intent.setClass(activity, LoginActivity.class);
        }
        activity.startActivity(intent);
    }
    /**
     * Null from the constructor until onCreate registers it.
     */
    private VpnStatusReceiver receiver;

}
