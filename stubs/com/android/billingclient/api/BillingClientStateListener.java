/*
 * Stand-in for Google Play Billing, which is not served here. It connects, and every purchase
 * flow answers unpaid (USER_CANCELED) unless a test has set the purchase it should return.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
