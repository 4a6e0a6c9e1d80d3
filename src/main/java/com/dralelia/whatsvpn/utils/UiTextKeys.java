/*
 * Supplies UI text by looking up keys in one shared JsonPathValue and converting each node to a
 * string. The value starts empty until init() replaces it with AppConfig's getServerList(). init
 * also registers a ConfigRefreshHandler once, and that handler reloads the same value whenever a
 * language result arrives. Getters query the current value on every call, so only text already
 * handed to a view stays at its old value after a reload.
 */
package com.dralelia.whatsvpn.utils;

import android.os.Build;

import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.json.JsonPathValue;

public class UiTextKeys
{
    /**
     * Holds the registered refresh observer, so init() adds it only on its first call; later calls
     * reload the strings without adding a second observer.
     */
    protected static VpnStateObserver configListener;
    
    /**
     * Public and replaced as a whole on each reload; every getter reads whichever object is
     * current at call time, so any class assigning it changes all returned text.
     */
    public static JsonPathValue strings;
    
    static {
        // Starts as an empty JsonPathValue, so getters called before init() query an object rather
        // than dereferencing null.
        UiTextKeys.strings = new JsonPathValue();
    }
    
    /**
     * Like most getters here, this reads one fixed key from the current strings and converts it
     * with asString(); the key must match the config's key exactly, including case and spelling.
     */
    public static String getShowInstalledApp() {
        return UiTextKeys.strings.query("showinstalledapp").asString();
    }
    
    public static String getShowSystemApp() {
        return UiTextKeys.strings.query("showsystemapp").asString();
    }
    
    public static String getAppsFilter() {
        return UiTextKeys.strings.query("appsfilter").asString();
    }
    
    /**
     * Reads the same "payrecord" key as getPayRecordLabel, so both return the same text.
     */
    public static String getPayRecord() {
        return UiTextKeys.strings.query("payrecord").asString();
    }
    
    public static String getDeleteAccount() {
        return UiTextKeys.strings.query("delete_account").asString();
    }
    
    public static String getDelete() {
        return UiTextKeys.strings.query("delete").asString();
    }
    
    public static String getDeleteNotice() {
        return UiTextKeys.strings.query("delete_notice").asString();
    }
    
    public static String getRefresh() {
        return UiTextKeys.strings.query("refresh").asString();
    }
    
    public static String getInputEmailHint() {
        return UiTextKeys.strings.query("input_email_hint").asString();
    }
    
    public static String getInputPasswordHint() {
        return UiTextKeys.strings.query("input_passwd_hint").asString();
    }
    
    public static String getInputReferrerHint() {
        return UiTextKeys.strings.query("input_referrer_hint").asString();
    }
    
    public static String getEmailMismatch() {
        return UiTextKeys.strings.query("email_mismatch").asString();
    }
    
    public static String getConfirmPasswordMismatch() {
        return UiTextKeys.strings.query("confirmpw_mismatch").asString();
    }
    
    public static String getPasswordMismatch() {
        return UiTextKeys.strings.query("password_mismatch").asString();
    }
    
    public static String getGoogleProblem() {
        return UiTextKeys.strings.query("google_problem").asString();
    }
    
    public static String getPayFailed() {
        return UiTextKeys.strings.query("payfalse").asString();
    }
    
    public static String getPaymentCanceled() {
        return UiTextKeys.strings.query("payment_canceled").asString();
    }
    
    public static String getQuickBinded() {
        return UiTextKeys.strings.query("quickbinded").asString();
    }
    
    public static String getAlertTitle() {
        return UiTextKeys.strings.query("alarttitle").asString();
    }
    
    public static String getBlackAppRunning() {
        return UiTextKeys.strings.query("blackapprunning").asString();
    }
    
    public static String getForceStop() {
        return UiTextKeys.strings.query("forcestop").asString();
    }
    
    /**
     * This key is mixed-case ("memberURL"), so changing its case would query a different key.
     */
    public static String getMemberUrl() {
        return UiTextKeys.strings.query("memberURL").asString();
    }
    
    public static String getBankTransferUrl() {
        return UiTextKeys.strings.query("banktransferurl").asString();
    }
    
    public static String getPreLogined() {
        return UiTextKeys.strings.query("prelogined").asString();
    }
    
    public static String getQuitConfirm() {
        return UiTextKeys.strings.query("quitcomfirm").asString();
    }
    
    public static String getWebCenter() {
        return UiTextKeys.strings.query("webcenter").asString();
    }
    
    /**
     * Returns the constant "UID" without consulting strings, so its result never changes on
     * reload.
     */
    public static String getUidKey() {
        return "UID";
    }
    
    public static String getShareAd() {
        return UiTextKeys.strings.query("sharead").asString();
    }
    
    public static String getOtherOs() {
        return UiTextKeys.strings.query("otheros").asString();
    }
    
    /**
     * Shares the "setting" key with getSettingLabel; both return identical text.
     */
    public static String getSetting() {
        return UiTextKeys.strings.query("setting").asString();
    }
    
    public static String getOneKeySet() {
        return UiTextKeys.strings.query("onekeyset").asString();
    }
    
