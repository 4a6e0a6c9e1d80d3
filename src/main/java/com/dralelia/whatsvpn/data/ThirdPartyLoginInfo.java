package com.dralelia.whatsvpn.data;

/**
 * Third-party sign-in details held as text and defaulting to empty. The device key can be read but this class
 * offers no setter for it.
 */
public class ThirdPartyLoginInfo {
    protected String authType;
    protected String openId;
    protected String pictureUrl;
    protected String deviceKey;
    protected String nickname;

    /**
     * The constructor sets every field to empty, so these getters start non-null.
     */
    public ThirdPartyLoginInfo() {
        this.authType = "";
        this.openId = "";
        this.pictureUrl = "";
        this.deviceKey = "";
        this.nickname = "";
    }

    public String getAuthType() {
        return this.authType;
    }

    /**
     * Setters store the value as given, so passing null makes the getter return null.
     */
    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getOpenId() {
        return this.openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPictureUrl() {
        return this.pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * Stays empty unless a subclass or code in the same package assigns the protected field.
     */
    public String getDeviceKey() {
        return this.deviceKey;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return this.nickname;
    }

}
