package com.dralelia.whatsvpn.request;

/**
 * Checked error of the JSON object: a missing key, or a value that cannot be read or stored.
 */
public class RequestParamException extends Exception {
	public RequestParamException(String message) {
		super(message);
	}

	/**
	 * Keeps the org.json exception as its cause.
	 */
	public RequestParamException(Throwable cause) {
		super(cause);
	}
}
