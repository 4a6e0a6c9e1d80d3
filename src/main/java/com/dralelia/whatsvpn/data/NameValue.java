/*
 * Simple name/value pair of strings; both fields start null, not empty, unlike most holders in
 * this package.
 */
package com.dralelia.whatsvpn.data;

public class NameValue {
    protected String name;
    protected String value;

    public NameValue() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
