/*
 * Static helpers for WebView pages and small UI tasks. createWebView configures a WebView with a
 * WebPageClient and an AlertChromeClient. When a finished page's URL fragment names an action,
 * that client calls back into handleUrlAction, which opens activities, starts downloads or opens
 * links in a browser. The static initialLoad and lastOpenedUrl fields are shared by every WebView
 * created here. The remaining methods set VIP images and text colors, check the auto-start
 * setting, hit-test touches and set text.
 */
package com.dralelia.whatsvpn.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelia.whatsvpn.activity.GuestBookActivity;
import com.dralelia.whatsvpn.activity.MainActivity;
import com.dralelia.whatsvpn.activity.MemberActivity;
import com.dralelia.whatsvpn.activity.SettingActivity;
import com.dralelia.whatsvpn.activity.WebViewActivity;
import com.dralelia.whatsvpn.activity.payment.AlipayActivity;
import com.dralelia.whatsvpn.activity.payment.GoogleWalletActivity;
import com.dralelia.whatsvpn.activity.payment.PayMentActivity;
import com.dralelia.whatsvpn.activity.payment.PayRecordActivity;
import com.dralelia.whatsvpn.activity.register.BindAcountActivity;
import com.dralelia.whatsvpn.activity.register.DeleteAcountActivity;
import com.dralelia.whatsvpn.activity.register.EditEmailActivity;
import com.dralelia.whatsvpn.activity.register.EditPasswordActivity;
import com.dralelia.whatsvpn.activity.register.FindPasswordActivity;
import com.dralelia.whatsvpn.activity.register.LoginActivity;
import com.dralelia.whatsvpn.activity.register.RegisterActivity;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.view.DialogFactory;
import com.dralelia.whatsvpn.view.LoadingDialog;
import com.dralelia.whatsvpn.view.MessageDialog;

import java.util.HashMap;
import java.util.Map;

public class WebViewHelper
{
    /**
     * Remembers the last target opened through "opennewurl", so the next identical request is
     * skipped once; see handleUrlAction.
     */
    private static String lastOpenedUrl = "";
    // True while the first page of a newly created WebView is loading.
    static boolean initialLoad;
    
    static {
        WebViewHelper.initialLoad = false;
    }
    
    @SuppressLint({ "SetJavaScriptEnabled" })
    public static WebView createWebView(final Activity activity, final int resId, final String url, final LoadingDialog loadingDialog, final boolean progressEnabled) {
        // Set before loading so WebPageClient skips the loading dialog for this first page when
        // progress is disabled; because the flag is static, creating another WebView resets it for
        // all of them.
        WebViewHelper.initialLoad = true;
        final WebView webView = (WebView)activity.findViewById(resId);
        final WebSettings settings = webView.getSettings();
        // Appends " whatsvpnandroidclient" to the platform's default user agent, keeping the
        // original string in front.
        settings.setUserAgentString(settings.getUserAgentString() + " whatsvpnandroidclient");
        settings.setJavaScriptEnabled(true);
        // Pages that declare no charset are decoded as GBK.
        settings.setDefaultTextEncodingName("GBK");
        // Both clients are attached before loadUrl, so the first page's start and finish callbacks
        // reach WebPageClient.
        webView.setWebViewClient(new WebPageClient(progressEnabled, loadingDialog, activity));
        webView.setWebChromeClient(new AlertChromeClient());
        webView.loadUrl(url);
        return webView;
    }
    
    public static void openUrlInBrowser(final Activity activity, final String url) {
        final Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }
    
    public static void openWebViewActivity(final Activity activity, final String url, final String title) {
        // Returns silently on a null activity or URL; a null title is still passed through.
        if (activity == null || url == null) {
            return;
        }
        final Intent intent = new Intent(activity, WebViewActivity.class);
        // WebViewActivity must read these exact extra keys, including "webviewTile".
        intent.putExtra("webviewUrl", url);
        intent.putExtra("webviewTile", title);
        activity.startActivity(intent);
    }
    
    public static void setVipImage(final String level, final ImageView image, final Activity activity) {
        if (image != null) {
            final Context context = activity.getBaseContext();
            // Resolves a drawable by name, e.g. level "20" looks up mainactivity_vip_20;
            // getIdentifier returns 0 when no drawable has that name.
            image.setImageResource(activity.getResources().getIdentifier("mainactivity_vip_" + level, "drawable", context.getPackageName()));
        }
    }
    
