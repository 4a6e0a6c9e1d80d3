/*
 * Queries a statistics endpoint for a base address, trying candidate URLs one after another until
 * one gives a usable JSON reply. start keeps up to count URLs from a shuffled copy of serverUrls.
 * requestNext then sends to the URL at urlIndex and advances the index, and onResult either
 * reports success or moves on to the next URL. A reply with status "success" also has its encoded
 * "addvalue" decoded and stored, with its date, in AppConfig and through AppSettings. Once every
 * kept candidate has been sent, requestNext files a debug report and reports loseLink to the
 * ServerListCallback.
 */
package com.dralelia.whatsvpn.account;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.dralelia.whatsvpn.Accelerator.AcceleratorConfig;
import com.dralelia.whatsvpn.Accelerator.NetDebugReporter;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.ConnectResult;
import com.dralelia.whatsvpn.data.NetStatus;
import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.http.Base64Utils;
import com.dralelia.whatsvpn.http.HttpRequestTask;
import com.dralelia.whatsvpn.http.RequestCallback;
import com.dralelia.whatsvpn.utils.AppSettings;
import com.dralelia.whatsvpn.utils.ListUtils;
import com.dralelia.whatsvpn.utils.ParamBuilder;

public class ServerListRequest implements RequestCallback {
	
	protected static String httpScheme = "http://";
	protected static String androidDomain = ".android.";
	protected static String topLevelSuffix = ".example";
	protected static String statisticsPath = "/statistics";
	protected static String firstHost = "alphastats";
	protected static String secondHost = "betastats";
	protected static String thirdHost = "gammastats";
	protected static String fourthHost = "deltastats";
	
	/**
	 * Static initializers run in textual order, so the string pieces above must be declared before
	 * this array. Each entry joins the scheme, a numeric prefix, the Android segment, one host,
	 * the suffix, and the statistics path twice ending in ".php".
	 */
	protected static final String[] serverUrls = new String[] {
		httpScheme + "10" + androidDomain + firstHost + topLevelSuffix + statisticsPath + statisticsPath + ".php",
		httpScheme + "20" + androidDomain + secondHost + topLevelSuffix + statisticsPath + statisticsPath + ".php",
		httpScheme + "30" + androidDomain + thirdHost + topLevelSuffix + statisticsPath + statisticsPath + ".php",
		httpScheme + "40" + androidDomain + fourthHost + topLevelSuffix + statisticsPath + statisticsPath + ".php",
	};
	
	protected int urlIndex;
	protected ServerListCallback callback;
	protected RequestInfo requestInfo;
	/**
	 * Raw list of candidate URLs; after initServerList it holds the shuffled, trimmed subset that
	 * urlIndex walks through.
	 */
	protected List serverList = new ArrayList();
  protected int serverCount;

	/**
	 * A count of zero or less sends nothing and never calls the callback. Example: start(2)
	 * shuffles the four URLs and keeps two, and after two failed replies urlIndex is 2,
	 * isExhausted is true and loseLink is reported.
	 */
	public void start(int count) {
    this.serverCount = count;
    this.urlIndex = 0;
    if (0 < count) {
      initServerList();
      requestNext();
    }
  }
	
	@Override
	public void onStart() {
	}

	@Override
	public void onResult(ConnectResult response) {
		if (null != response && NetStatus.NetErro != response.getStatus()) {
			// NetUnOpne stops the retry chain at once instead of trying the next URL; the failure
			// is logged and reported only when a callback is set.
			if(response.getStatus() == NetStatus.NetUnOpne) {
				if (null != callback) {
					logFailure();
					reportFailure(ServerListResult.netUnOpenError);
				}

				return ;
			}
			
			if (null != requestInfo) {
				requestInfo.result = response.getMessage();
			}
			
			JsonPathValue json = new JsonPathValue(response.getMessage());
			
			JsonPathValue status = json.query("status");
			
			// "no" is still a valid reply; only "success" carries an address to save
			boolean parsed = false;
			boolean success = false;
			// A reply that is not a JSON object counts as unparsed and leads to the next URL,
			// whatever its status field holds.
			if (json.isObject()) {
				parsed = status.asString().equals("success") || status.asString().equals("no");
				success = status.asString().equals("success");
			}
			
			if (parsed) {
				// onParsed is an empty hook for subclasses; it runs for both "success" and "no"
				// before the address is saved.
				onParsed(json);
				if (success) {
					saveServerAddress(json);
				}
				notifySuccess();
			} else {
				logFailure();
				requestNext();
			}
		} else {
			logFailure();
			requestNext();
			if (urlIndex > serverList.size()) {
				reportFailure(ServerListResult.netError);
			}
		}
	}
	
