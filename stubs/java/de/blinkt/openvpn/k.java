// Stand-in for the OpenVPN library's launcher (its obfuscated name kept): starts the OpenVPN service stand-in.
package de.blinkt.openvpn;

import android.app.Activity;
import android.content.Intent;

import com.dralelia.whatsvpn.Accelerator.AcceleratorConfig;

public class k {

    private final Activity activity;

    public k(Activity activity) {
        this.activity = activity;
    }

    /** Starts OpenVPN for the account info the app has stored (the VPN permission is already granted). */
    public void a() {
        Intent intent = new Intent(activity, OpenVpnService.class);
        intent.putExtra("notifytype", AcceleratorConfig.notifyConnect);
        activity.startService(intent);
    }
}
