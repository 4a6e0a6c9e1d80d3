package com.dralelia.tencentpush;

public final class R$string {
    /**
     * Generated resource id for the application name string; referenced by this value, not by
     * text.
     */
    public static final int app_name = 0x7f050055;
}
