/*
 * Runs HttpHelper.postString off the main thread for a fixed url and body, so the body is sent
 * unencrypted. Its flow matches HttpRequestTask: callback.onStart runs first, and
 * callback.onResult gets the ConnectResult after the background request.
 */
package com.dralelia.whatsvpn.http;

import android.os.AsyncTask;

import com.dralelia.whatsvpn.data.ConnectResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StringRequestTask extends AsyncTask {

    /**
     * This pool is separate from HttpRequestTask's, and both grow threads on demand.
     */
    static ExecutorService executor = Executors.newCachedThreadPool();

    private RequestCallback callback;
    private String url;
    private String body;

    public StringRequestTask(String url,String body,RequestCallback callback){
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    protected ConnectResult doRequest(String... args) {
        return HttpHelper.postString(this.url,this.body);
    }

    protected void onResult(ConnectResult connectResult) {
        callback.onResult(connectResult);
    }

    protected void onProgress(Integer... values) {

    }

    public AsyncTask startRequest(String... params) {
        return executeOnExecutor(executor, params);
    }

    /**
     * The varargs array built by startRequest is a String[] at runtime, so the cast holds;
     * doRequest then ignores it.
     */
    protected Object doInBackground(Object... objects) {
        return doRequest((String[]) objects);
    }

    protected void onPostExecute(Object o) {
        onResult((ConnectResult) o);
    }

    protected void onPreExecute() {
        callback.onStart();
    }

    protected void onProgressUpdate(Object... values){
        onProgress((Integer[]) values);
    }
}
