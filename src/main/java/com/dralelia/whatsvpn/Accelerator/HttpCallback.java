/*
 * Response handler for the asynchronous HTTP client that keeps its reporter but ignores both
 * outcomes: bodies, headers and errors from success or failure are all dropped.
 */
package com.dralelia.whatsvpn.Accelerator;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class HttpCallback extends AsyncHttpResponseHandler {
	
	 final NetDebugReporter owner;
	 
	 HttpCallback(NetDebugReporter owner)
	 {
		 this.owner = owner;
	 }
	 
	 @Override
	 public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		
	 }
	
	 @Override
	 public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
	            Throwable error) {
		 
	 } 
}
