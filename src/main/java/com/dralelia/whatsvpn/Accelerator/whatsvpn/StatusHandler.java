/*
 * Turns status codes posted by the service into user feedback on the looper the handler was built
 * on. Each known code shows a toast, broadcasts its text and updates the foreground notification,
 * with texts taken from the connectstatus section of the service's config. The connected code also
 * resets the controller's timeout, starts the two-second monitor timer and takes a fresh wake
 * lock. The service-failure code asks the service to disconnect itself through a new start
 * command.
 */
package com.dralelia.whatsvpn.Accelerator.whatsvpn;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dralelia.whatsvpn.Accelerator.AcceleratorConfig;
import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.json.JsonPathValue;

import java.util.Timer;

class StatusHandler extends Handler {
	
	final WhatsVpnService service;
	
	StatusHandler(WhatsVpnService service)
	{
		 this.service = service;
	}
	
	public void handleMessage(Message msg) {
    	
		// Only messages with what 1, as built by the service's sendStatus, are handled; the code
		// travels under the bundle key result.
		if (msg.what == 1) {
    		int result = msg.getData().getInt("result");
    		
    		JsonPathValue connectStatus = service.config.queryByPath("connectstatus");
    		String title =service.vpnController.getResourceString(R.string.notification_vpn_status);
    		//返回UI
        	switch(result)
        	{
        	// Codes are matched by literal value; any other code, including a missing result key
        	// that getInt reads as 0, is ignored.
        	case 1001:
                Toast.makeText(service, connectStatus.queryByPath("CONNECT_STATUS").toString(),Toast.LENGTH_SHORT).show(); 
                service.vpnController.sendStatusBroadcast(result,connectStatus.queryByPath("CONNECT_STATUS").toString());
                service.startForeground(service.notificationId,service.vpnController.buildNotification(title,connectStatus.queryByPath("CONNECT_STATUS").toString(),connectStatus.queryByPath("CONNECT_STATUS").toString(),false,false));  
        		break;
        	case 1002:
                Toast.makeText(service, connectStatus.queryByPath("CONNECTING_STATUS").toString(),Toast.LENGTH_SHORT).show(); 
                service.vpnController.sendStatusBroadcast(result,connectStatus.queryByPath("CONNECTING_STATUS").toString());
                service.startForeground(service.notificationId,service.vpnController.buildNotification(title,connectStatus.queryByPath("CONNECTING_STATUS").toString(),connectStatus.queryByPath("CONNECTING_STATUS").toString(),false,false));  
        		break;
        	case 1003:
                Toast.makeText(service, connectStatus.queryByPath("CONNECTED_STATUS").toString(),Toast.LENGTH_SHORT).show(); 
                service.vpnController.sendStatusBroadcast(result,connectStatus.queryByPath("CONNECTED_STATUS").toString());
                service.startForeground(service.notificationId,service.vpnController.buildNotification(title,connectStatus.queryByPath("CONNECTED_STATUS").toString(),connectStatus.queryByPath("CONNECTED_STATUS").toString(),false,true));  
                service.vpnController.resetTimeout();
                service.vpnController.getTrafficSpeed();
                // A failed connection report is only printed, so the timer and wake lock below are
                // still set up.
                try {
					service.vpnController.reportConnected();
				} catch (Exception e) {
					e.printStackTrace();
				}
                
                // Cancelling the previous timer keeps a repeated connected status from running two
                // monitors at once.
                if (service.monitorTimer != null )service.monitorTimer.cancel();
                service.monitorTimer = new Timer(true);
                // A TimerTask can only be scheduled once, so each connect gets a new one.
                service.monitorTask = new MonitorTask(service);
                // First run after 2 s, then every 2 s on the timer's daemon thread, matching the
                // two seconds MonitorTask adds per run.
                service.monitorTimer.schedule(service.monitorTask,2000, 2000);
                // acquireWakeLock does nothing while a lock is held, so the old one is released
                // first to make it take a new one.
                service.releaseWakeLock();
                service.acquireWakeLock();
        		break; 
        	case 10007:
                Toast.makeText(service, connectStatus.queryByPath("SERVICEBAD_STATUS").toString(),Toast.LENGTH_LONG).show(); 
                service.vpnController.sendStatusBroadcast(result,connectStatus.queryByPath("SERVICEBAD_STATUS").toString());    
                
                //尝试断开连接，同时清除notification
                Intent intent = new Intent(service,WhatsVpnService.class);
                intent.putExtra("notifytype", AcceleratorConfig.notifyDisconnect);
                // The disconnect type is recorded here because the intent below carries only
                // notifytype and no disconnecttype extra.
                AcceleratorConfig.setDisconnectType(AcceleratorConfig.statusServiceFailed);
                // The service treats this as a disconnect start command and runs stopVpn, which
                // also removes the notification.
                service.startService(intent);
                
        		break;
        		default:
        			break;
        	
        	}
        	
    	}
    	
    }
	
	
}
