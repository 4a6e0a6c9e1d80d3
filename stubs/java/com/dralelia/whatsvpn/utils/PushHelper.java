// Stand-in for the push SDK client: no push service; it keeps the bound target, and a clicked push opens gmc.GcmClickActivity.
package com.dralelia.whatsvpn.utils;

import android.content.Context;
import android.os.Bundle;

import com.dralelia.whatsvpn.gmc.GcmClickStarter;

public class PushHelper {

    static MessageCallback target;

    /** There is no push service to register with. */
    public static void initPush(Context context) {
    }

    public static void bindPushTarget(MessageCallback callback) {
        target = callback;
    }

    /** What a tap on a push notification does: its title and content go to the bound target. */
    public static void notificationClicked(Context context, String title, String content) {
        Bundle message = new Bundle();
        message.putString("title", title);
        message.putString("content", content);
        GcmClickStarter.open(context, target, message);
    }
}
