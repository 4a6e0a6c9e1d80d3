/*
 * Reports an update check's outcome for the sidebar: success opens a message dialog built from the
 * returned node group, while netError, serverDataError and netUnOpenError show info, warning and
 * error dialogs respectively. Any other result shows nothing.
 */
package com.dralelia.whatsvpn.view;

import com.dralelia.whatsvpn.account.VersionListener;
import com.dralelia.whatsvpn.account.VersionResult;
import com.dralelia.whatsvpn.account.VersionStatus;
import com.dralelia.whatsvpn.data.NodeGroup;

class UpdateCheckListener implements VersionListener {
	
	UpdateCheckListener( SidebarFragment fragment ){
	    owner = fragment;
	}
    final SidebarFragment owner;
	
	@Override
	public void onVersionResult(VersionResult result,VersionStatus status,NodeGroup nodeGroup) {
		if (result==VersionResult.success) {
			new MessageDialog(owner.activity,nodeGroup).show();
		}else if(result==VersionResult.netError){
			DialogFactory.showInfo(owner.activity);
		}else if(result==VersionResult.serverDataError){
			DialogFactory.showWarning(owner.activity);
		}else if(result==VersionResult.netUnOpenError){
			DialogFactory.showError(owner.activity);
		}
	}

}
