/*
 * Kind of step a PathNode takes: object key or array index.
 */
package com.dralelia.whatsvpn.json;

public enum NodeType {
	OBJECT, ARRAY
}