    public static String getOneKeySetTypeText() {
        return UiTextKeys.strings.query("onekeysettypetxt").asString();
    }
    
    /**
     * API level 21 and above read "selectappstext"; older devices get "accesswithoutlocal"
     * instead, e.g. SDK_INT 19 returns the latter key's text.
     */
    public static String getSelectAppsText() {
        if (Build.VERSION.SDK_INT >= 21) {
            return UiTextKeys.strings.query("selectappstext").asString();
        }
        return UiTextKeys.strings.query("accesswithoutlocal").asString();
    }
    
    public static String getAccessWithJumpIp() {
        return UiTextKeys.strings.query("accesswithjumpip").asString();
    }
    
    public static String getSpeedCheck() {
        return UiTextKeys.strings.query("speedcheck").asString();
    }
    
    public static String getShowPingValue() {
        return UiTextKeys.strings.query("showpingvalue").asString();
    }
    
    public static String getStartWithoutBoot() {
        return UiTextKeys.strings.query("startwithoutboot").asString();
    }
    
    public static String getEditLanguage() {
        return UiTextKeys.strings.query("editlanguage").asString();
    }
    
    public static String getDevCenter() {
        return UiTextKeys.strings.query("dev_center").asString();
    }
    
    public static String getContactUs() {
        return UiTextKeys.strings.query("contactus").asString();
    }
    
    public static String getContactUsText() {
        return UiTextKeys.strings.query("contactustext").asString();
    }
    
    public static String getGuestBook() {
        return UiTextKeys.strings.query("guestbook").asString();
    }
    
    public static String getQuestion() {
        return UiTextKeys.strings.query("question").asString();
    }
    
    public static String getAnswer() {
        return UiTextKeys.strings.query("answer").asString();
    }
    
    public static String getGuestBookButton() {
        return UiTextKeys.strings.query("guestbook_btm").asString();
    }
    
    public static String getGuestBookNotice() {
        return UiTextKeys.strings.query("guestbook_notice").asString();
    }
    
    public static String getGuestBookEmpty() {
        return UiTextKeys.strings.query("guestbook_nobook").asString();
    }
    
    public static String getPayTypes() {
        return UiTextKeys.strings.query("paytypes").asString();
    }
    
    /**
     * Same "payrecord" key as getPayRecord.
     */
    public static String getPayRecordLabel() {
        return UiTextKeys.strings.query("payrecord").asString();
    }
    
    public static String getPayNotice() {
        return UiTextKeys.strings.query("pay_notice").asString();
    }
    
    public static String getTransfer() {
        return UiTextKeys.strings.query("gettransfer").asString();
    }
    
    public static String getConfirm() {
        return UiTextKeys.strings.query("confirm").asString();
    }
    
    /**
     * Looks up any key the caller supplies; it behaves exactly like getTextByKey, so the two can
     * be used interchangeably.
     */
    public static String getText(final String key) {
        return UiTextKeys.strings.query(key).asString();
    }
    
    public static String getCancel() {
        return UiTextKeys.strings.query("cancel").asString();
    }
    
    /**
     * Same lookup as getText(key).
     */
    public static String getTextByKey(final String key) {
        return UiTextKeys.strings.query(key).asString();
    }
    
    public static String getYes() {
        return UiTextKeys.strings.query("yes").asString();
    }
    
    /**
     * The "login" key is also read by getLoginLabel.
     */
    public static String getLogin() {
        return UiTextKeys.strings.query("login").asString();
    }
    
    public static String getHelpCenter() {
        return UiTextKeys.strings.query("helpcenter").asString();
    }
    
    public static String getShare() {
        return UiTextKeys.strings.query("share").asString();
    }
    
    public static String getSettingLabel() {
        return UiTextKeys.strings.query("setting").asString();
    }
    
    /**
     * The "memcenter" key is also read by getMemberCenter.
     */
    public static String getMemberCenterLabel() {
        return UiTextKeys.strings.query("memcenter").asString();
    }
    
    public static String getMore() {
        return UiTextKeys.strings.query("more").asString();
    }
    
    /**
     * Appends a colon to the looked-up text, e.g. "Region" becomes "Region:"; the next two label
     * getters follow the same rule.
     */
    public static String getNasRegionLabel() {
        return UiTextKeys.strings.query("nasregion").asString() + ":";
    }
    
    public static String getNasLeftLabel() {
        return UiTextKeys.strings.query("nasleft").asString() + ":";
    }
    
    public static String getNasTypeNameLabel() {
        return UiTextKeys.strings.query("nas_typename").asString() + ":";
    }
    
    public static String getHandDownShow() {
        return UiTextKeys.strings.query("handdownshow").asString();
    }
    
    public static String getHandSlideShow() {
        return UiTextKeys.strings.query("handslideshow").asString();
    }
    
    public static String getHandSlideLastDate() {
        return UiTextKeys.strings.query("handslidelastdate").asString();
    }
    
    public static String getThisVersion() {
        return UiTextKeys.strings.query("thisversion").asString();
    }
    
    public static String getLoginLabel() {
        return UiTextKeys.strings.query("login").asString();
    }
    
