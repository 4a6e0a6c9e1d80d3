/*
 * Drives one VPN session from the app side. It builds and refreshes the ongoing notification,
 * reports connect, monitor and disconnect events to the server as AES-encrypted JSON, tracks
 * traffic and the session timeout, and stops whichever VPN service is running when asked.
 * setupNotification must run before buildNotification or refreshNotification, because it fills in
 * the notification manager, texts and service class they use, and AcceleratorConfig.accountInfo
 * must already be set before either. Reports are queued through runTask, and ActionTask later
 * calls the matching report method on the main thread. Server replies go to VpnErrorHandler,
 * KillStatusHandler or VpnAvailableHandler, which write back into vpnAvailable and
 * networkAlertPending.
 */
package com.dralelia.whatsvpn.Accelerator;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.Accelerator.whatsvpn.VpnShell;
import com.dralelia.whatsvpn.Accelerator.whatsvpn.WhatsVpnService;
import com.dralelia.whatsvpn.activity.MainActivity;
import com.dralelia.whatsvpn.activity.SettingActivity;
import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.request.RequestParamException;
import com.dralelia.whatsvpn.request.JsonObject;
import com.dralelia.whatsvpn.utils.AesCipher;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import de.blinkt.openvpn.OpenVpnService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ServerSocket;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.strongswan.android.logic.CharonVpnService;

public class AcceleratorManager {
    Context context;
    String logTag = "AcceleratorLib";

    private String prefsName = "accelerator";
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Ciphertext from the most recent toEntity call; createResponseHandler captures it so that a
     * failed post can be stored.
     */
    String lastEncrypted = null;
    private NotificationManager notificationManager = null;
    private int notificationId = 0;
    private String vpnServiceClass = "";
    private JsonPathValue notificationAd = null;
    private PendingIntent defaultIntent = null;
    private String[] notificationTexts;
    /**
     * VpnAvailableHandler raises this when the check URL first fails, and refreshNotification
     * clears it after vibrating once.
     */
    boolean networkAlertPending = false;
    private long connectTime = 0;
    /**
     * Default session length in minutes, replaced by the account's "timeout" value whenever that
     * parses as an integer.
     */
    private int timeoutMinutes = 20;
    private long disconnectDeadline = 0;
    /**
     * Baseline counters for getTrafficDelta; both being zero means no baseline has been taken yet.
     */
    long baseTxBytes = 0, baseRxBytes = 0;
    /**
     * Previous sample for getTrafficSpeed; a zero tx value means no sample has been taken yet.
     */
    long prevTxBytes = 0, prevRxBytes = 0;


    String framedIpAddress=null,updateStatus=null;

    /**
     * VpnAvailableHandler flips this flag; false switches the notification to the no-network
     * alert.
     */
    boolean vpnAvailable=true;

    public AcceleratorManager(Context activity){
        context =activity;
    }

    @SuppressLint("NewApi")
    public Notification buildNotification(
            String title,
            String text,
            String tickerText,
            boolean soundEnabled,
            boolean vibrateEnabled
    ) {
        // create the pending intent that message should trigger

        Intent intent=null;
        // Chooses what tapping the notification opens: the no-network alert, or the service page
        // when an ad block exists, or otherwise the default intent passed to setupNotification.
        if (vpnAvailable==false){
            intent=new Intent(context,MainActivity.class);
            intent.putExtra("NotifyType", "NONETWORKALERT");
        }else if (!notificationAd.isNone()){
            intent=new Intent(context,MainActivity.class);
            intent.putExtra("NotifyType", "VPNSERVICE");
        }

        PendingIntent appIntent=null;
        if (intent!=null) {
            // The service's content intent holds the same request; the extras must replace its own.
            appIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }else{
            appIntent = defaultIntent;
        }

        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(title);
        builder.setWhen(0);
        builder.setOngoing(true);
        builder.setContentIntent(appIntent);
        builder.setSmallIcon(R.drawable.notification);
        builder.setContentText(text);
        if (soundEnabled) builder.setDefaults(Notification.DEFAULT_SOUND);
        // setDefaults overwrites rather than combines, so when both flags are true only vibrate
        // stays on the builder; the built notification's defaults are then set again below.
        if (vibrateEnabled) builder.setDefaults(Notification.DEFAULT_VIBRATE);
        if (tickerText != null) {
            builder.setTicker(tickerText);
        }
        // Action buttons need API 16 or higher; older devices get only the content intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            Intent settingIntent =new Intent(context, SettingActivity.class);
            PendingIntent sIntent = PendingIntent.getActivity(context, 1, settingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.addAction(android.R.drawable.ic_menu_preferences, "Setting", sIntent);

            Intent dintent = null;
            // The disconnect action targets whichever of the three service classes
            // setupNotification was given, and passes the disconnect notify code with the
            // notification as the reason.
            if  (vpnServiceClass.equals(AcceleratorConfig.vpnServiceClassName)){
                dintent =new Intent(context, WhatsVpnService.class);

            }else if(vpnServiceClass.equals("de.blinkt.openvpn.OpenVpnService")){
                dintent =new Intent(context, OpenVpnService.class);

            }else if(vpnServiceClass.equals("org.strongswan.android.logic.CharonVpnService")){
                dintent =new Intent(context, CharonVpnService.class);
            }
            dintent.putExtra("notifytype",AcceleratorConfig.notifyDisconnect);//先断开VPN
            dintent.putExtra("disconnecttype",AcceleratorConfig.disconnectNotification);
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so
            // repeated refreshes keep one disconnect intent that carries the current extras.
            PendingIntent disconnectIntent = PendingIntent.getService(context,2,dintent,PendingIntent.FLAG_UPDATE_CURRENT);
            builder.addAction(android.R.drawable.ic_menu_close_clear_cancel, "Disconnect", disconnectIntent);
        }

        Notification notification = builder.getNotification();
        notification.icon = R.drawable.notification;
        if (soundEnabled) {notification.defaults = Notification.DEFAULT_SOUND;}
        // Posting again under the same id replaces the shown notification, which is how
        // refreshNotification updates the speed text in place.
        notificationManager.notify(notificationId, notification);
        return notification;
    }

