package com.dralelia.whatsvpn;

/**
 * Color IDs use type byte 09. The field order is alphabetical, while the entry index comes from
 * the resource table. For example, orange is 0000 and white is 0001.
 */
public final class R$color {
    /**
     * The int is a resource handle, not an ARGB color. Pass it through Resources or a Context to
     * get the actual color value.
     */
    public static final int article_title = 0x7f09000a;
    public static final int articlecolor = 0x7f090009;
    public static final int black = 0x7f090004;
    public static final int blue = 0x7f090006;
    public static final int blueback = 0x7f090008;
    public static final int cachecolor = 0x7f09000b;
    public static final int date_color = 0x7f090003;
    public static final int dialog_bg = 0x7f09000d;
    public static final int gold = 0x7f090007;
    public static final int gray = 0x7f090005;
    public static final int orange = 0x7f090000;
    public static final int read = 0x7f09000c;
    public static final int tb_munion_item_force = 0x7f090010;
    public static final int text_gray = 0x7f09000f;
    public static final int text_green = 0x7f09000e;
    public static final int transparent = 0x7f090002;
    public static final int white = 0x7f090001;
}
