/*
 * Runs one named report action after a short delay off the UI thread, then performs it on the main
 * thread. doInBackground sleeps 500 ms (plus 2 s more for "QuitApp") and passes the name through.
 * onPostExecute dispatches the name to the matching AcceleratorManager method, or kills the
 * process for "QuitApp"; names it does not know are ignored.
 */
package com.dralelia.whatsvpn.Accelerator;

import android.os.AsyncTask;

class ActionTask extends AsyncTask {
    final AcceleratorManager manager;
    ActionTask(AcceleratorManager manager){
        this.manager=manager;
    }

    protected String runAction(String... actions) {
        long sleepTime=500;
        try {
            Thread.sleep(sleepTime);
        } catch (InterruptedException e) {
        }
        // "QuitApp" waits 2.5 s in total before the process is killed in handleResult.
        if (actions[0].equals("QuitApp")) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
        }
        return actions[0];
    }

    protected void handleResult(String result){
        if (result.equals("Monitor()")) {
            try {
                manager.reportMonitor();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (result.equals("Connected()")) {
            try {
                manager.reportConnected();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (result.equals("DisConnected()")) {
            try {
                manager.reportDisconnected();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (result.equals("QuitApp")) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else if(result.equals("CheckUrl()")){
            try {
                manager.checkUrl();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // runTask always passes a String[], so this cast holds for actions queued through it.
        return runAction((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String)result);
    }
}
