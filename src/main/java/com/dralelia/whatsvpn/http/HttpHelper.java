/*
 * Sends HTTP POST requests with three body styles: a raw UTF-8 string, a string passed through
 * AesCipher.encrypt, and a URL-encoded form. Each sender first checks
 * NetworkUtils.isNetworkAvailable and returns NetUnOpne if it fails. Otherwise it builds a fresh
 * client from createClient, sets the same user-agent and gzip Accept-Encoding headers, and hands
 * the post to executeRequest. That method reads the body, inflating it through GzipUtils for gzip
 * responses. An exception while sending is reported to NetDebugReporter with code "0" and gives
 * NetErro.
 */
package com.dralelia.whatsvpn.http;

import com.dralelia.whatsvpn.Accelerator.AcceleratorConfig;
import com.dralelia.whatsvpn.Accelerator.NetDebugReporter;
import com.dralelia.whatsvpn.data.ConnectResult;
import com.dralelia.whatsvpn.data.NetStatus;
import com.dralelia.whatsvpn.utils.AesCipher;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpHelper {
	
	/**
	 * Make a raw http post
	 */
	public static ConnectResult postString(String url, String body) {
		return postPlain(url, body);
	}
	
	/**
	 * Delegates to postFormInternal, so params must be a non-null List of NameValuePair.
	 */
	public static ConnectResult postForm(String url, List params) {
		return postFormInternal(url, params);
	}
	
	/**
	 * Only a 200 response sets a message and Success. Any other code is reported to
	 * NetDebugReporter with the URL and params logged, and no status is set here. paramJson is
	 * used only for reporting and logging; the body was already set on post. Exceptions from
	 * execute propagate to the caller's catch.
	 */
	private static ConnectResult executeRequest(HttpClient httpclient, HttpPost post, String url, String paramJson) throws IOException, ClientProtocolException {
		ConnectResult connectResult = new ConnectResult();
		HttpResponse response = httpclient.execute(post);
		HttpEntity resEntity = response.getEntity();
		int code = response.getStatusLine().getStatusCode();
		if (code == 200) {
			Header gzipHeader = response.getFirstHeader("Content-Encoding");
			// equals is case-sensitive, so only the exact value "gzip" takes the inflate branch.
			// Any other encoding is read as UTF-8 text.
			if (gzipHeader != null && gzipHeader.getValue().equals("gzip")) {
				byte[] msg = EntityUtils.toByteArray(resEntity);
				connectResult.setMessage(GzipUtils.decompressGzip(msg));
			} else {
				connectResult.setMessage(EntityUtils.toString(resEntity, HTTP.UTF_8));
			}
			connectResult.setStatus(NetStatus.Success);
		} else {
			String codeStr = String.valueOf(code);
			NetDebugReporter netDebugReporter = new NetDebugReporter();
			netDebugReporter.runDebugReport("HttpRequest", url, paramJson, codeStr);
			AcceleratorConfig.logMessage("HttpRequest=URL:" + url);
			AcceleratorConfig.logMessage("HttpRequest=params:" + paramJson);
		}
		
		// Logged for every response, whether 200 or not.
		AcceleratorConfig.logMessage("HttpRequest=responseCode:" + String.valueOf(code));
		return connectResult;
	}
	
	/**
	 * Each call builds a new client with its own thread-safe connection manager. It allows 5 s to
	 * connect and 15 s of socket inactivity, uses HTTP/1.1 with UTF-8 as the content charset, and
	 * maps http to port 80 and https to port 443.
	 */
	private static HttpClient createClient() throws Exception {
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 5 * 1000);
		HttpConnectionParams.setSoTimeout(httpParams, 15 * 1000);
		
		// Default socket factory: system trust store and hostname verification
		SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
		
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(httpParams, HTTP.UTF_8);
		
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", sf, 443));
		
		ClientConnectionManager hccm = new ThreadSafeClientConnManager(httpParams, registry);
		return new DefaultHttpClient(hccm, httpParams);
	}
	
	/**
	 * Make a http post with an encrypted body
	 */
	public static ConnectResult postEncrypted(String url, String params) {
		return postEncoded(url, params);
	}
	
	/**
	 * Joins the pairs as name=value separated by "&" without URL encoding, so [a=1, b=x y] gives
	 * "a=1&b=x y". That string is only reported and logged; the body actually sent is encoded by
	 * UrlEncodedFormEntity. params is dereferenced before any check, so null throws. An element
	 * that is not a NameValuePair fails the cast outside the try.
	 */
	public static ConnectResult postFormInternal(String url, List params) {
		String data = "";
		StringBuilder sb = new StringBuilder();
		if (!params.isEmpty()) {
			boolean hasParam = false;
			for (Iterator iter = params.iterator(); iter.hasNext(); ) {
				NameValuePair pair = (NameValuePair) iter.next();

				if (hasParam) {
					sb.append("&");
				} else {
					hasParam = true;
				}
				sb.append(pair.getName() + "=" + pair.getValue());
			}
		}
		data = sb.toString();
		ConnectResult connectResult = new ConnectResult();
		if (NetworkUtils.isNetworkAvailable()) {
			// When url is null, nothing is sent or reported, and the result comes back with no
			// status set here.
			if (url != null && url != null) {
				try {

					HttpClient httpclient = createClient();
					HttpPost post = new HttpPost(url);
					post.setHeader("user-agent", "WHATSVPN ANDROID CLIENT");
					post.addHeader("Accept-Encoding", "gzip");
					post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

					connectResult = executeRequest(httpclient, post, url, data);
				} catch (Exception e) {
					AcceleratorConfig.logMessage("HttpRequest=getUnencryptHttpPostRequest()");
					NetDebugReporter netDebugReporter = new NetDebugReporter();
					netDebugReporter.runDebugReport("HttpRequest", url, data, "0");
					connectResult.setStatus(NetStatus.NetErro);
				}
			}
		} else {
			connectResult.setStatus(NetStatus.NetUnOpne);
		}
		return connectResult;
	}
	
	/**
	 * Sends paramJson as the raw UTF-8 body. Unlike postFormInternal, a null url is reported to
	 * NetDebugReporter and yields NetErro.
	 */
	public static ConnectResult postPlain(String url, String paramJson) {
		ConnectResult connectResult = new ConnectResult();
		if (NetworkUtils.isNetworkAvailable()) {
			if (url != null) {
				try {
					HttpClient httpclient = createClient();
					HttpPost post = new HttpPost(url);
					post.setHeader("user-agent", "WHATSVPN ANDROID CLIENT");
					post.addHeader("Accept-Encoding", "gzip");
					post.setEntity(new StringEntity(paramJson, HTTP.UTF_8));
					connectResult = executeRequest(httpclient, post, url, paramJson);
				} catch (Exception e) {
					NetDebugReporter netDebugReporter = new NetDebugReporter();
					netDebugReporter.runDebugReport("HttpRequest", url, paramJson, "0");
					connectResult.setStatus(NetStatus.NetErro);
				}
			} else {
				NetDebugReporter netDebugReporter = new NetDebugReporter();
				netDebugReporter.runDebugReport("HttpRequest", url, paramJson, "0");
				connectResult.setStatus(NetStatus.NetErro);
			}
		} else {
			connectResult.setStatus(NetStatus.NetUnOpne);
		}
		return connectResult;
	}
	
	/**
	 * Follows the same flow as postPlain, but the body is AesCipher.encrypt(paramJson). An
	 * exception from encrypt lands in the catch and gives NetErro. The unencrypted paramJson is
	 * what gets reported.
	 */
	private static ConnectResult postEncoded(String url, String paramJson) {
		ConnectResult connectResult = new ConnectResult();
		if (NetworkUtils.isNetworkAvailable()) {
			if (url != null) {
				try {
					HttpClient httpclient = createClient();
					HttpPost post = new HttpPost(url);
					post.setHeader("user-agent", "WHATSVPN ANDROID CLIENT");
					post.addHeader("Accept-Encoding", "gzip");

					// No charset argument is given, so StringEntity applies the library's default
					// charset to the encrypted text.
					post.setEntity(new StringEntity(AesCipher.encrypt(paramJson)));

					connectResult = executeRequest(httpclient, post, url, paramJson);
				} catch (Exception e) {
					e.printStackTrace();
					NetDebugReporter netDebugReporter = new NetDebugReporter();
					netDebugReporter.runDebugReport("HttpRequest", url, paramJson, "0");
					connectResult.setStatus(NetStatus.NetErro);
				}
			} else {
				NetDebugReporter netDebugReporter = new NetDebugReporter();
				netDebugReporter.runDebugReport("HttpRequest", url, paramJson, "0");
				connectResult.setStatus(NetStatus.NetErro);
			}
		} else {
			connectResult.setStatus(NetStatus.NetUnOpne);
		}
		
		return connectResult;
	}
}
