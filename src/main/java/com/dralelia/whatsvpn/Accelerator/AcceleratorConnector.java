/*
 * Drives a connect request. connect adds network details to the request parameters, then posts
 * them straight to the configured server, unless a VPN service from one of three known classes is
 * already running; in that case it stores them and defers the post through WaitConnectTask.
 * Replies come back through ConnectResponseHandler, which calls handleResponse. On a "success"
 * status, handleResponse decrypts the "string" field, stores the account values in
 * AcceleratorConfig and preferences, and starts the tunnel that matches the "onekeyset" mode. Any
 * other status shows the server's alert in a dialog. The constructor registers the activity with
 * AcceleratorConfig and builds the manager and loading dialog that the helper classes reach
 * through these package fields.
 */
package com.dralelia.whatsvpn.Accelerator;

import android.app.Activity;
import android.content.Intent;

import com.dralelia.whatsvpn.Accelerator.whatsvpn.WhatsVpnService;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.request.RequestParamException;
import com.dralelia.whatsvpn.request.JsonObject;
import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.utils.ApiResponseParser;
import com.dralelia.whatsvpn.utils.AesCipher;
import com.dralelia.whatsvpn.view.LoadingDialog;
import com.dralelia.whatsvpn.view.MessageDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import de.blinkt.openvpn.k;

import org.strongswan.android.logic.CharonVpnService;

public class AcceleratorConnector {

	Activity activity;
	AcceleratorManager manager;
	/**
	 * Set by connect when a VPN is already running, and read later by WaitConnectTask when it
	 * sends the deferred post.
	 */
	JsonObject requestParams;
	/**
	 * Holds the decrypted account data from the last successful reply; inside handleResponse a
	 * local of the same name holds the outer, still encrypted reply.
	 */
	private JsonPathValue responseJson = null;
	String logTag = "Accelerator";
	/**
	 * Shown before each post and dismissed by ConnectResponseHandler on both success and failure.
	 */
	LoadingDialog loadingDialog = null;
	
	public AcceleratorConnector(Activity activity){
		this.activity = activity;
		AcceleratorConfig.setCurrentActivity(activity);
		this.manager = new AcceleratorManager(this.activity);
		loadingDialog = new LoadingDialog(this.activity);
	}
	
	void handleResponse(String json){
		// Only a reply that contains a quoted status key is treated as JSON; anything else,
		// including null, is dropped without any feedback.
		if (json != null && json.contains("\"status\"")) {// 判断接口返回数据为json格式
			final JsonPathValue responseJson = new JsonPathValue(json);
			String status = responseJson.query("status").toString();
			if (status.equals("success")) {
				String encryptedstring = responseJson.query("string").toString();
				String decryptedstring;
				try {
					// Any exception from decryption through service start lands in the catch
					// below, which only prints it, so no tunnel starts and no dialog appears.
					decryptedstring = AesCipher.decrypt(encryptedstring);
					this.responseJson = new JsonPathValue(decryptedstring);
					String onekeyMode = this.responseJson.query("onekeyset").toString();
					String radacctid = this.responseJson.query("radacctid").toString();
					String localip = this.responseJson.query("wifi_ip").toString();
					String localport = this.responseJson.query("local_port").toString();
					String wifiInfo = localip + ":" + localport;
					// Config and preferences are written before the mode branch, so they update
					// even when the mode matches none of the four branches.
					AcceleratorConfig.setAccountJson(this.responseJson);
					AcceleratorConfig.setMode(onekeyMode);
					AcceleratorConfig.setRadAcctId(radacctid);
					manager.savePreferences(onekeyMode,radacctid,wifiInfo);
					// whatsvpn copies assets before starting WhatsVpnService; staticvpn and tlsvpn
					// both go through k.a(); ipsec starts CharonVpnService; both service starts
					// carry the connect notify type.
					if (onekeyMode.equals("whatsvpn")) {
						manager.copyAssets();
						Intent intent = new Intent(activity, WhatsVpnService.class);
						intent.putExtra("notifytype", AcceleratorConfig.notifyConnect);
						activity.startService(intent);
					}else if(onekeyMode.equals("staticvpn")){
						k prepare = new k(activity);
						prepare.a();
					} else if(onekeyMode.equals("tlsvpn")){
						k prepare = new k(activity);
						prepare.a();
					}else if(onekeyMode.equals("ipsec")){
						Intent intent = new Intent(activity, CharonVpnService.class);
						intent.putExtra("notifytype", AcceleratorConfig.notifyConnect);
						activity.startService(intent);
					}
				
				} catch (Exception e) {
					e.printStackTrace();
				}
					
			} else {
				AcceleratorConfig.logMessage(logTag + "=" + "状态:" + status);
				// The alert comes from the outer reply, and the dialog shows only when its name is
				// non-empty.
				final NodeGroup alert = ApiResponseParser.parseAlertContent(responseJson.query("alert"));
				if (!"".equals(alert.getName())) {	
					new MessageDialog(activity, alert).show();
				}
			}
		}
	}
	
