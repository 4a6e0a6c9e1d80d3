/*
 * Receives only the code of a payment record query; the records go to AppConfig.
 */
package com.dralelia.whatsvpn.account;

public interface PayRecordCallback {
	public void onResult(PayRecordResult result);
}