    public JsonPathValue parseResponse(byte[] responseBody){
        JsonPathValue jsonPathValue = null;
        try {
            String response = new String(responseBody, "UTF-8");
            // Any body without a "status" key gives null, so callers that query the result depend
            // on the server including that key.
            if(response!=null&&response.contains("\"status\"")){
                jsonPathValue = new JsonPathValue(response);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            jsonPathValue = null;
        }
        return jsonPathValue;
    }

    public AsyncHttpResponseHandler createResponseHandler(final String url, final String params) {
        return new VpnErrorHandler(this,url,params);
    }

    public String getLastEncrypted() {
        return lastEncrypted;
    }


    public String getResourceString(int id) {
        return context.getResources().getString(id);
    }

    /**
     * The ciphertext is also stored in lastEncrypted. Java evaluates the post arguments left to
     * right, so in each report method toEntity runs before getLastEncrypted and the handler
     * receives this request's ciphertext.
     */
    public HttpEntity toEntity(JsonObject params) {
        String json = params.toString();
        AesCipher cipher = new AesCipher();
        lastEncrypted = cipher.encrypt(json);

        return new StringEntity(lastEncrypted, "UTF-8");
    }

    public void sendStatusBroadcast(int status, String text) {
        Intent mIntent = new Intent();
        mIntent.putExtra("STATUS", status);
        mIntent.putExtra("STR", text);
        mIntent.setAction("VPNSERVICE");
        context.sendBroadcast(mIntent);
    }

    /**
     * Reads the "notificationad" block of the account, whose title and content become the
     * notification title (after the speed text) and the body.
     */
    public void setupNotification(int notificationId, String vpnServiceClass, PendingIntent defaultIntent) {
        this.notificationId = notificationId;
        if (notificationManager == null)
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationAd = AcceleratorConfig.accountInfo.queryByPath("notificationad");
        notificationTexts = new String[2];
        notificationTexts[0] = notificationAd.queryByPath("title").toString();
        notificationTexts[1] = notificationAd.queryByPath("content").toString();
        this.vpnServiceClass = vpnServiceClass;
        this.defaultIntent = defaultIntent;
    }

    public void setFramedIpAddress(String framedIpAddress) {
        this.framedIpAddress = framedIpAddress;
    }

    public void savePreferences(String mode,String radacctid,String wifiinfo){
        // The preferences and the editor are created on first use and then reused; commit writes
        // synchronously.
        if (prefs==null) prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        if (prefsEditor==null)  prefsEditor = prefs.edit();
        prefsEditor.putString("onekeyset", mode);
        prefsEditor.putString("radacctid", radacctid);
        prefsEditor.putString("wifiinfo", wifiinfo);
        prefsEditor.commit();
    }

    public AsyncHttpClient createHttpClient() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("user-agent", AcceleratorConfig.clientName);
        client.setTimeout(30000);
        client.setConnectTimeout(30000);
        return client;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    /**
     * Tries to bind ports 1080 through 1090 in order and returns the first one that binds, after
     * closing the socket; if all eleven fail it returns "0".
     */
    public String findFreePort() {
        int result=0;
        for (int port : new int[]{1080,1081,1082,1083,1084,1085,1086,1087,1088,1089,1090}) {
            ServerSocket ss;
            try {
                ss = new ServerSocket(port);
                result=ss.getLocalPort();
                ss.close();
                break;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return String.valueOf(result);
    }

    public void runTask(String action) {
        // Runs on the shared cached executor instead of the AsyncTask serial queue, so several
        // delayed actions can wait at the same time.
        new ActionTask(this).executeOnExecutor(AcceleratorConfig.executor, new String[]{action});
    }

    public String getWifiIp(){
        String networkType=getNetworkType();
        String ipAddr=null;
        // Only a wifi connection yields an address; every other network type returns null.
        if (networkType!=null && networkType.equals("wifi")){
            WifiManager wi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            ipAddr=ipToString(wi.getConnectionInfo().getIpAddress());
        }
        return ipAddr;
    }

    private String ipToString(int ipAddr) {

        String ipString = "";
        ipString = ""
                + ((ipAddr >> 0) & 0xFF) + "."
                + ((ipAddr >> 8) & 0xFF) + "."
                + ((ipAddr >> 16) & 0xFF) + "."
                + ((ipAddr >> 24) & 0xFF);

        return ipString;
    }

    public boolean isServiceRunning(String className){
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans up to 100 running services; a match needs both the class name and this app's
        // package.
        java.util.List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(100);
        boolean isRunning = false;
        for (int i = 0; i < serviceList.size(); i++) {
            //Getting the service‘s name of a context
            if (serviceList.get(i).service.getClassName().equals(className) ){
                if(serviceList.get(i).service.getPackageName().equals(AcceleratorConfig.packageName)){
                    isRunning = true;
                    break;
                }
            }
        }
        return isRunning;
    }

    public String getNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The result is "NoNetwork", "wifi", the mobile subtype name (for example "LTE"), or
        // "otherNetwork"; each branch overwrites the initial "null" string.
        String result="null";
        if (connectivityManager == null) {
            result="NoNetwork";
        }else{
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isAvailable()) {
                result="NoNetwork";
            }else{
                if (networkInfo != null) {
                    int nType = networkInfo.getType();
                    if (nType == ConnectivityManager.TYPE_WIFI) {
                        result="wifi";
                    } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                        result = networkInfo.getSubtypeName();
                        if (result==null || result.equals("")) result="otherNetwork";
                    }else{
                        result="otherNetwork";
                    }
                }else{
                    result="otherNetwork";
                }
            }
        }
        return result;
    }

