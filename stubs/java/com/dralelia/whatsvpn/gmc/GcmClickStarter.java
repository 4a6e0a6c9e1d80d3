// Stand-in for the push SDK's click side: hands a clicked push to GcmClickActivity through its statics.
package com.dralelia.whatsvpn.gmc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralelia.whatsvpn.utils.MessageCallback;

public class GcmClickStarter {

    public static void open(Context context, MessageCallback target, Bundle message) {
        GcmClickActivity.handler = target;
        GcmClickActivity.extras = message;
        Intent intent = new Intent(context, GcmClickActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
