package com.dralelia.whatsvpn.account;

/**
 * 购买结果监听器
 */
public interface PurchaseListener {
    /**
     * Callback receiving only the outcome of reporting a purchase to the server.
     */
    void onPurchaseResult(PurchaseResult result);
}
