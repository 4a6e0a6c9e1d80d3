/*
 * Carries four strings through an AsyncTask unchanged. The background step returns them as given,
 * and onPostExecute, on the UI thread, hands them to the owner's sendDebugReport.
 */
package com.dralelia.whatsvpn.Accelerator;

import android.os.AsyncTask;

class DebugReportTask extends AsyncTask<String, Void, String[]> {
	
	final NetDebugReporter owner;
	
	DebugReportTask(NetDebugReporter owner)
	{
		 this.owner = owner;
	}
	
	@Override
	protected String[] doInBackground(String... params) {

	   return passArgs(params);
	}

	protected String[] passArgs(String...params)
	{
		return params;
	}
			

	protected void applyArgs(String[] params)
	{
		// Needs at least four strings, or this throws.
		owner.sendDebugReport(params[0],params[1],params[2],params[3]);
	}
	
	
	@Override
	protected void onPostExecute(String[] params) {
		
		applyArgs(params);

		
	 }


}
