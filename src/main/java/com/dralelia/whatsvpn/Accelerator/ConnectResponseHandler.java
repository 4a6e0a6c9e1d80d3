/*
 * Receives the reply to a connect post. Both outcomes dismiss the owner's loading dialog. A
 * failure shows a fixed error dialog built from string resources, while a success decodes the body
 * as UTF-8 and passes it to the owner's handleResponse.
 */
package com.dralelia.whatsvpn.Accelerator;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.data.AccountInfo;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.view.MessageDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * handler for response of connect request
 */
class ConnectResponseHandler extends AsyncHttpResponseHandler{

	final AcceleratorConnector owner;
	
	ConnectResponseHandler(AcceleratorConnector owner){
		this.owner = owner;
	}
	/**
	 * Builds the alert from string resources with a single AccountInfo item whose nickname serves
	 * as the confirm label, the same NodeGroup shape that MessageDialog receives from
	 * handleResponse.
	 */
	public void showErrorDialog(){
		NodeGroup alert = new NodeGroup();
		alert.setName(owner.activity.getString(R.string.dialog_info_title));
		alert.setCode(owner.activity.getString(R.string.dailog_info_code));
		List<AccountInfo> items = new ArrayList<AccountInfo>();
		AccountInfo item = new AccountInfo();
		item.setNickname(owner.activity.getString(R.string.dialog_button_confirm));
		items.add(item);
		alert.setItems(items);
		new MessageDialog(owner.activity, alert).show();
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		owner.loadingDialog.dismiss();
		showErrorDialog();
		// Only the status code is logged; the error and body are discarded.
		AcceleratorConfig.logMessage(owner.logTag+"="+"statusCode="+String.valueOf(statusCode));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		owner.loadingDialog.dismiss();
		AcceleratorConfig.logMessage(owner.logTag+"="+"statusCode="+String.valueOf(statusCode));
		String jsonString = null;
		try {
			// Java always supports UTF-8, so the catch below does not run for this charset.
			jsonString = new String(responseBody, "UTF-8");
			owner.handleResponse(jsonString);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}				
	}	
}
