// Stand-in for the OpenVPN library's profile manager (its obfuscated name kept).
package de.blinkt.openvpn;

import android.content.Context;

public class l {

    /** Marks the connected profile as disconnected; the stand-in keeps no profiles, so there is nothing to mark. */
    public static void a(Context context) {
    }
}
