/*
 * Turns "STATUS" broadcasts into changes on MainActivity. Connected shows the VIP and tether
 * buttons, and disconnected hides them. Reconnect installs a fresh AcceleratorConnector and
 * reconnects with the stored request params. Any other status changes nothing but is still logged
 * with the "STR" extra.
 */
package com.dralelia.whatsvpn.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralelia.whatsvpn.Accelerator.AcceleratorConfig;
import com.dralelia.whatsvpn.Accelerator.AcceleratorConnector;

public class VpnStatusReceiver extends BroadcastReceiver
{

    /**
     * Held for the receiver's lifetime; MainActivity registers it in onCreate and unregisters it
     * in onDestroy.
     */
    final MainActivity mainActivity;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle bundle = intent.getExtras();
        int status = bundle.getInt("STATUS");
        if (status == AcceleratorConfig.statusConnected)
        {
            mainActivity.setVipVisible(true);
            mainActivity.setTetherVisible(true);
        } else
        if (status == AcceleratorConfig.statusDisconnected)
        {
            mainActivity.setVipVisible(false);
            mainActivity.setTetherVisible(false);
        } else
        if (status == AcceleratorConfig.statusReconnect)
        {
            try
            {
                // Reconnect failures are printed and swallowed, so the broadcast is still logged
                // below.
                AcceleratorConfig.setListener(new AcceleratorConnector(mainActivity));
                AcceleratorConfig.listener.reconnect(AcceleratorConfig.requestParams);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        AcceleratorConfig.logMessage("devuser-mainactivity=STR=" + bundle.getString("STR"));
    }

    public VpnStatusReceiver(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }
}
