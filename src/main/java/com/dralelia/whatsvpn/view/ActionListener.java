/*
 * Callback for a dialog's three buttons; each method receives the tapped item's action type,
 * target and data.
 */
package com.dralelia.whatsvpn.view;

import com.dralelia.whatsvpn.json.JsonPathValue;

public interface ActionListener {

	public void onFirstAction(String type, String target, JsonPathValue data);
	
	public void onSecondAction(String type, String target, JsonPathValue data);
	
	public void onThirdAction(String type, String target, JsonPathValue data);
}
