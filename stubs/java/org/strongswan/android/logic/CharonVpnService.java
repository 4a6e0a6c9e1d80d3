// Stand-in for the strongSwan VPN service (libcharon): carries no traffic; gives the app the statuses, notification and reports an engine gives.
package org.strongswan.android.logic;

import de.blinkt.openvpn.OpenVpnService;

/**
 * Behaves as the OpenVPN stand-in: notifytype 1005 connects (statuses 1001, 1002, 1003, then the connected report with
 * the tunnel's address), notifytype 1006 disconnects (the disconnected report and status 1004).
 */
public class CharonVpnService extends OpenVpnService {
    public CharonVpnService() {
        super(83790);
    }
}
