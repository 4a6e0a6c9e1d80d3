/*
 * Named group with a code and a raw item list; name and code start empty.
 */
package com.dralelia.whatsvpn.data;

import java.util.ArrayList;
import java.util.List;

public class NodeGroup {
    protected String name = "";
    protected String code = "";
    protected List items = new ArrayList();

    public NodeGroup() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the list as given, so getItems can return null after a null argument.
     */
    public void setItems(List items) {
        this.items = items;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List getItems() {
        return items;
    }
}
