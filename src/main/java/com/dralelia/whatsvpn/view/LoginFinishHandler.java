/*
 * Receives the result of the email login request sent after a third-party login. It hides the
 * panel's loading dialog first. On success it sets LoginActivity.pendingLogin and finishes the
 * activity. A network error or a server data error shows a dialog and stops there. Any other
 * result then shows a MessageDialog for a node group whose name and code are not empty.
 */
package com.dralelia.whatsvpn.view;

import com.dralelia.whatsvpn.account.EmailLoginCallback;
import com.dralelia.whatsvpn.account.EmailLoginResult;
import com.dralelia.whatsvpn.activity.register.LoginActivity;
import com.dralelia.whatsvpn.data.NodeGroup;

class LoginFinishHandler implements EmailLoginCallback
{

	final LoginResultCallback parent;

	LoginFinishHandler(LoginResultCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void onResult(EmailLoginResult result, NodeGroup nodeGroup)
	{
		parent.panel.hideLoading();
		if (result == EmailLoginResult.success)
		{
			LoginActivity.pendingLogin = true;
			parent.panel.activity.finish();
		} else if (result == EmailLoginResult.netError)
		{
			// Returns right away, so no node-group dialog follows a network error.
			DialogFactory.showInfo(parent.panel.activity);
			return;
		} else if (result == EmailLoginResult.serverDataError)
		{
			DialogFactory.showWarning(parent.panel.activity);
			return;
		} else if (result == EmailLoginResult.netUnOpenError)
		{
			// This case does not return, so a node-group dialog can still follow the error dialog.
			DialogFactory.showError(parent.panel.activity);
		}
		// Success and netUnOpenError both reach this check.
		if (nodeGroup != null && !"".equals(nodeGroup.getName()) && !"".equals(nodeGroup.getCode()))
		{
			MessageDialog dialog = new MessageDialog(parent.panel.activity, nodeGroup);
			dialog.show();
			dialog.setFinishAfterAction();
		}
	}
}