    /**
     * getSignupRaw reads this same "signup" key but converts it with toString().
     */
    public static String getSignup() {
        return UiTextKeys.strings.query("signup").asString();
    }
    
    /**
     * The "username" key is also read by getUsername, getUsernameText and getUsernameLabel, so all
     * four return the same text.
     */
    public static String getUsernameHint() {
        return UiTextKeys.strings.query("username").asString();
    }
    
    /**
     * The "password" key is shared with getPassword and getPasswordLabel.
     */
    public static String getPasswordHint() {
        return UiTextKeys.strings.query("password").asString();
    }
    
    /**
     * The "forgetpwd" key is also read by getForgetPassword.
     */
    public static String getForgetPasswordLabel() {
        return UiTextKeys.strings.query("forgetpwd").asString();
    }
    
    /**
     * The "showpassword" key is also read by getShowPassword.
     */
    public static String getShowPasswordLabel() {
        return UiTextKeys.strings.query("showpassword").asString();
    }
    
    public static String getOtherTypeLogin() {
        return UiTextKeys.strings.query("othertypelogin").asString();
    }
    
    public static String getBindEmail() {
        return UiTextKeys.strings.query("bindemail").asString();
    }
    
    public static String getBind() {
        return UiTextKeys.strings.query("bind").asString();
    }
    
    /**
     * The only getter that converts with toString() instead of asString(), so its output follows
     * JsonPathValue's toString rendering of the node.
     */
    public static String getSignupRaw() {
        return UiTextKeys.strings.query("signup").toString();
    }
    
    public static String getUsername() {
        return UiTextKeys.strings.query("username").asString();
    }
    
    public static String getPassword() {
        return UiTextKeys.strings.query("password").asString();
    }
    
    /**
     * The "comfirmpassword" key is also read by getConfirmPasswordText.
     */
    public static String getConfirmPassword() {
        return UiTextKeys.strings.query("comfirmpassword").asString();
    }
    
    public static String getReferrer() {
        return UiTextKeys.strings.query("referrer").asString();
    }
    
    public static String getShowPassword() {
        return UiTextKeys.strings.query("showpassword").asString();
    }
    
    public static String getEditEmail() {
        return UiTextKeys.strings.query("editemail").asString();
    }
    
    /**
     * The "done" key is also read by getDoneButton.
     */
    public static String getDone() {
        return UiTextKeys.strings.query("done").asString();
    }
    
    public static String getOldEmail() {
        return UiTextKeys.strings.query("oldemail").asString();
    }
    
    public static String getNewEmail() {
        return UiTextKeys.strings.query("newemail").asString();
    }
    
    public static String getEditPassword() {
        return UiTextKeys.strings.query("edtipasswod").asString();
    }
    
    public static String getDoneButton() {
        return UiTextKeys.strings.query("done").asString();
    }
    
    public static String getOldPassword() {
        return UiTextKeys.strings.query("oldpwd").asString();
    }
    
    public static String getNewPassword() {
        return UiTextKeys.strings.query("newpwd").asString();
    }
    
    public static String getConfirmPasswordText() {
        return UiTextKeys.strings.query("comfirmpassword").asString();
    }
    
    public static String getForgetPassword() {
        return UiTextKeys.strings.query("forgetpwd").asString();
    }
    
    public static String getFindPassword() {
        return UiTextKeys.strings.query("findpwd").asString();
    }
    
    public static String getUsernameText() {
        return UiTextKeys.strings.query("username").asString();
    }
    
    public static String getFindPasswordButton() {
        return UiTextKeys.strings.query("findpwdbtm").asString();
    }
    
    public static String getOneKeyFindPassword() {
        return UiTextKeys.strings.query("onkeyfindpwd").asString();
    }
    
    public static String getFindPasswordNotice() {
        return UiTextKeys.strings.query("findpasswdnotice").asString();
    }
    
    public static String getMemberCenter() {
        return UiTextKeys.strings.query("memcenter").asString();
    }
    
    public static String getUsernameLabel() {
        return UiTextKeys.strings.query("username").asString();
    }
    
    public static String getPasswordLabel() {
        return UiTextKeys.strings.query("password").asString();
    }
    
    public static String getUserLevel() {
        return UiTextKeys.strings.query("user_level").asString();
    }
    
    public static String getExpiration() {
        return UiTextKeys.strings.query("expiration").asString();
    }
    
    /**
     * Builds the key from the argument, e.g. type "2" queries "nas_type.2"; by string
     * concatenation, a null type queries "nas_type.null".
     */
    public static String getNasType(final String type) {
        return UiTextKeys.strings.query("nas_type." + type).asString();
    }
    
    /**
     * Reloads strings from AppConfig before registering, so text is current even if no language
     * result ever arrives.
     */
    public static void init() {
        UiTextKeys.strings = AppConfig.getInstance().getServerList();
        // Later calls skip registration because the field is already set, which prevents duplicate
        // observers from reloading the strings more than once per result.
        if (UiTextKeys.configListener == null) {
            UiTextKeys.configListener = new ConfigRefreshHandler();
            SettingsManager.addObserver(UiTextKeys.configListener);
        }
    }
}
