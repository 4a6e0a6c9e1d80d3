/*
 * Type tag JsonPathValue keeps beside its value; NONE marks an unset value.
 */
package com.dralelia.whatsvpn.json;

public enum ValueType {
	OBJECT, ARRAY, NUMBER, STRING, NONE
}