    public static void setVipTextColor(final String level, final TextView textView) {
        try {
            if (textView != null) {
                // Only 10, 20, 30, 40 and 50 change the color, and any other number leaves it
                // unchanged. A non-numeric or null level throws NumberFormatException, which is
                // caught and logged below.
                final int intValue = Integer.valueOf(level);
                if (intValue == 10) {
                    textView.setTextColor(Color.parseColor("#79c458"));
                }
                if (intValue == 20) {
                    textView.setTextColor(Color.parseColor("#dfa150"));
                }
                if (intValue == 30) {
                    textView.setTextColor(Color.parseColor("#ffb500"));
                }
                if (intValue == 40) {
                    textView.setTextColor(Color.parseColor("#ff604c"));
                }
                if (intValue == 50) {
                    textView.setTextColor(Color.parseColor("#df66fb"));
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public static boolean checkLoginState(final Activity ctx) {
        // Returns the auto-start setting. When it is off, a MessageDialog for the saved node group
        // is shown first, but only if the group's name and code are not the empty string; null
        // values pass this check.
        final boolean autoStart = AppConfig.getInstance().isAutoStart();
        if (!autoStart) {
            final NodeGroup nodeGroup = AppConfig.getInstance().getNodeGroup();
            if (nodeGroup != null && !"".equals(nodeGroup.getName()) && !"".equals(nodeGroup.getCode())) {
                new MessageDialog(ctx, nodeGroup).show();
            }
            return false;
        }
        return true;
    }
    
    public static boolean isTouchInside(final MotionEvent event, final View view) {
        if (event != null && view != null) {
            final int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            // Bounds use screen coordinates to match getRawX and getRawY, which are also measured
            // from the screen origin.
            final float left = loc[0];
            final float top = loc[1];
            final float right = left + view.getWidth();
            final float bottom = top + view.getHeight();
            final float rawX = event.getRawX();
            final float rawY = event.getRawY();
            Log.i("", "x:" + rawX + " y:" + rawY + " left:" + left + " right:" + right + " bottom:" + bottom + " top:" + top);
            // Left and top edges count as inside; right and bottom do not. A 50x30 view at
            // (100,200) accepts x from 100 up to but not including 150, and y from 200 up to 230.
            // A view of zero width or height never matches.
            return left < right && top < bottom && rawX >= left && rawX < right && rawY >= top && rawY < bottom;
        }
        return false;
    }
    
    /**
     * Dispatches one URL-fragment action; keys other than "activity", "download" and "opennewurl"
     * are ignored.
     */
    static void handleUrlAction(final WebView view, final Activity activity, final String key, final String target) {
        if ("activity".equals(key)) {
            // Maps the names a page may put after "activity=" to the screens they open; the map is
            // rebuilt on every call, and targets missing from it start nothing.
            final Map<String, Class<?>> activities = new HashMap<String, Class<?>>();
            activities.put("MainActivity", MainActivity.class);
            activities.put("Login", LoginActivity.class);
            activities.put("FindPassword", FindPasswordActivity.class);
            activities.put("Register", RegisterActivity.class);
            activities.put("BindAcount", BindAcountActivity.class);
            activities.put("EditPassword", EditPasswordActivity.class);
            activities.put("EditEmail", EditEmailActivity.class);
            activities.put("DeleteAcount", DeleteAcountActivity.class);
            activities.put("Payment", PayMentActivity.class);
            activities.put("GoogleWallet", GoogleWalletActivity.class);
            activities.put("Alipay", AlipayActivity.class);
            activities.put("PayRecord", PayRecordActivity.class);
            activities.put("GuestBook", GuestBookActivity.class);
            activities.put("Member", MemberActivity.class);
            activities.put("Setting", SettingActivity.class);
            // The special target "vpnset" opens the system VPN settings screen instead of an app
            // activity.
            if ("vpnset".equals(target)) {
                activity.startActivity(new Intent("android.net.vpn.SETTINGS"));
            }
            else {
                boolean canStart = true;
                // Member, payment, pay-record and account-edit targets open only when AppConfig
                // reports isVpnEnabled() true; otherwise a login prompt is shown and no activity
                // starts.
                if (("Member".equals(target) || "Payment".equals(target) || "GoogleWallet".equals(target) || "GoogleWallet".equals(target) || "PayRecord".equals(target) || "EditPassword".equals(target) || "EditEmail".equals(target)) && !AppConfig.getInstance().isVpnEnabled()) {
                    canStart = false;
                    DialogFactory.showLoginPrompt(activity, false);
                }
                if (canStart && activities.get(target) != null) {
                    final Intent intent = new Intent();
                    intent.setClass(activity, activities.get(target));
                    activity.startActivity(intent);
                }
            }
        }
        else if ("download".equals(key)) {
            // Hands the target URL to SystemDownload with "WhatsVpn" as the second argument.
            SystemDownload.download(target, "WhatsVpn");
        }
        else if ("opennewurl".equals(key)) {
            // Alternates for a repeated target: "x" opens the browser and is remembered, a second
            // "x" only clears the memory, and a third opens again. A target different from the
            // remembered one always opens.
            if (WebViewHelper.lastOpenedUrl.equals(target)) {
                WebViewHelper.lastOpenedUrl = "";
            }
            else {
                openUrlInBrowser(activity, target);
                WebViewHelper.lastOpenedUrl = target;
            }
        }
    }
    
    public static void setTextSafe(final String text, final TextView view) {
        // Does nothing when the view is null.
        if (view != null) {
            view.setText(text);
        }
    }
}
