/*
 * Holds profile details for an account as plain text fields that start empty: nickname, email and
 * token. It also keeps a group value as a JsonPathValue.
 */
package com.dralelia.whatsvpn.data;

import com.dralelia.whatsvpn.json.JsonPathValue;

public class AccountInfo {
    protected String nickname = "";
    protected String email = "";
    protected String token = "";
    protected JsonPathValue group = new JsonPathValue();

    public AccountInfo() {
    }

    public String getNickname() {
        return nickname;
    }

    public void setGroup(JsonPathValue group) {
        // Null is swapped for an empty JsonPathValue, so getGroup does not hand back null after
        // this call.
        if (group== null) {
            this.group = new JsonPathValue();
        } else {
            this.group = group;
        }
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public JsonPathValue getGroup() {
        return group;
    }
}
