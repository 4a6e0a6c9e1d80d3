// Stand-in for the strongSwan VPN service (libcharon): carries no traffic; gives the app the statuses, notification and reports an engine gives.
package org.strongswan.android.logic;

import android.content.Intent;

import com.dralelia.whatsvpn.Accelerator.AcceleratorConfig;

import de.blinkt.openvpn.OpenVpnService;

/**
 * Behaves as the OpenVPN stand-in: notifytype 1005 connects (statuses 1001, 1002, 1003, then the connected report with
 * the tunnel's address), notifytype 1006 disconnects (the disconnected report and status 1004). A connect first reads
 * the server's CA certificate (the connect reply's "cert") through IpsecLib; without one it ends as a stop does.
 */
public class CharonVpnService extends OpenVpnService {
    public CharonVpnService() {
        super(83790);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getIntExtra("notifytype", 0) == AcceleratorConfig.notifyConnect
                && new IpsecLib(this).GetCERT() == null) {
            stopVpn();
            return START_NOT_STICKY;
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
