package com.dralelia.whatsvpn.data;

/**
 * A key/text pair from a server map: a guest book question type (code, text) or a language
 * choice (name, code). The first value is the id or label, the second the name, code or title.
 */
public class GuestBookItem {
    protected String id;
    protected String name;

    public GuestBookItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return this.id;
    }

    /**
     * getLabel returns the same value as getId; getCode, getName and getTitle all return name.
     */
    public String getLabel() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getCode() {
        return this.name;
    }

    public String getTitle() {
        return this.name;
    }
}
