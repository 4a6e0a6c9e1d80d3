/*
 * Parser states: before the first token, in a key, in brackets, after ']'.
 */
package com.dralelia.whatsvpn.json;

public enum ParseState {
	NONE, 
	IN_OBJECT, 
	IN_ARRAY, 
	ARRAY_OVER
}
