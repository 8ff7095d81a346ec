package com.gartaro.framework.subscriptions.billing;

import com.callevik.controller.BillingController;

/**
 * A product of the store as the product server lists it: its store id, the ProductType it is
 * offered as (BANDWIDTH, SUBSCRIPTIONS, ...) and, for bandwidth, how many bytes it adds.
 */
public class PTASkuProduct {

    /** The one-time purchase of the full app. */
    public static final String SKU_PTA_INAPP_PURCHASE = BillingController.SKU_PRODUCT;

    private String productOrderId;
    private String type;
    private long bandwidth;

    public String getProductOrderId() {
        return productOrderId;
    }

    public String getType() {
        return type;
    }

    public long getBandwidth() {
        return bandwidth;
    }
}
