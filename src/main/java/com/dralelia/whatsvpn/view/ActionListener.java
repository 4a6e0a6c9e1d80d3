package com.dralelia.whatsvpn.view;

import com.dralelia.whatsvpn.model.ActionData;

/**
 * Called after the dialog has handled the tapped button's action, with the same type, target and
 * data.
 */
public interface ActionListener {

	public void onFirstAction(String type, String target, ActionData data);
	
	public void onSecondAction(String type, String target, ActionData data);
	
	public void onThirdAction(String type, String target, ActionData data);
}
