// Stand-in for the OpenVPN library's VPN service: carries no traffic; gives the app the statuses, notification and reports an engine gives.
package de.blinkt.openvpn;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;

import com.dralelia.whatsvpn.Accelerator.AcceleratorConfig;
import com.dralelia.whatsvpn.Accelerator.AcceleratorManager;
import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.activity.MainActivity;

/**
 * notifytype 1005 connects: statuses 1001, 1002, 1003 a second apart, then the connected report.
 * notifytype 1006 (with disconnecttype) disconnects: the disconnected report and status 1004.
 */
public class OpenVpnService extends VpnService {

    private static OpenVpnService running;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int notificationId;
    private AcceleratorManager manager;

    public OpenVpnService() {
        this(83789);
    }

    /** For the other engine stand-ins, which behave alike under their own notification. */
    protected OpenVpnService(int notificationId) {
        this.notificationId = notificationId;
    }

    /** Stops the running service, as the library's stop call does. */
    static void stopRunning() {
        if (running != null) {
            running.stopVpn();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = this;
        manager = new AcceleratorManager(this);
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        manager.setupNotification(notificationId, getClass().getName(),
                PendingIntent.getActivity(getApplicationContext(), 0, intent, 0));
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (running == this) {
            running = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        int notifyType = intent.getIntExtra("notifytype", 0);
        if (notifyType == AcceleratorConfig.notifyConnect) {
            handler.removeCallbacksAndMessages(null);
            sendStatus(AcceleratorConfig.statusConnect, "CONNECT_STATUS");
            // Statuses come on fixed delays here, with connected 2000 ms after the start, whereas
            // the OpenVPN library reports them as the real connection progresses.
            postStatus(AcceleratorConfig.statusConnecting, "CONNECTING_STATUS", 1000);
            postStatus(AcceleratorConfig.statusConnected, "CONNECTED_STATUS", 2000);
        } else if (notifyType == AcceleratorConfig.notifyDisconnect) {
            if (intent.getIntExtra("disconnecttype", 0) == AcceleratorConfig.disconnectNotification) {
                AcceleratorConfig.setDisconnectType(AcceleratorConfig.disconnectNotification);
            }
            stopVpn();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onRevoke() {
        AcceleratorConfig.setDisconnectType(AcceleratorConfig.disconnectRevoked);
        stopVpn();
    }

    private void postStatus(final int status, final String key, long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendStatus(status, key);
            }
        }, delayMillis);
    }

    /** The status text comes from the account info's "connectstatus" object. */
    private void sendStatus(int status, String key) {
        String text = AcceleratorConfig.accountInfo.queryByPath("connectstatus").queryByPath(key).toString();
        boolean connected = status == AcceleratorConfig.statusConnected;
        manager.sendStatusBroadcast(status, text);
        startForeground(notificationId, manager.buildNotification(
                manager.getResourceString(R.string.notification_vpn_status), text, text, false, connected));
        if (connected) {
            // The ipsec reports carry the tunnel's own address (the app sends it only for ipsec).
            manager.setFramedIpAddress(AcceleratorConfig.ipPrefix + "1");
            manager.resetTimeout();
            manager.getTrafficSpeed();
            manager.runTask("Connected()");
        }
    }

    protected void stopVpn() {
        handler.removeCallbacksAndMessages(null);
        manager.runTask("DisConnected()");
        manager.sendStatusBroadcast(AcceleratorConfig.statusDisconnected, "DISCONNECTED");
        stopForeground(true);
        stopSelf();
    }
}
