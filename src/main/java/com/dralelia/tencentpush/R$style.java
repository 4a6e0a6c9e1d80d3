package com.dralelia.tencentpush;

public final class R$style {
    /**
     * Generated style ids; the two themes must keep distinct values.
     */
    public static final int AppBaseTheme = 0x7f060000;
    public static final int AppTheme = 0x7f060001;
}