    public void copyAssets() {
        // Skips the copy once the shared flag is set, so repeated calls in a process copy the
        // assets only the first time.
        if (AcceleratorConfig.assetsCopied==false){
            VpnShell.copyAssets(context.getAssets());
            AcceleratorConfig.setAssetsCopied(true);
        }
    }

    public Notification refreshNotification(){
        Notification notification = null;
        // In the no-network state it uses the account's "notnetworkalert" texts and vibrates only
        // on the first refresh after the alert was raised; otherwise it uses the texts cached by
        // setupNotification.
        if (vpnAvailable==false){
            JsonPathValue notiAlertInfo = AcceleratorConfig.accountInfo.queryByPath("notnetworkalert");
            String notiAlertTitle = notiAlertInfo.queryByPath("title").toString();
            String notiAlertContent = notiAlertInfo.queryByPath("content").toString();
            if (networkAlertPending){
                notification = buildNotification(this.getTrafficSpeed()+notiAlertTitle, notiAlertContent, null, false, true);
                networkAlertPending=false;
            }else{
                notification = buildNotification(this.getTrafficSpeed()+notiAlertTitle, notiAlertContent, null, false, false);
            }
        }else{
            notification = buildNotification(this.getTrafficSpeed()+notificationTexts[0], notificationTexts[1], null, false, false);
        }
        return notification;
    }

    public void resetTimeout(){
        connectTime = System.currentTimeMillis();
        try{
            timeoutMinutes = Integer.parseInt(AcceleratorConfig.accountInfo.query("timeout").toString());
        }catch (NumberFormatException e){
        }
        // With the default 20 minutes the deadline is connectTime plus 1,200,000 ms. The product
        // is computed in int, so it stays correct only up to 35,791 minutes.
        disconnectDeadline = connectTime+timeoutMinutes*60*1000;
    }

