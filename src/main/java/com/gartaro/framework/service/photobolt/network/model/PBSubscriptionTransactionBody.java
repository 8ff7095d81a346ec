/*
 * Request body for a subscription purchase. The caller gives the app transaction id and the end
 * date, and the constructor fixes transactionType to "subscriptionPurchase" and clientType to
 * "android". It shares the appTransactionId and clientType keys with PBBandwidthTransactionBody,
 * and only transactionType and the remaining field tell the two apart.
 */
package com.gartaro.framework.service.photobolt.network.model;

import com.google.gson.annotations.SerializedName;

public class PBSubscriptionTransactionBody {

    @SerializedName("appTransactionId")
    private final String transactionId;

    @SerializedName("transactionType")
    private final String transactionType;

    /**
     * Sent as a plain long under subscriptionEndDate. No conversion happens here, so its unit is
     * whatever the caller passes.
     */
    @SerializedName("subscriptionEndDate")
    private final long endDate;

    @SerializedName("clientType")
    private final String clientType;

    public PBSubscriptionTransactionBody(String transactionId, long endDate) {
        this.transactionId = transactionId;
        this.transactionType = "subscriptionPurchase";
        this.endDate = endDate;
        this.clientType = "android";
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getClientType() {
        return clientType;
    }
}
