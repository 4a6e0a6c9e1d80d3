package com.dralelia.whatsvpn.data;

/**
 * Guest book entry with title, body and link; the title can be set but this class never reads it back.
 */
public class GuestBookEntry {
    protected String title = "";
    protected String body = "";
    protected String url = "";

    public GuestBookEntry() {
    }

    public String getBody() {
        return this.body;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