    public boolean checkTimeout(){
        boolean result = false;
        // Before resetTimeout runs, connectTime is 0 and no timeout is reported. On expiry this
        // records timeoutCode as the reason that reportDisconnected will send.
        if (connectTime!=0){
            long currentTime = System.currentTimeMillis();
            Log.v("断开时间", String.valueOf(disconnectDeadline));
            if (currentTime>=disconnectDeadline){
                AcceleratorConfig.setDisconnectType(AcceleratorConfig.timeoutCode);
                result=true;
            }
        }
        return result;
    }

    public String[] getTrafficDelta() {
        long nowTx =TrafficStats.getUidTxBytes(android.os.Process.myUid()); //当前发送，单位字节
        long nowRx = TrafficStats.getUidRxBytes(android.os.Process.myUid()); //当前接收，单位字节
        long txDelta=0,rxDelta=0;
        String[] flows = new String[2];
        // The first call takes the baseline and reports zeros. Later calls report bytes since that
        // baseline: a base tx of 10,000 and a current value of 15,000 gives "5000". flows[0] is
        // sent bytes and flows[1] is received bytes.
        if(baseTxBytes==0&&  baseRxBytes==0){
            baseTxBytes = nowTx;
            baseRxBytes = nowRx;
            txDelta = 0;
            rxDelta = 0;
            flows[1] = "0";
            flows[0] = "0";
        }else {
            txDelta = nowTx-baseTxBytes;
            rxDelta = nowRx-baseRxBytes;
            flows[0] = String.valueOf(txDelta);
            flows[1] = String.valueOf(rxDelta);
        }
        return flows;
    }

    public String getTrafficSpeed() {
        long nowTx =TrafficStats.getUidTxBytes(android.os.Process.myUid()); //当前发送，单位字节
        long nowRx = TrafficStats.getUidRxBytes(android.os.Process.myUid()); //当前接收，单位字节
        double txDelta=0,rxDelta=0;
        String speed="";
        if(prevTxBytes!=0){
            DecimalFormat decimalFormat = new DecimalFormat("####");
            // Integer division by 2048 happens before the value becomes a double, so results are
            // whole numbers; 4096 bytes sent since the previous sample gives "↑2".
            txDelta = (nowTx-prevTxBytes)/2048L;
            rxDelta = (nowRx-prevRxBytes)/2048L;
            String tx= decimalFormat.format(txDelta);
            String rx = decimalFormat.format(rxDelta);
            if (tx.equals("")) tx="0";
            if (rx.equals("")) rx="0";
            speed="\u2191"+tx+"\u2193"+rx+"kb/s";
        }
        // The sample is stored even on the first call, which returns an empty string.
        prevTxBytes = nowTx;
        prevRxBytes = nowRx;
        return speed;
    }

    public void reportConnected(){
        JsonObject params = baseRequestParams();
        try {
            params.add("connect_type", "connected");
            // Only ipsec mode adds the framed IP, the update status and the radius id from the
            // account.
            if(AcceleratorConfig.oneKeySet!=null && AcceleratorConfig.oneKeySet.equals("ipsec")){
                params.add("framedipaddress",framedIpAddress);
                params.add("updateStatus", updateStatus);
                params.add("onekeysetradiusid", AcceleratorConfig.accountInfo.queryByPath("onekeysetradiusid").toString());
            }
        } catch (RequestParamException e) {
            e.printStackTrace();
        }
        AsyncHttpClient client = createHttpClient();
        client.post(context, AcceleratorConfig.serverUrl, toEntity(params), AcceleratorConfig.contentType, createResponseHandler(AcceleratorConfig.serverUrl, getLastEncrypted()));
        AcceleratorConfig.logMessage(logTag +"="+"Connected()");
    }

    public void reportMonitor(){
        JsonObject params = baseRequestParams();
        try {
            String[] flows =  getTrafficDelta();//流量统计
            params.add("acctoutputoctets",flows[0]);
            params.add("acctinputoctets",flows[1]);
            params.add("connect_type", "monitor");
        } catch (RequestParamException e) {
            e.printStackTrace();
        }
        AsyncHttpClient client = createHttpClient();
        client.post(context, AcceleratorConfig.serverUrl, toEntity(params), AcceleratorConfig.contentType, createStatusHandler());
        AcceleratorConfig.logMessage(logTag +"="+"Monitor()");
    }

