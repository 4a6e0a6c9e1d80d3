package com.dralelia.whatsvpn;

/**
 * Resource IDs follow the Android 0xPPTTEEEE layout: package byte 0x7f for the app, then a type
 * byte, then a 16-bit entry index. Here the type byte is 04.
 */
public final class R$anim {
    /**
     * This is a compile-time constant, so callers inline the literal. If the resources are rebuilt
     * and this number changes, every class that reads it must be recompiled too, or it will point
     * at the wrong resource.
     */
    public static final int loading_anim = 0x7f040000;
}
