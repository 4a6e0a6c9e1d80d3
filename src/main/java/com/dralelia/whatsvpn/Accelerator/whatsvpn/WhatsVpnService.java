/*
 * VPN service that connects and disconnects on start commands. A connect command copies the
 * account settings from the shared config into string fields, then starts a thread that builds the
 * interface and native processes. Progress codes go through sendStatus to the handler, which
 * updates the notification and starts the monitor. A disconnect command, a revoked VPN or a
 * timeout seen by the monitor each end in stopVpn, which shuts the native side down and stops the
 * service. Fields without access modifiers are shared with the handler, the monitor and the start
 * thread in this package.
 */
package com.dralelia.whatsvpn.Accelerator.whatsvpn;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;

import com.dralelia.whatsvpn.Accelerator.AcceleratorConfig;
import com.dralelia.whatsvpn.Accelerator.AcceleratorManager;
import com.dralelia.whatsvpn.activity.MainActivity;
import com.dralelia.whatsvpn.json.JsonPathValue;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class WhatsVpnService extends VpnService {
	
	/**
	 * Assigned from AcceleratorConfig.accountInfo on each connect command; the handler reads its
	 * connectstatus texts from it.
	 */
	JsonPathValue config = null;
	
	public String oneKeySet;
	public String radAcctId;
	public String localIpList;
	public String serverName;
	public String nasName;
	public String method;
	public String password;
	public String port;
	public String timeout;
	public String wifiIp;
	public String localPort;
	public String dnsPrimary;
	public String dnsSecondary;
	public String dns8;
	public String checkUrl;
	
	/**
	 * Set by the start thread to the value returned by VpnBuilder.startVpn, with 0 meaning the
	 * build failed.
	 */
	int buildResult = 0;
	
	private VpnStartThread startThread;
	
	ParcelFileDescriptor      tunInterface;
	
	AcceleratorManager vpnController;
	
	Timer monitorTimer;
	
	int notificationId = 83788;
	VpnService vpnService;
	
	/**
	 * Built during field initialisation, so it is bound to the looper of the thread creating the
	 * service, which on Android is the main thread.
	 */
	public Handler handler = new StatusHandler(this);
	
	private PowerManager.WakeLock  wakeLock;
	
	/**
	 * Seconds counted by MonitorTask, two per run.
	 */
	int elapsed = 0;
	
	/**
	 * Replaced by a new task each time a connected status arrives.
	 */
	public TimerTask monitorTask = new MonitorTask(this);
    
	
	/**
	 * Posts with what 1 and the code under result, so the handler picks it up on its own thread
	 * whichever thread calls this.
	 */
	void sendStatus(int status)
	{
		Message result = new Message();
		result.what = 1;
		Bundle data = new Bundle();
		data.clear();
		data.putInt("result", status);
		result.setData(data);
		this.handler.sendMessage(result);
	}
	private void loadConfig()
	{

		// Each value is read by key and converted with toString; these strings are what the start
		// thread passes to VpnShell.
		this.oneKeySet = config.query("onekeyset").toString();
		this.radAcctId = config.query("radacctid").toString();
		this.localIpList = config.query("localiplist").toString();
		this.serverName = config.query("name").toString();
		this.nasName =  config.query("nasname").toString();
		this.method = config.query("whatsvpn_method").toString();
		this.password = config.query("whatsvpn_passwd").toString();
		this.port = config.query("whatsvpn_port").toString();
		this.timeout = config.query("whatsvpn_timeout").toString();
		this.wifiIp = config.query("wifi_ip").toString();
		this.localPort = config.query("local_port").toString();
		this.dnsPrimary = config.query("dns1").toString();
		this.dnsSecondary = config.query("dns2").toString();
		this.dns8 = config.query("dns8").toString();
		this.checkUrl = config.query("checkurl").toString();
	}
	

	
	final PendingIntent buildContentIntent() {
		Intent intent = new Intent(getBaseContext(),
				MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// Tapping the notification opens MainActivity, reordered to the front if it is already
		// running.
		PendingIntent contentIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, intent, 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		return contentIntent;
	}
	
	@SuppressWarnings("deprecation")
	final void acquireWakeLock() {
		
		// Takes a partial wake lock only when none is held, keeping the CPU running while the
		// screen is off.
		if (this.wakeLock == null) {
			this.wakeLock = ((PowerManager)this.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,"CROSSVPNSERVICE");
			if (this.wakeLock != null) {
				this.wakeLock.acquire();
			} 
		}
	}
	
	final void releaseWakeLock() {
		if (this.wakeLock != null) {
			this.wakeLock.release();
			this.wakeLock = null;
		}
	}
	public String trimWrapper(String input)
	{
		// Drops the first four and last three characters, so "abcdPASSxyz" becomes "PASS"; input
		// shorter than seven characters throws.
		return input.substring(4,input.length()-3);
	}


		/**
		 * Can run on the main thread or on MonitorTask's timer thread. It stops the native
		 * processes first, then closes the tunnel interface and cancels the timer and wake lock.
		 * Last, it tells the controller, removes the notification and stops the service.
		 */
		public void stopVpn() {
			
			VpnShell.shutdown();


			try {
				
				if (tunInterface != null) {
					tunInterface.close();
					AcceleratorConfig.logMessage("WhatVpnService=conn is closed");
				}else{
					AcceleratorConfig.logMessage("WhatVpnService=conn is NULL");
				}
				
			} catch (IOException e1) {
				e1.printStackTrace();
				AcceleratorConfig.logMessage("WhatVpnService=conn is ERROR" + e1.toString());
			}
			
			
			// Cancelling stops further MonitorTask runs, which would otherwise keep restarting the
			// foreground notification.
			if (monitorTimer != null) {
				
				monitorTimer.cancel();
				monitorTimer = null;
			}
			
			releaseWakeLock();
			
			vpnController.runTask("DisConnected()");
			
			vpnController.sendStatusBroadcast(AcceleratorConfig.statusDisconnected,"DISCONNECTED");
			
			this.stopForeground(true);
			
			this.stopSelf();
		
	}
	

	@Override
	public void onCreate() {
		
		vpnService = this;
		
		//building notification
		vpnController = new AcceleratorManager(this);	
		vpnController.setupNotification(notificationId,AcceleratorConfig.vpnServiceClassName,buildContentIntent());

	}
	
	public void onDestroy() {
		
		
		AcceleratorConfig.logMessage("WhatVpnService=onDestroy");
		
		}
	
	public void onRevoke() {
		
		// Records that the system revoked the VPN, then runs the same teardown as a disconnect.
		AcceleratorConfig.setDisconnectType(AcceleratorConfig.disconnectRevoked);
		this.stopVpn();
		
		}
	

	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
    	// The intent is never null: the service is not sticky (see the return below).
    	int notifyType = intent.getIntExtra("notifytype", 0);

    	AcceleratorConfig.logMessage("notifytype" + String.valueOf(notifyType));
    	
    	// A command matching neither type only logs.
    	if (notifyType == AcceleratorConfig.notifyConnect) {
    		
    		
    		//初始化配置
    		
			config = AcceleratorConfig.accountInfo;	
		    loadConfig();
    		
			startThread = new VpnStartThread(this);
    		startThread.start();
    		
    	
    	}else if (notifyType == AcceleratorConfig.notifyDisconnect)
    	{
    		// Only disconnectNotification is recorded; any other value leaves the disconnect type
    		// set earlier, such as the service-failure type the handler sets.
    		int disconnectType = intent.getIntExtra("disconnecttype", 0);
			
    		if(disconnectType == AcceleratorConfig.disconnectNotification)
    		{
    			AcceleratorConfig.setDisconnectType(AcceleratorConfig.disconnectNotification);
    		}
			
    		AcceleratorConfig.logMessage("是否断开=是");
    		
    		this.stopVpn();
			
    	}

 
        
        AcceleratorConfig.logMessage("WhatVpnService=启动onStartCommand");
        
        // Not restarted after being killed: the tunnel and the connect reply it runs on end with the
        // process, and a restart would come without an intent.
        return START_NOT_STICKY;
  }
	

}
