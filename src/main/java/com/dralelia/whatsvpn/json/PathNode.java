/*
 * One step of a parsed JsonPath: key is used for OBJECT nodes and index for ARRAY nodes, and
 * toString prints whichever applies.
 */
package com.dralelia.whatsvpn.json;

public class PathNode {
	public NodeType type;
	public String key;
	public int index;
	final JsonPath owner;
	
	public PathNode(JsonPath owner)
	{
		this.owner = owner;
	}
	
	@Override
	public String toString()
	{
		return type == NodeType.OBJECT ? key : (type == NodeType.ARRAY ? Integer.valueOf(index).toString() : "<none>");
	}
}
