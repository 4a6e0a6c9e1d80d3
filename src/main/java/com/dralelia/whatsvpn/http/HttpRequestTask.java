/*
 * Runs one POST off the main thread as an AsyncTask. The String-body constructor routes it through
 * HttpHelper.postEncrypted; the List constructor routes it through HttpHelper.postForm.
 * startRequest queues the task on a pool shared by every instance. callback.onStart runs before
 * the request, and callback.onResult receives the ConnectResult afterwards.
 */
package com.dralelia.whatsvpn.http;

import android.os.AsyncTask;

import com.dralelia.whatsvpn.Accelerator.AcceleratorConfig;
import com.dralelia.whatsvpn.data.ConnectResult;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpRequestTask extends AsyncTask {

    /**
     * Static, so all tasks of this class share one pool. A cached pool adds threads on demand, so
     * requests run in parallel rather than one at a time.
     */
    static ExecutorService executor = Executors.newCachedThreadPool();

    private RequestCallback callback;
    private String url;
    private String body;
    private List params;
    private Boolean isStringBody =  false;

    public HttpRequestTask(String url,String body,RequestCallback callback){
        this.url = url;
        this.body = body;
        this.callback = callback;
        this.isStringBody = true;
    }

    public HttpRequestTask(String url, List params, RequestCallback callback){
        this.url = url;
        this.params = params;
        this.callback = callback;
        this.isStringBody = false;
    }

    /**
     * args from startRequest are ignored; the route depends only on which constructor set
     * isStringBody.
     */
    protected ConnectResult doRequest(String... args) {

        AcceleratorConfig.logMessage("访问地址:" + this.url);
        if(isStringBody){
            return HttpHelper.postEncrypted(this.url,this.body);
        }else{
            return HttpHelper.postForm(this.url,this.params);
        }
    }

    protected void onResult(ConnectResult connectResult) {
        callback.onResult(connectResult);
    }

    protected void onProgress(Integer... values) {

    }

    /**
     * As with any AsyncTask, an instance can run once; calling this again throws
     * IllegalStateException.
     */
    public AsyncTask startRequest(String... params) {
        return executeOnExecutor(executor, params);
    }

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
