package com.dralelia.whatsvpn;

/**
 * Attribute IDs use type byte 01. The numbering here does not follow the alphabetical field order.
 * For example, mode is entry 0000 while behindOffset is 0003, so these numbers should never be
 * treated as sorted or used as array positions.
 */
public final class R$attr {
    public static final int behindOffset = 0x7f010003;
    public static final int behindScrollScale = 0x7f010005;
    public static final int behindWidth = 0x7f010004;
    public static final int border_color = 0x7f01000f;
    public static final int border_width = 0x7f01000e;
    public static final int fadeDegree = 0x7f01000b;
    public static final int fadeEnabled = 0x7f01000a;
    /**
     * Entry 0000 is the first attribute in its type. Code that reads a styled-attribute array must
     * use the index order that array defines, not these raw IDs.
     */
    public static final int mode = 0x7f010000;
    public static final int selectorDrawable = 0x7f01000d;
    public static final int selectorEnabled = 0x7f01000c;
    public static final int shadowDrawable = 0x7f010008;
    public static final int shadowWidth = 0x7f010009;
    public static final int touchModeAbove = 0x7f010006;
    public static final int touchModeBehind = 0x7f010007;
    public static final int viewAbove = 0x7f010001;
    public static final int viewBehind = 0x7f010002;
}