	/**
	 * The address arrives Base64-encoded and URL-encoded and is decoded in that order, Base64
	 * first, before it is stored with its date.
	 */
	protected void saveServerAddress(JsonPathValue json) {
		if (null != json) {
			String addvalue = json.query("addvalue").asString();
			addvalue = Base64Utils.decode(addvalue);
			addvalue = URLDecoder.decode(addvalue);
			AcceleratorConfig.logMessage("ServerAddrRequest=statistics地址"+addvalue);
			
			String addvaluedate = json.query("addvaluedate").asString();
			AppConfig.getInstance().setUpdateBaseUrl(addvalue);
			AppConfig.getInstance().setUpdateBaseUrlDate(addvaluedate);
			AppSettings.saveAddValue(addvalue);
			AppSettings.saveAddValueDate(addvaluedate);
		}
	}

	public void setCallback(ServerListCallback callback) {
		this.callback = callback;
	}
	
	protected void onParsed(JsonPathValue json) {
		
	}
	
	/**
	 * Each attempt gets a new RequestInfo, so log lines describe only the request to the current
	 * URL.
	 */
	protected void requestNext() {
		requestInfo = new RequestInfo();
		
		if (!isExhausted()) {
			String url = currentUrl();
			requestServerList(url);
			// The index moves past the URL just sent, so a failed reply makes the next requestNext
			// use the following URL.
			advance();
		} else {
			new NetDebugReporter().runDebugReport("GetStatisticsFailure", "", "", "0");
			reportFailure(ServerListResult.loseLink);
		}
	}
	
	protected void requestServerList(String url) {
		if (null != requestInfo) {
			requestInfo.url = url;
		}
		
		if (null != url && !url.isEmpty()) {
			String[] fields = new String[] {
				"os", "lang", "country", "timezone", "uid", "username",
				"dev_key", "addvalue", "addvaluedate"
			};
			
			ParamBuilder builder = new ParamBuilder();
			builder.setKeys(fields);
			
			// Parameters go to HttpRequestTask as the list from ParamBuilder.toList rather than an
			// encoded string; requestInfo keeps its toString form for logging.
			List params = builder.toList();
			
			if (null != requestInfo) {
				requestInfo.params = params.toString();
			}
			
			HttpRequestTask task = new HttpRequestTask(url, params, this);
			task.startRequest();
			
		} else {
			requestNext();
		}
	}
	
	protected void notifySuccess() {
		if (null != callback) {
			callback.onResult(ServerListResult.success);
		}
		if (null != requestInfo) {
			AcceleratorConfig.logMessage("getServerList=request success:" + requestInfo.toString());
		}
	}
	
	protected void reportFailure(ServerListResult result) {
		if (null != callback) {
			callback.onResult(result);
		}
		if (null != requestInfo) {
			AcceleratorConfig.logMessage("getServerList=request all failed");
		}
	}
	
	protected void logFailure() {
		if (null != requestInfo) {
			AcceleratorConfig.logMessage("getServerList=request failed:" + requestInfo.toString());
		}
	}
	
	/**
	 * The list is built only while it is empty, so later start calls reuse the existing subset and
	 * only reset urlIndex. size is clamped between zero and the four URLs; for example,
	 * serverCount 10 keeps all four.
	 */
	protected void initServerList() {
		if (serverList.isEmpty()) {
			serverList = ListUtils.toList(serverUrls);
			Collections.shuffle(serverList);
      int size = Math.max(Math.min(serverCount, serverList.size()), 0);
      serverList = serverList.subList(0, size);
		}
	}
	
	/**
	 * Returns null once urlIndex reaches the end of the list.
	 */
	protected String currentUrl() {
		return serverList != null && urlIndex < serverList.size() ? (String)serverList.get(urlIndex) : null;
	}
	
	protected void advance() {
		urlIndex++;
	}
	
	/**
	 * True once every kept URL has been sent; a null list counts as not exhausted.
	 */
	protected boolean isExhausted() {
		return serverList != null && urlIndex >= serverList.size();
	}

  /**
   * Tries at most two of the four statistics URLs.
   */
  public void startDefault()
  {
    this.start(2);
  }
}
