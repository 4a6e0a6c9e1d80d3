/*
 * Holds a user's sign-in name, password and a token as plain strings, each starting empty. The
 * token can be set, but this class offers no getter for it.
 */
package com.dralelia.whatsvpn.data;

public class Account {
    protected String username = "";
    protected String password = "";
    protected String token = "";

    public Account() {
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
