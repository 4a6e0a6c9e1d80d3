/*
 * Animates a RefreshableView's header closed: the background loop computes each margin and
 * publishes it to the UI thread, and the final margin is applied there along with the finished
 * state.
 */
package com.dralelia.whatsvpn.view;

import android.os.AsyncTask;

/**
 * Slides the header up 20px per step, about every 10ms, until it reaches hiddenMargin, then marks
 * the refresh finished. From 0 with a target of -100, the steps go -20, -40, -60, -80, and then
 * it snaps to -100.
 */
class CollapseHeaderTask extends AsyncTask<Void, Integer, Integer> {
    final RefreshableView view;

    CollapseHeaderTask(RefreshableView view) {
        this.view = view;
    }

    /**
     * If reading the margin or sleeping throws, the loop stops and the last computed margin is
     * returned, or 0 if the first read failed.
     */
    protected Integer collapseInBackground(Void... params) {
        int topMargin = 0;
        try {
            topMargin = this.view.headerParams.topMargin;
            while (true) {
                topMargin += -20;
                // The clamp makes the last margin exactly hiddenMargin with no overshoot; that
                // value is not published but applied in finishCollapse.
                if (topMargin <= this.view.hiddenMargin) {
                    topMargin = this.view.hiddenMargin;
                    break;
                }
                publishProgress(topMargin);
                this.view.sleep(10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return topMargin;
    }

    protected void finishCollapse(Integer topMargin) {
        this.view.headerParams.topMargin = topMargin;
        this.view.headerView.setLayoutParams(this.view.headerParams);
        // The state changes only after the header sits at its final margin.
        this.view.state = RefreshableView.STATUS_REFRESH_FINISHED;
    }

    protected void updateOffset(Integer... topMargin) {
        this.view.headerParams.topMargin = topMargin[0];
        this.view.headerView.setLayoutParams(this.view.headerParams);
    }

    protected Integer doInBackground(Void... params) {
        return collapseInBackground(params);
    }

    protected void onPostExecute(Integer topMargin) {
        finishCollapse(topMargin);
    }

    protected void onProgressUpdate(Integer... topMargin) {
        updateOffset(topMargin);
    }
}
