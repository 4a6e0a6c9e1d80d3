/*
 * Submits payment orders and follows them up, reporting a PayResult to the listener. The order
 * path is setOrderParams then submitOrder, which posts the fields built by buildPayParams to the
 * pay URL. The query path is setQueryParams then queryOrder, which sends a StringRequestTask
 * instead. Both paths finish in onResult, which maps the JSON "status" to a PayResult and parses
 * the alert. The wallet id is static, so every instance shares it, and so do direct calls to
 * buildPayParams.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.ConnectResult;
import com.dralelia.whatsvpn.data.NetStatus;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.http.HttpRequestTask;
import com.dralelia.whatsvpn.http.RequestCallback;
import com.dralelia.whatsvpn.http.StringRequestTask;
import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.utils.ApiResponseParser;
import com.dralelia.whatsvpn.utils.ParamBuilder;
import com.dralelia.whatsvpn.utils.UrlConfig;

public class PayRequest implements RequestCallback {
	protected String queryUid;
	protected String queryUsername;

	protected String orderUid;
	protected String orderUsername;
	protected String pkgName;
	protected String currency;
	protected String price;
	protected String payType;
	protected String orderId;
	/**
	 * Set by setOrderParams on any instance and kept until it is set again. While it is null, no
	 * walletid parameter is sent.
	 */
	protected static String walletId = null;

	protected PayCallback listener;
	protected RequestInfo requestInfo;

	/**
	 * Static so payment parameters can be built without an instance. It returns the string from
	 * ParamBuilder.build, with the pay URL included as the "url" entry.
	 */
	public static String buildPayParams(String uid, String username, String pkgName, String currency, String price, String payType, String orderId) {
		String sendUrl = getPayUrl();
		String[] strs = new String[]{"os", "lang", "country", "timezone", "android_meid",
				"android_id", "android_mac", "android_versionname", "code"};

		ParamBuilder builder = new ParamBuilder();
		builder.put("url", sendUrl);
		builder.put("uid", uid);
		builder.put("username", username);
		builder.put("pkgname", pkgName);
		builder.put("currency", currency);
		builder.put("price", price);
		builder.put("paytype", payType);
		builder.put("orderid", orderId);

		if (walletId != null) {
			builder.put("walletid", walletId);
		}
		
		builder.addCommonParams(strs);

		return builder.build();
	}
	public static String getPayUrl() {
		return UrlConfig.getPayUrl();
	}

	@Override
	public void onStart() {}
	/**
	 * Only "success", "false" and "pkgerror" map to specific codes; any other status becomes
	 * serverDataError.
	 */
	@Override
	public void onResult(ConnectResult result) {
		if (result == null || result.getStatus() == NetStatus.NetErro) {
			if (listener != null)
				listener.onResult(PayResult.netError, null);
		}
		else if (result.getStatus() == NetStatus.NetUnOpne) {
			if (listener != null)
				listener.onResult(PayResult.netUnOpenError, null);
		}
		else {
			if (requestInfo != null) {
				requestInfo.result = result.getMessage();
			}

			JsonPathValue jpv = new JsonPathValue(result.getMessage());
			JsonPathValue status = jpv.query("status");
			JsonPathValue alert = jpv.query("alert");
			PayResult code;

			String val = status.asString();
            if (val.equals("success"))
                code = PayResult.paySuccess;
            else if (val.equals("false"))
                code = PayResult.payFalse;
            else if (val.equals("pkgerror"))
                code = PayResult.pkgerror;
            else
                code = PayResult.serverDataError;
            
			NodeGroup nodeGroup = ApiResponseParser.parseAlertContent(alert);
			if (listener != null)
				listener.onResult(code, nodeGroup);
		}
	}

	public void setListener(PayCallback listener) {
		this.listener = listener;
	}

	public void setQueryParams(String queryUid, String queryUsername) {
		this.queryUid = queryUid;
		this.queryUsername = queryUsername;
	}
	/**
	 * Passing null as walletId clears the shared wallet id for all later payment builds.
	 */
	public void setOrderParams(String orderUid, String orderUsername, String pkgName, String currency, String price, String payType, String orderId, String walletId) {
		this.orderUid = orderUid;
		this.orderUsername = orderUsername;
		this.pkgName = pkgName;
		this.currency = currency;
		this.price = price;
		this.payType = payType;
		this.orderId = orderId;
		PayRequest.walletId = walletId;
	}
	public void submitOrder() {
		requestInfo = new RequestInfo();
		
		String sendUrl = getPayUrl();

		String params = buildPayParams(orderUid, orderUsername, pkgName, currency, price, payType, orderId);

		if (requestInfo != null) {
			requestInfo.url = sendUrl;
			requestInfo.params = params;
		}
		
		HttpRequestTask task = new HttpRequestTask(sendUrl, params, this);
		task.startRequest();
	}

	/**
	 * queryUid fills the url slot of RequestInfo and queryUsername its params slot. Both go to
	 * StringRequestTask in the same positions where HttpRequestTask receives the URL and
	 * parameters.
	 */
	public void queryOrder() {
		requestInfo = new RequestInfo();

		if (requestInfo != null) {
			requestInfo.url = queryUid;
			requestInfo.params = queryUsername;
		}
		
		StringRequestTask task = new StringRequestTask(queryUid, queryUsername, this);
		task.startRequest();
	}
}
