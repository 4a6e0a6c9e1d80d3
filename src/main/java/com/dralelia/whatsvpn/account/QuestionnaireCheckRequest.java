/*
 * Asks the server whether a new questionnaire is waiting for a user and reports a QuestionState to
 * a listener. execute builds signed params with type check_guesbook, sends them to the URL from
 * getIndexUrlAltTwo, and starts an HttpRequestTask that calls back onResult. onResult maps network
 * failures directly. Otherwise it reads the JSON status string and sets AppConfig's connected flag
 * from whether a new questionnaire exists.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.ConnectResult;
import com.dralelia.whatsvpn.data.NetStatus;
import com.dralelia.whatsvpn.http.HttpRequestTask;
import com.dralelia.whatsvpn.http.RequestCallback;
import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.utils.ParamBuilder;
import com.dralelia.whatsvpn.utils.UrlConfig;

public class QuestionnaireCheckRequest implements RequestCallback {

	protected QuestionnaireCheckListener listener;
	protected RequestInfo log;

	protected String uid;
	protected String username;

	@Override
	public void onStart() {

	}

	@Override
	public void onResult(ConnectResult result) {
		// A null result is reported as netError.
		if (result != null) {
			if (result.getStatus() == NetStatus.NetErro) {
				if (null != listener) {
					listener.onResult(QuestionState.netError);
				}
			} else if (result.getStatus() == NetStatus.NetUnOpne) {
				if (null != listener) {
					listener.onResult(QuestionState.netUnOpenError);
				}
			} else {
				if (log != null) {
					log.result = result.getMessage();
				}
				JsonPathValue r = new JsonPathValue(result.getMessage());

				JsonPathValue status = r.query("status");

				String statusStr = status.asString();
				// Status is compared as text: "true" means a new questionnaire, "false" means
				// none, and anything else is serverDataError.
				QuestionState statusResult = QuestionState.serverDataError;
				if (statusStr.equals("true")) {
					statusResult = QuestionState.hasNewQuestion;
				} else if (statusStr.equals("false")) {
					statusResult = QuestionState.hasNoQuestion;
				}

				AppConfig config = AppConfig.getInstance();
				// Connected becomes true only for hasNewQuestion; both hasNoQuestion and
				// serverDataError set it false. Network failures never reach this line and leave
				// the flag as it was.
				config.setConnected(statusResult == QuestionState.hasNewQuestion);

				if (null != listener) {
					listener.onResult(statusResult);
				}
			}
		} else if (null != listener) {
			listener.onResult(QuestionState.netError);
		}
	}

	public void setListener(QuestionnaireCheckListener listener) {
		this.listener = listener;
	}

	public void setParams(String uid, String username) {
		this.uid = uid;
		this.username = username;
	}

	public void execute(){
		log = new RequestInfo();
		// Uses a different index URL from the other account requests.
		String url = UrlConfig.getIndexUrlAltTwo();
		String[] signKeys = {"os",
				"lang",
				"country",
				"timezone",
				"android_meid",
				"android_id",
				"android_mac"};
		ParamBuilder builder = new ParamBuilder();
		builder.put("url", url);
		builder.put("type", "check_guesbook");
		builder.put("uid", uid);
		builder.put("username", username);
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
