/*
 * Four payment channel constants, the last being unknown.
 */
package com.dralelia.whatsvpn.data;

public enum PaymentChannel {
    googlewallet,alipay, webpay,unknown
}
