// Stand-in for the third-party sign-in SDKs (Facebook, Google, QQ, WeChat): each sign-in succeeds with a plain identity made on this device.
package com.dralelia.whatsvpn.utils;

import android.app.Activity;
import android.os.Handler;

import com.dralelia.whatsvpn.data.ThirdPartyLoginInfo;

/**
 * The answer comes on the main thread, as from a sign-in screen: auth type, openid from the
 * platform and the Android ID, nickname; no picture URL (it stays "").
 */
public class ThirdPartyLogin {

    private final Activity activity;
    private ThirdPartyLoginListener listener;

    public ThirdPartyLogin(Activity activity) {
        this.activity = activity;
    }

    public void setListener(ThirdPartyLoginListener listener) {
        this.listener = listener;
    }

    public void loginWithFacebook() {
        signIn("facebook");
    }

    public void loginWithGoogle() {
        signIn("google");
    }

    public void loginWithQq() {
        signIn("qq");
    }

    public void loginWithWechat() {
        signIn("wechat");
    }

    private void signIn(String platform) {
        String deviceId = DeviceInfo.getAndroidId();
        final ThirdPartyLoginInfo info = new ThirdPartyLoginInfo();
        info.setAuthType(platform);
        info.setOpenId(platform + "_" + (deviceId == null ? "" : deviceId));
        info.setNickname(platform + " user");
        new Handler(activity.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(info, true);
                }
            }
        });
    }
}
