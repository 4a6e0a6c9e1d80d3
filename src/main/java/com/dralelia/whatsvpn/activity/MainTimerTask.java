/*
 * Counts down MainActivity's timers by reposting itself on its handler every 1000 ms:
 * refreshInterval triggers loadData, and retryCount clears exitWarned.
 */
package com.dralelia.whatsvpn.activity;

class MainTimerTask implements Runnable {
    final MainActivity activity;

    MainTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            --this.activity.refreshInterval;
            // Starting from 300, the check passes on the 301st tick, at -1, so data reloads about
            // every 301 seconds.
            if(this.activity.refreshInterval < 0) {
                this.activity.refreshInterval = 300;
                this.activity.loadData(false);
            }

            if(this.activity.exitWarned) {
                --this.activity.retryCount;
                if(this.activity.retryCount < 0) {
                    this.activity.retryCount = 2;
                    this.activity.exitWarned = false;
                }
            }

            // An exception before this line ends the cycle, since nothing else reposts the task.
            this.activity.handler.postDelayed(this, 1000L);
        } catch (Exception ignored) {
        }

    }
}
