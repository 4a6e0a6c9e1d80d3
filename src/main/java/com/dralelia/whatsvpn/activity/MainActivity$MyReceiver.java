package com.dralelia.whatsvpn.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralelia.whatsvpn.Accelerator.AcceleratorConfig;
import com.dralelia.whatsvpn.Accelerator.AcceleratorConnector;

public class MainActivity$MyReceiver extends BroadcastReceiver
{

    final MainActivity mainActivity;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle bundle = intent.getExtras();
        int i = bundle.getInt("STATUS");
        if (i == AcceleratorConfig.statusConnected)
        {
            mainActivity.setVipVisible(true);
            mainActivity.setTetherVisible(true);
        } else
        if (i == AcceleratorConfig.statusDisconnected)
        {
            mainActivity.setVipVisible(false);
            mainActivity.setTetherVisible(false);
        } else
        if (i == AcceleratorConfig.statusReconnect)
        {
            try
            {
                AcceleratorConfig.setListener(new AcceleratorConnector(mainActivity));
                AcceleratorConfig.listener.reconnect(AcceleratorConfig.requestParams);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        AcceleratorConfig.logMessage((new StringBuilder()).append("devuser-mainactivity=STR=").append(bundle.getString("STR")).toString());
    }

    public MainActivity$MyReceiver(MainActivity mainactivity)
    {
        super();
        mainActivity = mainactivity;
    }
}
