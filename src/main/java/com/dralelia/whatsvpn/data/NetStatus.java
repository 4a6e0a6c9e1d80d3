/*
 * Three outcomes for a network attempt; ConnectResult starts with NetErro.
 */
package com.dralelia.whatsvpn.data;

public enum NetStatus {
    Success,NetUnOpne,NetErro
}
