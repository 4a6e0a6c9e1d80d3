/*
 * Process-wide store of app state: server, node, menu and route lists, the active and backup VPN
 * profiles, proxy settings, service info and details of the last server used. getInstance lazily
 * creates one shared object, and callers read and replace its members through getters and setters.
 * Most setters of list, map, array, profile and JSON members turn null into a fresh empty value,
 * so the matching getters do not return null. Several calls act on the primary profile: the DNS
 * backup and route flags are written and read as "true"/"false" text in it, and turning the VPN
 * off replaces it.
 */
package com.dralelia.whatsvpn.data;

import android.content.Context;

import com.dralelia.whatsvpn.http.Base64Utils;
import com.dralelia.whatsvpn.json.JsonPathValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConfig {
    /**
     * Single shared instance, made on the first getInstance call and returned by every later one.
     */
    protected static AppConfig instance;

    protected Context context;
    protected JsonPathValue serverList;
    protected boolean connected;
    protected String updateBaseUrlDate;
    protected ThirdPartyLoginInfo thirdPartyLogin;
    /**
     * Both base URLs start empty; getEncodedUpdateBaseUrl and getEncodedApiBaseUrl return them as
     * Base64 text.
     */
    protected String updateBaseUrl = "";
    protected String apiBaseUrl = "";
    /**
     * Written only through setVpnEnabled, which also replaces primaryProfile when this becomes
     * false.
     */
    protected boolean vpnEnabled;
    /**
     * Active profile: getProfileName, getProfileServer and getProfilePassword read from it, and
     * the DNS backup and route flags live in its text fields.
     */
    protected VpnProfile primaryProfile;
    protected ProxyConfig proxyConfig;
    protected DefaultProxy defaultProxy;
    /**
     * Details of the last server used, each starting as an empty string; lastError and lastMessage
     * have getters but no setters in this class.
     */
    protected String lastServerId;
    protected String lastServerName;
    protected String lastServerIp;
    protected String lastPort;
    protected String lastProtocol;
    protected String lastCountry;
    protected String lastNote;
    protected String lastError;
    protected String lastStatus;
    protected String lastMessage;
    protected VpnProfile backupProfile;
    protected boolean vip;
    protected JsonPathValue favorites;
    /**
     * setExtraArgs turns null into a zero-length array, so callers can loop over getExtraArgs
     * without a null check.
     */
    protected String[] extraArgs;
    protected JsonPathValue groups;
    protected JsonPathValue menuList;
    protected JsonPathValue nodes;
    protected JsonPathValue routeList;
    protected JsonPathValue details;
    /**
     * The collections here are raw types; this class does not fix their element types.
     */
    protected List history;
    /**
     * Driven by setServiceInfo: true after a non-null ServiceInfo, false after null.
     */
    protected boolean loading;
    protected ServiceInfo serviceInfo;
    protected boolean autoStart;
    protected NodeGroup nodeGroup;
    protected List recentList;
    protected List favoriteList;
    protected String lastLog;
    protected List blockList;
    protected Map extras;
    protected List logList;

    /**
     * Gives every field but context a non-null starting value: empty strings, lists, maps and JSON
     * values, and fresh profile and info objects. autoStart starts true, while connected,
     * vpnEnabled, vip and loading start false.
     */
    protected AppConfig() {
        this.updateBaseUrlDate = "";
        this.primaryProfile = new VpnProfile();
        this.proxyConfig = new ProxyConfig();
        this.defaultProxy = new DefaultProxy();
        this.lastServerId = "";
        this.lastServerName = "";
        this.lastServerIp = "";
        this.lastPort = "";
        this.lastProtocol = "";
        this.lastCountry = "";
        this.lastNote = "";
        this.lastError = "";
        this.lastStatus = "";
        this.lastMessage = "";
        this.serverList = new JsonPathValue();
        this.thirdPartyLogin = new ThirdPartyLoginInfo();
        this.backupProfile = new VpnProfile();
        this.favorites = new JsonPathValue();
        this.extraArgs = new String[0];
        this.groups = new JsonPathValue();
        this.menuList = new JsonPathValue();
        this.nodes = new JsonPathValue();
        this.routeList = new JsonPathValue();
        this.details = new JsonPathValue();
        this.history = new ArrayList();
        this.loading = false;
        this.serviceInfo = new ServiceInfo();
        this.autoStart = true;
        this.nodeGroup = new NodeGroup();
        this.recentList = new ArrayList();
        this.favoriteList = new ArrayList();
        this.lastLog = "";
        this.blockList = new ArrayList();
        this.extras = new HashMap();
        this.logList = new ArrayList();
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every call
     * after it.
     */
    public static AppConfig getInstance() {
        if(instance == null) {
            instance = new AppConfig();
        }

        return instance;
    }

    /**
     * True when the server list is null or its keys() collection is empty; a list holding even one
     * key counts as non-empty.
     */
    public boolean isServerListEmpty() {
        return (this.serverList == null) || (this.serverList.keys().isEmpty());
    }

    /**
     * Returns the stored array itself, not a copy, so changes a caller makes to it show up here.
     */
    public String[] getExtraArgs() {
        return this.extraArgs;
    }

    public JsonPathValue getMenuList() {
        return this.menuList;
    }

    public JsonPathValue getNodes() {
        return this.nodes;
    }

    public VpnProfile getPrimaryProfile() {
        return this.primaryProfile;
    }

    public ProxyConfig getProxyConfig() {
        return this.proxyConfig;
    }

    public List getHistory() {
        return this.history;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public ServiceInfo getServiceInfo() {
        return this.serviceInfo;
    }

    public boolean isAutoStart() {
        return this.autoStart;
    }

    public NodeGroup getNodeGroup() {
        return this.nodeGroup;
    }

    public List getRecentList() {
        return this.recentList;
    }

    public List getFavoriteList() {
        return this.favoriteList;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public List getBlockList() {
        return this.blockList;
    }

    public Map getExtras() {
        return this.extras;
    }

    public boolean isVip() {
        return this.vip;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Null becomes a new empty NodeGroup, keeping getNodeGroup non-null; the same pattern recurs
     * in the list, map, array, profile and JSON setters below.
     */
    public void setNodeGroup(NodeGroup group) {
        if(group == null) {
            this.nodeGroup = new NodeGroup();
        } else {
            this.nodeGroup = group;
        }
    }

    public void setProxyConfig(ProxyConfig config) {
        if(config == null) {
            this.proxyConfig = new ProxyConfig();
        } else {
            this.proxyConfig = config;
        }
    }

    /**
     * Stores the argument as given, null included; unlike setProxyConfig, no empty default is put
     * in its place.
     */
    public void setDefaultProxy(DefaultProxy proxy) {
        this.defaultProxy = proxy;
    }

    /**
     * A null argument is replaced by an empty ServiceInfo and sets loading false; any other sets it
     * true.
     */
    public void setServiceInfo(ServiceInfo info) {
        if(info == null) {
            info = new ServiceInfo();
            this.loading = false;
        } else {
            this.loading = true;
        }

        this.serviceInfo = info;
    }

    /**
     * Stores null as given, so getThirdPartyLogin may then return null.
     */
    public void setThirdPartyLogin(ThirdPartyLoginInfo info) {
        this.thirdPartyLogin = info;
    }

    /**
     * Null is stored as given, so getBackupProfile can return null after this.
     */
    public void setBackupProfile(VpnProfile profile) {
        this.backupProfile = profile;
    }

    public void setServerList(JsonPathValue serverList) {
        if(serverList == null) {
            this.serverList = new JsonPathValue();
        } else {
            this.serverList = serverList;
        }

    }

    public void setUpdateBaseUrl(String updateBaseUrl) {
        this.updateBaseUrl = updateBaseUrl;
    }

    public void setHistory(List list) {
        if(list == null) {
            this.history = new ArrayList();
        } else {
            this.history = list;
        }

    }

    public void setExtras(Map map) {
        if(map == null) {
            this.extras = new HashMap();
        } else {
            this.extras = map;
        }

    }

    public void setDnsBackupFlag(boolean enabled) {
        // Writes the flag into the current primary profile as the text "true" or "false", which
        // isDnsBackupFlag compares with "true". A later setPrimaryProfile or setVpnEnabled(false)
        // swaps the profile and so drops the flag.
        this.primaryProfile.dnsBackup = String.valueOf(enabled);
    }

    public void setExtraArgs(String[] args) {
        if(args == null) {
            this.extraArgs = new String[0];
        } else {
            this.extraArgs = args;
        }

    }

    public String getUpdateBaseUrl() {
        return this.updateBaseUrl;
    }

    public void setPrimaryProfile(VpnProfile profile) {
        if(profile == null) {
            this.primaryProfile = new VpnProfile();
        } else {
            this.primaryProfile = profile;
        }

    }

    public void setRecentList(List list) {
        if(list == null) {
            this.recentList = new ArrayList();
        } else {
            this.recentList = list;
        }

    }

    public void setApiBaseUrl(String apiBaseUrl) {
        this.apiBaseUrl = apiBaseUrl;
    }

    public void setFavorites(JsonPathValue favorites) {
        if(favorites == null) {
            this.favorites = new JsonPathValue();
        } else {
            this.favorites = favorites;
        }

    }

    /**
     * Uses the same text encoding as setDnsBackupFlag, stored in the profile's route field for
     * isRouteFlag.
     */
    public void setRouteFlag(boolean enabled) {
        this.primaryProfile.route = String.valueOf(enabled);
    }

    /**
     * Base64 of the update base URL's bytes in the platform default charset; a null URL gives an
     * empty string.
     */
    public String getEncodedUpdateBaseUrl() {
        return this.updateBaseUrl != null ? Base64Utils.encode(this.updateBaseUrl.getBytes()) : "";
    }

    public void setFavoriteList(List list) {
        if(list == null) {
            this.favoriteList = new ArrayList();
        } else {
            this.favoriteList = list;
        }

    }

    public void setUpdateBaseUrlDate(String updateBaseUrlDate) {
        this.updateBaseUrlDate = updateBaseUrlDate;
    }

    public void setGroups(JsonPathValue groups) {
        if(groups == null) {
            this.groups = new JsonPathValue();
        } else {
            this.groups = groups;
        }

    }

    /**
     * Turning the VPN off puts a new empty VpnProfile in place, which clears its name, server,
     * password and both flags; turning it on leaves the current profile as it is. Example: after
     * setDnsBackupFlag(true), calling setVpnEnabled(false) makes isDnsBackupFlag return false,
     * because the new profile's dnsBackup is "".
     */
    public void setVpnEnabled(boolean enabled) {
        this.vpnEnabled = enabled;
        if(!enabled) {
            this.setPrimaryProfile(new VpnProfile());
        }

    }

    public String getApiBaseUrl() {
        return this.apiBaseUrl;
    }

    public void setBlockList(List list) {
        if(list == null) {
            this.blockList = new ArrayList();
        } else {
            this.blockList = list;
        }

    }

    public void setMenuList(JsonPathValue menuList) {
        if(menuList == null) {
            this.menuList = new JsonPathValue();
        } else {
            this.menuList = menuList;
        }

    }

    public void setLastServerId(String lastServerId) {
        this.lastServerId = lastServerId;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /**
     * Base64 of the API base URL's bytes in the platform default charset; a null URL gives an
     * empty string.
     */
    public String getEncodedApiBaseUrl() {
        return this.apiBaseUrl != null ? Base64Utils.encode(this.apiBaseUrl.getBytes()) : "";
    }

    public void setNodes(JsonPathValue nodes) {
        if(nodes == null) {
            this.nodes = new JsonPathValue();
        } else {
            this.nodes = nodes;
        }

    }

    public void setLastServerName(String lastServerName) {
        this.lastServerName = lastServerName;
    }

    public void setLogList(List list) {
        if(list == null) {
            this.logList = new ArrayList();
        } else {
            this.logList = list;
        }

    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public String getUpdateBaseUrlDate() {
        return this.updateBaseUrlDate;
    }

    public void setRouteList(JsonPathValue routeList) {
        if(routeList == null) {
            this.routeList = new JsonPathValue();
        } else {
            this.routeList = routeList;
        }

    }

    /**
     * Writes lastServerIp, which getLastIp returns.
     */
    public void setLastIp(String lastServerIp) {
        this.lastServerIp = lastServerIp;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /**
     * Reads from whatever profile is current, so the result changes once setPrimaryProfile or
     * setVpnEnabled(false) replaces it.
     */
    public String getProfileName() {
        return this.primaryProfile.getName();
    }

    public void setDetails(JsonPathValue details) {
        if(details == null) {
            this.details = new JsonPathValue();
        } else {
            this.details = details;
        }

    }

    public void setLastPort(String lastPort) {
        this.lastPort = lastPort;
    }

    public String getProfileServer() {
        return this.primaryProfile.getServer();
    }

    public void setLastProtocol(String lastProtocol) {
        this.lastProtocol = lastProtocol;
    }

    /**
     * Returns the profile's password field as stored, without the Base64 decoding that VpnProfile
     * applies to its secret.
     */
    public String getProfilePassword() {
        return this.primaryProfile.getPassword();
    }

    public void setLastCountry(String lastCountry) {
        this.lastCountry = lastCountry;
    }

    /**
     * Only the exact text "true" counts as on; a new profile's empty default gives false.
     */
    public boolean isDnsBackupFlag() {
        return this.primaryProfile.dnsBackup.equals("true");
    }

    public void setLastNote(String lastNote) {
        this.lastNote = lastNote;
    }

    /**
     * Applies the same rule as isDnsBackupFlag, but to the route field.
     */
    public boolean isRouteFlag() {
        return this.primaryProfile.route.equals("true");
    }

    public void setLastStatus(String lastStatus) {
        this.lastStatus = lastStatus;
    }

    public String getLastServerId() {
        return this.lastServerId;
    }

    public void setLastLog(String lastLog) {
        this.lastLog = lastLog;
    }

    public String getLastServerName() {
        return this.lastServerName;
    }

    public ThirdPartyLoginInfo getThirdPartyLogin() {
        return this.thirdPartyLogin;
    }

    public VpnProfile getBackupProfile() {
        return this.backupProfile;
    }

    public String getLastIp() {
        return this.lastServerIp;
    }

    public String getLastPort() {
        return this.lastPort;
    }

    public String getLastProtocol() {
        return this.lastProtocol;
    }

    public String getLastCountry() {
        return this.lastCountry;
    }

    public String getLastNote() {
        return this.lastNote;
    }

    public String getLastError() {
        return this.lastError;
    }

    public String getLastStatus() {
        return this.lastStatus;
    }

    public String getLastMessage() {
        return this.lastMessage;
    }

    public boolean isVpnEnabled() {
        return this.vpnEnabled;
    }

    public String getLastLog() {
        return this.lastLog;
    }

    public JsonPathValue getServerList() {
        return this.serverList;
    }
}
