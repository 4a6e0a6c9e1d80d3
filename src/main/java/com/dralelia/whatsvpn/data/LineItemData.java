/*
 * Holds one line item as text fields, each starting empty and stored and returned as given, with
 * no checks or conversion. toString lists every field on one line, under key names that differ
 * from the Java field names.
 */
package com.dralelia.whatsvpn.data;

public class LineItemData {

    /**
     * Each field defaults to an empty string, so getters return empty rather than null until a
     * setter is passed null.
     */
    protected String nasId ="";
    protected String name = "";
    protected String nasGroupId = "";
    protected String changeGroup = "";
    protected String status = "";
    /**
     * Read and written through getNValue and setNValue, and printed under the key n in toString.
     */
    protected String nValue = "";
    protected String nasType = "";
    protected String zhou = "";
    protected String country = "";
    protected String userLevel = "";
    protected String left = "";
    protected String userLevelName = "";
    protected String repair = "";
    protected String nasTypeName = "";
    protected String alertType = "";

    public String getNasId() {
        return this.nasId;
    }

    public void setNasId(String nasId) {
        this.nasId = nasId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNasGroupId() {
        return this.nasGroupId;
    }

    public void setNasGroupId(String nasGroupId) {
        this.nasGroupId = nasGroupId;
    }

    public String getChangeGroup() {
        return this.changeGroup;
    }

    public void setChangeGroup(String changeGroup) {
        this.changeGroup = changeGroup;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNValue() {
        return this.nValue;
    }

    public void setNValue(String nValue) {
        this.nValue = nValue;
    }

    public String getCountry() {
        return this.country;
    }

    public String getUserLevel() {
        return this.userLevel;
    }

    public String getNasType() {
        return this.nasType;
    }

    public void setNasType(String nasType) {
        this.nasType = nasType;
    }

    public String getLeft() {
        return this.left;
    }

    public String getZhou() {
        return this.zhou;
    }

    public void setZhou(String zhou) {
        this.zhou = zhou;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getUserLevelName() {
        return this.userLevelName;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getRepair() {
        return this.repair;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }

    public String getNasTypeName() {
        return this.nasTypeName;
    }

    public void setRepair(String repair) {
        this.repair = repair;
    }

    public void setNasTypeName(String nasTypeName) {
        this.nasTypeName = nasTypeName;
    }

    public String getAlertType() {
        return this.alertType;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    @Override
    public String toString() {
        // Builds one line of the form LineItemData [key=value, ...] with the fields in declaration
        // order. Several keys differ from the field names, such as nas_id, nasgroupid,
        // changegroup, n, user_level and alerttype. A null field prints as the word null through
        // string concatenation. Example: with nasId "7", name "A" and every other field empty, the
        // text begins LineItemData [nas_id=7, name=A, nasgroupid=, changegroup=, and ends
        // alerttype=].
        return "LineItemData [" + "nas_id=" + this.nasId + ", name=" + this.name +
                ", " + "nasgroupid=" + this.nasGroupId + ", changegroup=" + this.changeGroup +
                ", " + "status=" + this.status + ", n=" + this.nValue + ", " +
                "nas_type=" + this.nasType + ", zhou=" + this.zhou + ", " +
                "country=" + this.country + ", user_level=" + this.userLevel +
                ", left=" + this.left + ", user_level_name=" + this.userLevelName + ", " +
                "repair=" + this.repair + ", nas_type_name=" + this.nasTypeName + ", " +
                "alerttype=" + this.alertType + "]";
    }

}