	private boolean isVpnRunning(){
		// Checks three service classes in order; the first running one sets the disconnect type to
		// a new connect, is logged, and gives true.
		if (manager.isServiceRunning(AcceleratorConfig.vpnServiceClassName)){
			AcceleratorConfig.setDisconnectType(AcceleratorConfig.disconnectNewConnect);
			AcceleratorConfig.logMessage("IsVpnRrunning运行的服务:"+AcceleratorConfig.vpnServiceClassName);
		}else if(manager.isServiceRunning("de.blinkt.openvpn.OpenVpnService")){
			AcceleratorConfig.setDisconnectType(AcceleratorConfig.disconnectNewConnect);
			AcceleratorConfig.logMessage("IsVpnRrunning运行的服务:"+"de.blinkt.openvpn.OpenVpnService");
		}else if(manager.isServiceRunning("org.strongswan.android.logic.CharonVpnService")){
			AcceleratorConfig.setDisconnectType(AcceleratorConfig.disconnectNewConnect);
			AcceleratorConfig.logMessage("IsVpnRrunning运行的服务:"+"org.strongswan.android.logic.CharonVpnService");
		}else{
			return false;
		}
		return true;
	}
	
	public void disconnect() {
		manager.killVpn();
	}
	
	/*
	 * connect_type:断开还是连接
	 * isreconnect:是否是重连
	 */
	public void connect(JsonObject params) throws RequestParamException {
		String isreconnect = null;
		try{
			// getString throws for a missing key, which leaves isreconnect null.
			isreconnect = params.getString("isreconnect");
		}catch(RequestParamException e){
			// isreconnect is optional
		}
		params.put("connect_type", "connect");
		// The Wi-Fi address and a free port are added only for whatsvpn mode or a reconnect; a
		// missing onekeyset makes getString throw RequestParamException to the caller.
		if (params.getString("onekeyset").equals("whatsvpn") || (isreconnect!=null && isreconnect.equals("true"))) {			
				params.put("wifi_ip", manager.getWifiIp());
				String port = manager.findFreePort();
				AcceleratorConfig.logMessage(logTag + "=" + "whatsvpn的端口是" + port);
				params.put("local_port", manager.findFreePort());
		}
		String networkType = manager.getNetworkType();
		AcceleratorConfig.setNetworkType(networkType);
		params.put("network", networkType);
		
		// With a VPN already up, a fresh connect tears it down first while a reconnect leaves it
		// running; both paths wait five seconds in WaitConnectTask on the shared executor before
		// posting.
		if (isVpnRunning()) {
			AcceleratorConfig.logMessage("Accelerator=isreconnect:"+isreconnect);
			if(isreconnect==null || !isreconnect.equals("true")){
				disconnect(); 
			}
			this.requestParams = params;
			new WaitConnectTask(this).executeOnExecutor(AcceleratorConfig.executor, new String[0]);
		} else {
			// Direct path: the handler created below dismisses this dialog when the reply arrives.
			loadingDialog.show();
			@SuppressWarnings("deprecation")
			AsyncHttpClient client = manager.createHttpClient();// 创建异步请求客户端
			client.post(activity, 
					AcceleratorConfig.serverUrl, 
					manager.toEntity(params),
					AcceleratorConfig.contentType, 
					createResponseHandler());
			AcceleratorConfig.logMessage(logTag+"="+"jsonobject="+params.toString());
			AcceleratorConfig.logMessage(logTag+"="+"Connect()");
		}
	}	
	
	/**
	 * Each call makes a new handler bound to this connector, so the direct and the deferred posts
	 * both route replies to handleResponse.
	 */
	public AsyncHttpResponseHandler createResponseHandler(){
		return new ConnectResponseHandler(this);
	}
	/**
	 * Marks the request as a reconnect and connects again.
	 */
	public void reconnect(JsonObject params){
		try {
			// This mutates the caller's params, and any exception from connect, such as a missing
			// onekeyset, is only printed.
			params.put("isreconnect", "true");
			connect(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
