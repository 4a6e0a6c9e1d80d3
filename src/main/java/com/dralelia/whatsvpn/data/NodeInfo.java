/*
 * Node name, empty by default, with the NodeGroup it belongs to; the group starts null and is
 * stored as given.
 */
package com.dralelia.whatsvpn.data;

public class NodeInfo {
    protected String name = "";
    protected NodeGroup group;

    public NodeInfo() {
    }

    public String getName() {
        return this.name;
    }

    public void setGroup(NodeGroup group) {
        this.group = group;
    }

    public void setName(String name) {
        this.name = name;
    }

    public NodeGroup getGroup() {
        return this.group;
    }
}
