/*
 * Delays a deferred connect. onPreExecute shows the owner's loading dialog and a toast,
 * doInBackground sleeps five seconds off the main thread, and onPostExecute posts the owner's
 * saved requestParams with a fresh response handler. AcceleratorConnector stores those parameters
 * just before executing the task, so they are set when the post runs.
 */
package com.dralelia.whatsvpn.Accelerator;

import android.os.AsyncTask;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Task class for waiting 5 seconds and try to connect web
 */
class WaitConnectTask extends AsyncTask {
	final AcceleratorConnector owner;
	
	WaitConnectTask(AcceleratorConnector owner){
		this.owner = owner;
	}
	
	protected String waitFiveSeconds(String... urls) {
		// An interrupt cuts the wait short but still returns null, so the post still goes out.
		try {
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * result is always null and unused here; exceptions from building or sending the request are
	 * only printed.
	 */
	protected void connectAfterWait(String result) {
		@SuppressWarnings("deprecation")
		AsyncHttpClient client = owner.manager.createHttpClient();// 创建异步请求客户端
		try {
			client.post(
					owner.activity,
					AcceleratorConfig.serverUrl,
					owner.manager.toEntity(owner.requestParams),
					AcceleratorConfig.contentType,
					owner.createResponseHandler());
			AcceleratorConfig.logMessage(owner.logTag+"="+"Connect()-GetWait5Task");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return waitFiveSeconds((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		connectAfterWait((String) result);
	}

	@Override
	protected void onPreExecute() {
		owner.loadingDialog.show();
		Toast.makeText(owner.activity, "waiting for 5 Seconds", Toast.LENGTH_SHORT).show();
	}
}
