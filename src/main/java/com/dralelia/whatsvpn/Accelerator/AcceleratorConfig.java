/*
 * Holds static state shared across the process by the connection code: server addresses, the
 * logged-in account JSON, the outgoing request parameters, the connection mode, the accounting id,
 * the route, app and service lists, the active profile and the pending disconnect reason. Other
 * classes write these through the static setters and read the public fields directly, so every
 * value is visible to every thread that runs on the shared executor. The integer constants fall
 * into two ranges: 100x values are notify and status codes sent with intents and broadcasts, and
 * 1000x values are disconnect reasons that AcceleratorManager reports to the server.
 */
package com.dralelia.whatsvpn.Accelerator;

import android.app.Activity;

import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.request.JsonObject;

import de.blinkt.openvpn.n;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AcceleratorConfig {
    public static boolean enabled=false;
    public static String baseUrl="http://192.168.199.100/";
    private static String domainPrefix="com";
    private static String domainName ="dralelia";
    private static String productName ="whatsvpn";
    /**
     * Built from the three parts when the class is initialised, so changing any part also changes
     * dataDir and vpnServiceClassName, which are derived from it in declaration order.
     */
    public static String packageName=domainPrefix + "." + domainName + "." +productName;
    public static String dataDir = "/data/data/"+packageName+"/";
    public static String ipPrefix = "10.20.30.";
    public static String clientName="WHATSVPN ANDROID CLIENT";
    public static String contentType="application/json";
    /**
     * AcceleratorManager compares this against the class name given to setupNotification and
     * against the names of running services, so it must match the service's fully qualified class
     * name.
     */
    public final static String vpnServiceClassName=packageName+".Accelerator.whatsvpn.WhatsVpnService";
    /**
     * A cached pool creates threads as needed and reuses idle ones; ActionTask and the debug
     * report task both run on it.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();
    public static JsonPathValue accountInfo=null;
    public static JsonObject requestParams=null;
    public static AcceleratorConnector listener=null;

    /**
     * Connection mode, set through setMode; AcceleratorManager compares it with "ipsec", "tlsvpn",
     * "staticvpn" and "whatsvpn".
     */
    public static String oneKeySet=null;
    public static String radAcctId=null;
    public static boolean assetsCopied=false;

    public static int notifyConnect = 1005;
    public static int notifyDisconnect = 1006;//断开vpn

    public static int statusConnect = 1001;
    public static int statusConnecting = 1002;
    public static int statusConnected = 1003;
    public static int statusDisconnected = 1004;
    public static int statusReconnect = 1007;
    public static int resultCode1008 = 1008;

    public static int disconnectNotification = 10001;

    public static int disconnectQuit=10002;
    public static int disconnectLogout=10003;
    public static int disconnectNewConnect=10004;
    public static int disconnectNetworkChange=10005;
    public static int disconnectRevoked=10006;
    public static int statusServiceFailed=10007;


    public static int timeoutCode=10008; //连接超时
    public static int disconnectManual=10009;
    public static int killCode=10010; //先强制杀死，然后断开网络
    /**
     * Zero means no reason is recorded; reportDisconnected sends the current value and then sets
     * it back to 0.
     */
    public static int disconnectType=0;

    public static String networkNone = "NoNetwork";

    public static n vpnProfile=null;
    public static String logLines=null;//需要发送给服务器的日志信息
    public static String serverUrl = null;
    public static Activity currentActivity = null;
    public static String networkType = null;

    public static void setDisconnectType(int disconnectType) {
        AcceleratorConfig.disconnectType = disconnectType;
    }

    public static void setCurrentActivity(Activity activity){
        currentActivity = activity;
    }

    public static void setListener(AcceleratorConnector listener){
        AcceleratorConfig.listener = listener;
    }

    public static void setAccountJson(JsonPathValue accountInfo){
        AcceleratorConfig.accountInfo = accountInfo;
    }

    public static void setAssetsCopied(boolean assetsCopied){
        AcceleratorConfig.assetsCopied=assetsCopied;
    }

    public static void setRequestParams(JsonObject requestParams){
        AcceleratorConfig.requestParams= requestParams;
    }

    public static List serviceList=new ArrayList();
    public static List appList=new ArrayList();
    public static List routeList=new ArrayList();

    public static void setAppList(List appList){
        AcceleratorConfig.appList=appList;
    }

    public static void setServiceList(List serviceList){
        AcceleratorConfig.serviceList=serviceList;
    }

    public static void setVpnProfile(n vpnProfile) {
        AcceleratorConfig.vpnProfile = vpnProfile;
    }

    public static void setMode(String oneKeySet) {
        AcceleratorConfig.oneKeySet = oneKeySet;
    }

    public static void setRadAcctId(String radAcctId) {
        AcceleratorConfig.radAcctId = radAcctId;
    }

    public static void setRouteList(List routeList){
        AcceleratorConfig.routeList=routeList;
    }

    public static void setLogLines(String logLines){
        AcceleratorConfig.logLines = logLines;
    }

    public static void setServerUrl(String serverUrl) {
        AcceleratorConfig.serverUrl = serverUrl + "android/index.php";
    }

    public static void setNetworkType(String networkType) {
        AcceleratorConfig.networkType = networkType;
    }

    public static void logMessage(String msg){
    }
}
