/*
 * Sends a form-encoded diagnostic report about a failed request to a fixed endpoint: its origin,
 * URL, parameters and HTTP code, plus the device id, model and SDK level. runDebugReport hands the
 * four strings to DebugReportTask on the shared executor, and sendDebugReport builds and posts the
 * form, with the reply going to HttpCallback.
 */
package com.dralelia.whatsvpn.Accelerator;

import android.os.Build;

import com.dralelia.whatsvpn.utils.DeviceInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class NetDebugReporter {
    private AsyncHttpClient createHttpClient() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("user-agent", AcceleratorConfig.clientName);
        // These limits are shorter than the manager's client: 15 s to connect and a 5 s socket
        // timeout.
        client.setTimeout(5000);
        client.setConnectTimeout(15000);
        return client;
    }

    public String getAndroidId(){
        return DeviceInfo.getAndroidId();
    }

    public void sendDebugReport(String from,String url,String params,String httpCode){
        RequestParams requestParams = new RequestParams();
        requestParams.put("url",url);
        requestParams.put("params",params);
        requestParams.put("from",from);
        requestParams.put("os","android");
        requestParams.put("httpcode",httpCode);
        requestParams.put("android_id",getAndroidId());
        requestParams.put("model", Build.MODEL);
        requestParams.put("sdk",DeviceInfo.getSdkVersion());
        requestParams.put("android_id",getAndroidId());

        AsyncHttpClient client = createHttpClient();
        client.post("http://reports.example/debug/netdebug.php", requestParams, new HttpCallback(this));
    }

    public void runDebugReport(String from,String url,String params,String httpCode){
        new DebugReportTask(this).executeOnExecutor(AcceleratorConfig.executor, new String[]{from,url,params,httpCode});
    }
}
