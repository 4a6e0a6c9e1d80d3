/*
 * Application subclass whose only addition is a static initialized flag that starts false.
 */
package com.dralelia.whatsvpn.data;

import android.app.Application;

public class MyApplication extends Application{
    public static boolean initialized = false;
}
