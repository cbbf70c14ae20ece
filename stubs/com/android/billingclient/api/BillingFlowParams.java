/*
 * Stand-in for Google Play Billing, which is not served here. It connects, and every purchase
 * flow answers unpaid (USER_CANCELED) unless a test has set the purchase it should return.
 */
package com.android.billingclient.api;

public final class BillingFlowParams {
    private final String productId;

    private BillingFlowParams(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productId;

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(productId);
        }
    }
}