    public void checkUrl(){
        String checkUrl = AcceleratorConfig.accountInfo.queryByPath("checkurl").toString();
        if (checkUrl.startsWith("http")) {
            AsyncHttpClient client = createHttpClient();
            client.get(context,checkUrl, new VpnAvailableHandler(this) );
        }
    }

    public void reportDisconnected() throws RequestParamException {
        JsonObject params = baseRequestParams();
        try {
            String[] flows = getTrafficDelta();//流量统计
            params.add("acctoutputoctets", flows[0]);
            params.add("acctinputoctets", flows[1]);
            params.add("disconnectedtype", String.valueOf(AcceleratorConfig.disconnectType));
            params.add("connect_type", "disconnected");
            if (AcceleratorConfig.oneKeySet != null && AcceleratorConfig.oneKeySet.equals("ipsec")) {
                params.add("framedipaddress", framedIpAddress);
                params.add("onekeysetradiusid", AcceleratorConfig.accountInfo.queryByPath("onekeysetradiusid").toString());
            }
            // The reset happens inside the try, so if adding a parameter throws, the reason stays
            // set for the next report.
            AcceleratorConfig.setDisconnectType(0);
        } catch (RequestParamException e) {
            e.printStackTrace();
        }

        AsyncHttpClient client = createHttpClient();
        client.post(context, AcceleratorConfig.serverUrl, toEntity(params), AcceleratorConfig.contentType, createResponseHandler(AcceleratorConfig.serverUrl, getLastEncrypted()));
        AcceleratorConfig.logMessage(logTag +"="+"DisConnected()");
        // In tlsvpn or staticvpn mode, pending log lines go out in a second encrypted post and are
        // then cleared; vpnAvailable is also set back to true here.
        if (AcceleratorConfig.oneKeySet!=null && AcceleratorConfig.logLines!=null && (AcceleratorConfig.oneKeySet.equals("tlsvpn") || AcceleratorConfig.oneKeySet.equals("staticvpn"))) {
            JsonObject logParams = baseRequestParams();
            logParams.add("connect_type", "logline");
            logParams.add("loglines", AcceleratorConfig.logLines);
            AcceleratorConfig.setLogLines(null);
            vpnAvailable=true;
            client.post(context, AcceleratorConfig.serverUrl, toEntity(logParams), AcceleratorConfig.contentType, createResponseHandler(AcceleratorConfig.serverUrl, getLastEncrypted()));
        }
    }
    /**
     * These are the fields common to every report: fixed locale values plus the current mode and
     * accounting id from AcceleratorConfig.
     */
    private JsonObject baseRequestParams(){
        JsonObject params = new JsonObject();
        try {
            params.add("os", "android");
            params.add("lang", "zh");
            params.add("country","CN");
            params.add("timezone","8");
            params.add("type", "onekeyset");
            params.add("onekeyset",AcceleratorConfig.oneKeySet);
            params.add("radacctid", AcceleratorConfig.radAcctId);
        } catch (RequestParamException e) {
            e.printStackTrace();
        }
        return  params;
    }

    /**
     * Monitor replies go to KillStatusHandler, which stops the VPN when the server answers "kill".
     */
    public AsyncHttpResponseHandler createStatusHandler() {
        return new KillStatusHandler(this);
    }

    public void killVpn() {
        //断开VPN
        if (AcceleratorConfig.oneKeySet != null) {
            // Stops at most one service: the app's own service only in its own mode, otherwise the
            // de.blinkt OpenVpnService in any mode, otherwise the IPsec service in ipsec mode.
            // Nothing happens when oneKeySet is null.
            if (AcceleratorConfig.oneKeySet.equals("whatsvpn") && isServiceRunning(AcceleratorConfig.vpnServiceClassName)) {
                Intent intent = new Intent(context, WhatsVpnService.class);
                intent.putExtra("notifytype", AcceleratorConfig.notifyDisconnect);//先断开VPN
                context.startService(intent);
            } else if (isServiceRunning("de.blinkt.openvpn.OpenVpnService")) {
                de.blinkt.openvpn.l.a(context);
                de.blinkt.openvpn.j.b();
            } else if (AcceleratorConfig.oneKeySet.equals("ipsec") && isServiceRunning("org.strongswan.android.logic.CharonVpnService")) {
                Intent intent = new Intent(context, CharonVpnService.class);
                intent.putExtra("notifytype", AcceleratorConfig.notifyDisconnect);//先断开VPN
                context.startService(intent);
                AcceleratorConfig.logMessage(logTag +"="+"第几次运行了DisconnectCMD:");
            }
        }

    }
}
