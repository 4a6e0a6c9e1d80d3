/*
 * Finishes a server line load for MainActivity. A successful result replaces the list adapter with
 * a new ServerAdapter over the block list; every result then restarts the refresh view, reloads
 * nodeMap from the config extras, stops the loading animation and hides its overlay. Error dialogs
 * appear only when showError was set at construction.
 */
package com.dralelia.whatsvpn.activity;

import android.view.View;

import com.dralelia.whatsvpn.adapter.ServerAdapter;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.account.LineListener;
import com.dralelia.whatsvpn.account.LineResult;
import com.dralelia.whatsvpn.view.DialogFactory;

import java.util.List;

class MainRefreshDataCallback implements LineListener {
    final MainActivity activity;
    private final boolean showError;

    MainRefreshDataCallback(MainActivity activity, boolean showError) {
        this.activity = activity;
        this.showError = showError;
    }

    @Override
    public void onLineResult(LineResult result) {
        if(result == LineResult.success) {
            List list = AppConfig.getInstance().getBlockList();
            this.activity.listAdapter = new ServerAdapter(this.activity.context, list);
            this.activity.mainListView.setAdapter(this.activity.listAdapter);
        }

        this.activity.refreshView.startRefresh();
        // nodeMap is reread even after a failure, so MainServerItemClickListener looks up groups
        // in whatever the config now holds.
        this.activity.nodeMap = AppConfig.getInstance().getExtras();
        this.activity.loadingImage.clearAnimation();
        this.activity.loadingLayout.setVisibility(View.GONE);
        if(this.showError) {
            if(result == LineResult.netError) {
                DialogFactory.showInfo(this.activity.activity);
            } else if(result == LineResult.serverDataError) {
                DialogFactory.showWarning(this.activity.activity);
            } else if(result == LineResult.netUnOpenError) {
                DialogFactory.showError(this.activity.activity);
            }
        }

    }
}
