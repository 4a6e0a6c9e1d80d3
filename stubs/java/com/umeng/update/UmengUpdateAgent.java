// Stand-in for the Umeng update agent: no update check is made.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void update(Context context) {
    }
}
