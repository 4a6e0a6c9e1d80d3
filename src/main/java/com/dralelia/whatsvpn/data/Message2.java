package com.dralelia.whatsvpn.data;

/**
 * Message with title, body and link; the title can be set but this class never reads it back.
 */
public class Message2 {
    protected String title = "";
    protected String body = "";
    protected String url = "";

    public Message2() {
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
