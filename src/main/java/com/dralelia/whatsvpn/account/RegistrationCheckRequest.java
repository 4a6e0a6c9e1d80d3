/*
 * Asks the server whether the current device is registered and reports a RegistrationStatus with
 * the parsed alert nodes. execute sends only the url, the type is_registed and the sign keys. No
 * user fields are sent, so this class has no setParams. onResult maps network failures directly
 * and otherwise parses the JSON reply.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.ConnectResult;
import com.dralelia.whatsvpn.data.NetStatus;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.http.HttpRequestTask;
import com.dralelia.whatsvpn.http.RequestCallback;
import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.utils.ApiResponseParser;
import com.dralelia.whatsvpn.utils.ParamBuilder;
import com.dralelia.whatsvpn.utils.UrlConfig;

public class RegistrationCheckRequest implements RequestCallback {

	protected RegistrationCheckListener listener;
	protected RequestInfo log;

	@Override
	public void onStart() {

	}

	@Override
	public void onResult(ConnectResult result) {
		// A null result is reported as netError with no alert.
		if (result != null) {
			if (result.getStatus() == NetStatus.NetErro) {
				if (null != listener) {
					listener.onResult(RegistrationStatus.netError, null);
				}
			} else if (result.getStatus() == NetStatus.NetUnOpne) {
				if (null != listener) {
					listener.onResult(RegistrationStatus.netUnOpenError, null);
				}
			} else {
				if (log != null) {
					log.result = result.getMessage();
				}
				JsonPathValue r = new JsonPathValue(result.getMessage());
				JsonPathValue alert = r.query("alert");

				// The status is read before the object check below, so it is fetched even from a
				// reply that is then rejected.
				String statusString = r.query("status").asString();

				// Alert nodes are parsed before the object check, so they are passed to the
				// listener even for serverDataError.
				NodeGroup alertNodes = ApiResponseParser.parseAlertContent(alert);

				RegistrationStatus statusResult;
				// A reply that is not a JSON object is serverDataError. Any other status value
				// counts as unregisted, not as an error.
				if (!r.isObject()) {
					statusResult = RegistrationStatus.serverDataError;
				} else  if (statusString.equals("registed")) {
					statusResult = RegistrationStatus.registed;
				} else {
					statusResult = RegistrationStatus.unregisted;
				}

				if (null != listener) {
					listener.onResult(statusResult, alertNodes);
				}
			}
		} else if (null != listener) {
			listener.onResult(RegistrationStatus.netError, null);
		}
	}

	public void setListener(RegistrationCheckListener listener) {
		this.listener = listener;
	}

	public void execute(){
		log = new RequestInfo();
		String url = UrlConfig.getIndexUrlCopy();
		String[] signKeys = {"os",
				"lang",
				"country",
				"android_meid",
				"android_id",
				"android_imsi",
				"android_mac"};
		ParamBuilder builder = new ParamBuilder();
		builder.put("url", url);
		builder.put("type", "is_registed");
		builder.setSignKeys(signKeys);

		String params = builder.build();

		if (log != null) {
			log.url = url;
			log.params = params;
		}

		HttpRequestTask task = new HttpRequestTask(url, params, this);
		task.startRequest();
	}
}
