/*
 * Checks the app version against the update URL and applies the server's configuration reply. A
 * parsed reply feeds AppConfig and AppSettings with the b2p signature, a new base_lang bundle when
 * status is update_base, a decoded API base URL and the update alert. The listener then gets a
 * VersionResult, a VersionStatus and that alert. Configure the listener, language, notice hiding
 * and region before checkVersion; these settings persist across calls on the same instance.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.ConnectResult;
import com.dralelia.whatsvpn.data.NetStatus;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.http.HttpRequestTask;
import com.dralelia.whatsvpn.http.RequestCallback;
import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.utils.ApiResponseParser;
import com.dralelia.whatsvpn.utils.AppSettings;
import com.dralelia.whatsvpn.utils.ParamBuilder;
import com.dralelia.whatsvpn.utils.SettingsManager;
import com.dralelia.whatsvpn.utils.UrlConfig;
import com.dralelia.whatsvpn.http.Base64Utils;

import java.net.URLDecoder;
import java.util.List;

public class VersionChecker implements RequestCallback {

    protected VersionListener listener;
    protected RequestInfo requestInfo;
    protected String language;
    /**
     * When true, notice_id is set to "0" before the common parameters are added.
     */
    protected boolean hideNotice = false;

    /**
     * Gates the region flags; when false, isChina and isTaiwan are ignored.
     */
    protected boolean useRegionOverride = false;
    protected boolean isChina;
    protected boolean isTaiwan;

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(ConnectResult connectResult) {
        // Transport failures report VersionStatus.normal with no alert and change no stored
        // settings.
        if (connectResult == null || connectResult.getStatus() == NetStatus.NetErro) {
            if (listener != null) {
                listener.onVersionResult(VersionResult.netError, VersionStatus.normal, null);
            }
            return;
        }
        if (connectResult.getStatus() == NetStatus.NetUnOpne) {
            if (listener != null) {
                listener.onVersionResult(VersionResult.netUnOpenError, VersionStatus.normal, null);
            }
            return;
        }

        if (requestInfo != null) {
            requestInfo.result = connectResult.getMessage();
        }

        JsonPathValue json = new JsonPathValue(connectResult.getMessage());
        JsonPathValue b2pNode = json.query("b2p");
        String versionStatusVal = json.query("versionstatus").asString();
        boolean isNormal = versionStatusVal.equals("normal");
        String statusVal = json.query("status").asString();
        JsonPathValue baseLangNode = json.query("base_lang");
        String baseLangStr = baseLangNode.toJsonString();
        String baseLangLastDateStr = json.query("base_lang_lastdate").asString();
        // addvaule holds Base64 text that is decoded and then URL-decoded into the API base URL.
        String encodedApiBaseUrl = json.query("addvaule").asString();
        JsonPathValue apsNode = json.query("base_lang.p2p.apps");

        String apiBaseUrl = Base64Utils.decode(encodedApiBaseUrl);
        // URLDecoder.decode without a charset uses the platform default encoding; e.g. "%2F"
        // becomes "/" and "+" becomes a space.
        apiBaseUrl = URLDecoder.decode(apiBaseUrl);

        // A null or empty signature means no b2p key is applied or saved.
        String b2pKey = ApiResponseParser.buildSignature(b2pNode);
        boolean isSuccess = false;
        // Both success and update_base count as success; update_base also signals new base_lang
        // data.
        if (statusVal.equals("success") || statusVal.equals("update_base")) {
            isSuccess = true;
        }

        boolean hasB2pKey = b2pKey != null && !b2pKey.isEmpty();
        boolean baseUpdated = statusVal.equals("update_base");
        // base_lang is applied only when present and the status is update_base; a plain success
        // reply that carries base_lang leaves the cached bundle unchanged.
        boolean baseLangUpdated = !baseLangNode.isNone() && baseUpdated;
        boolean hasApiBaseUrl = apiBaseUrl != null && !apiBaseUrl.isEmpty();

        NodeGroup updateAlert = ApiResponseParser.parseAlertContent(json.query("update.alert"));

        VersionResult result = isSuccess ? VersionResult.success : VersionResult.serverDataError;
        // Any versionstatus other than exactly "normal" means needUpdate.
        VersionStatus versionStatus = isNormal ? VersionStatus.normal : VersionStatus.needUpdate;

        AppConfig config = AppConfig.getInstance();
        // AppConfig is updated first and the same values are then persisted through AppSettings,
        // so in-memory state is current before the storage writes.
        if (hasB2pKey) {
            config.setLastLog(b2pKey);
        }
        if (baseLangUpdated) {
            // quicktypes, nas_type and zhou are read from the server list itself.
            config.setServerList(baseLangNode);
            config.setLastNote(baseLangLastDateStr);
            config.setFavorites(baseLangNode.query("p2p"));
            config.setExtraArgs(ApiResponseParser.toStringArray(baseLangNode.query("onekeysetlist")));
            config.setMenuList(baseLangNode.query("languages"));
            config.setNodes(baseLangNode.query("questiontype"));
            config.setFavoriteList(ApiResponseParser.parseServerList(apsNode));
        }
        if (hasApiBaseUrl) {
            // The API base for index.php, register.php and pay.php.
            config.setApiBaseUrl(apiBaseUrl);
        }
        // Auto start follows versionstatus even when the reply's status is not a success, e.g.
        // status "fail" with versionstatus "normal" still enables it.
        config.setAutoStart(isNormal);
        // A normal version resets the node group to an empty NodeGroup; otherwise the update alert
        // is stored.
        config.setNodeGroup(isNormal ? new NodeGroup() : updateAlert);

        if (hasB2pKey) {
            AppSettings.saveB2pKey(b2pNode.toJsonString());
        }
        if (baseLangUpdated) {
            AppSettings.saveBaseLang(baseLangStr);
            AppSettings.saveBaseLangLastDate(baseLangLastDateStr);
        }
        if (hasApiBaseUrl) {
            AppSettings.saveConfigAddValue(apiBaseUrl);
        }

        if (listener != null) {
            listener.onVersionResult(result, versionStatus, updateAlert);
        }
    }

    public void setListener(VersionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置语言（不设置时使用 SettingsManager.getLanguage()）
     * @param language 语言代码
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * 设置是否向API发送 notice_id=0
     * @param hideNotice 是否发送
     */
    public void setHideNotice(boolean hideNotice) {
        this.hideNotice = hideNotice;
    }

    /**
     * When enabled, sends an empty base_lang_lastdate and
     * overrides the country parameter with CN or TW.
     */
    public void setRegion(boolean useOverride, boolean isChina, boolean isTaiwan) {
        this.useRegionOverride = useOverride;
        this.isChina = isChina;
        this.isTaiwan = isTaiwan;
    }
    /**
     * ---检测版本---
     */
    public void checkVersion() {
        requestInfo = new RequestInfo();
        String url = UrlConfig.getUpdateUrl();
        // No lang key here: the language is added explicitly ahead of these common values.
        String[] keys = {"os", "country", "timezone",
                "uid", "username", "android_package",
                "android_sdk", "android_versioncode", "android_versionname",
                "cpu", "channel", "dev_key", "notice_id","addvaule","base_lang_lastdate"
                };
        // 默认 language 变量为 null，使用 SettingsManager 获取语言
        if (language == null || language.isEmpty()) {
            // The fallback is written back to the field, so later calls reuse it instead of
            // reading SettingsManager again.
            language = SettingsManager.getLanguage();
        }
        ParamBuilder builder = new ParamBuilder();
        builder.addParam("lang", language);
        if (hideNotice) {
            // These overrides are placed before addCommonParams is called with keys that include
            // notice_id, country and base_lang_lastdate.
            builder.putParam("notice_id", "0");
        }
        if (useRegionOverride) {
            builder.putParam("base_lang_lastdate", "");
            // China takes precedence when both flags are true; with neither set, the country
            // parameter is not overridden here.
            if (isChina) {
                builder.putParam("country", "CN");
            } else if (isTaiwan) {
                builder.putParam("country", "TW");
            }
        }
        builder.addCommonParams(keys);
        List nameList = builder.buildList();
        if (requestInfo != null) {
            requestInfo.url = url;
            // Unlike the other requests, the record stores the list's toString form rather than a
            // query string.
            requestInfo.params = nameList.toString();
        }
        HttpRequestTask task = new HttpRequestTask(url, nameList, this);
        task.startRequest();
    }
}
