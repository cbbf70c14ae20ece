/*
 * Stand-in for Google Play Billing, which is not served here. It connects, and every purchase
 * flow answers unpaid (USER_CANCELED) unless a test has set the purchase it should return.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
