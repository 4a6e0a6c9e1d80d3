/*
 * Label/value pair of strings held in public fields that also have accessors; both start null.
 */
package com.dralelia.whatsvpn.data;

public class Option {
    public String label;
    public String value;

    public Option() {
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
