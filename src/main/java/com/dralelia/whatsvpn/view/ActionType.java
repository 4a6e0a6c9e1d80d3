/*
 * Action types a dialog button can carry, matched by constant name against each item's type
 * string.
 */
package com.dralelia.whatsvpn.view;

public enum ActionType {
	openurl("openurl"),opennewurl("opennewurl"), activity("activity"), download("download"), writenoalerttoshare(
			"writenoalerttoshare"), startonekeyset("startonekeyset"), exitapp("exitapp"), enterappstore("enterappstore");
	
	private ActionType(String desc) {

	}
}
