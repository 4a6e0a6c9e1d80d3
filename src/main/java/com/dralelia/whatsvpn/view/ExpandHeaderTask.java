package com.dralelia.whatsvpn.view;

import android.os.AsyncTask;

/**
 * Slides the header toward margin 0 in 20px steps, marks it refreshing, then calls the refresh
 * listener.
 */
class ExpandHeaderTask extends AsyncTask<Void, Integer, Void> {
    final RefreshableView view;

    ExpandHeaderTask(RefreshableView view) {
        this.view = view;
    }

    protected Void expandInBackground(Void... params) {
        int topMargin = this.view.headerParams.topMargin;
        while (true) {
            topMargin += -20;
            if (topMargin <= 0) {
                break;
            }
            publishProgress(topMargin);
            this.view.sleep(10);
        }
        // Margin 0 is published after the loop so the header always ends fully at 0, even if the
        // last step overshot.
        this.view.state = RefreshableView.STATUS_REFRESHING;
        topMargin = 0;
        publishProgress(topMargin);
        return null;
    }

    /**
     * The refresh listener runs on the UI thread, after the last step.
     */
    protected void onPostExecute(Void result) {
        if (this.view.listener != null) {
            this.view.listener.onRefresh();
        }
    }

    /**
     * The header is refreshed on every step so it shows the refreshing view once the state changes.
     */
    protected void updateOffset(Integer... topMargin) {
        this.view.updateHeader();
        this.view.headerParams.topMargin = topMargin[0];
        this.view.headerView.setLayoutParams(this.view.headerParams);
    }

    protected void onProgressUpdate(Integer... topMargin) {
        updateOffset(topMargin);
    }

    protected Void doInBackground(Void... params) {
        return expandInBackground(params);
    }
}
