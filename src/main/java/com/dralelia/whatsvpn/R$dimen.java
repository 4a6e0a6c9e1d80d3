package com.dralelia.whatsvpn;

/**
 * Dimension IDs use type byte 0a. The stored value is a handle. Converting it to pixels for the
 * current display density happens when it is resolved through Resources.
 */
public final class R$dimen {
    public static final int activity_horizontal_margin = 0x7f0a0000;
    public static final int activity_vertical_margin = 0x7f0a0001;
    public static final int common_line_height = 0x7f0a0005;
    public static final int list_padding = 0x7f0a0003;
    public static final int shadow_width = 0x7f0a0004;
    /**
     * Entry 0002 sits between 0001 and 0003 even though its name sorts later, because indices are
     * assigned independently of the field order.
     */
    public static final int slidingmenu_offset = 0x7f0a0002;
    public static final int vip_logo_height = 0x7f0a0007;
    public static final int vip_logo_width = 0x7f0a0006;
}
