package com.dralelia.whatsvpn;

/**
 * Type byte 08 marks array resources. Entries are numbered from 0000 within that type.
 */
public final class R$array {
    /**
     * The value is only a handle. The list contents come from the resource table at runtime
     * through Resources, not from this class.
     */
    public static final int blockedpackagelists = 0x7f080000;
    public static final int gfw_list = 0x7f080001;
    public static final int simple_list = 0x7f080002;
}
