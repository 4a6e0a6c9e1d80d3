/*
 * Holds version and update details of the service: version, name, description, author, update URL,
 * minimum version and release note, all text that starts empty. No comparison of version with
 * minVersion happens here; both are plain strings stored as given. AppConfig keeps one instance
 * and replaces it through setServiceInfo, which also sets its loading flag.
 */
package com.dralelia.whatsvpn.data;

public class ServiceInfo {
    protected String version = "";
    protected String name = "";
    protected String description = "";
    protected String author = "";
    protected String updateUrl = "";
    /**
     * Kept as text with no format check.
     */
    protected String minVersion = "";
    protected String releaseNote = "";

    public ServiceInfo() {
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUpdateUrl() {
        return this.updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getMinVersion() {
        return this.minVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public String getReleaseNote() {
        return this.releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }
}
