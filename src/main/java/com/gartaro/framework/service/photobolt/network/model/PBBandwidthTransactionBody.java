/*
 * Request body recording a bandwidth purchase. The caller supplies the app transaction id and the
 * bandwidth amount, while the constructor fixes transactionType to "bandwidthPurchase" and
 * clientType to "android". All fields are final, so a body cannot change after it is constructed.
 */
package com.gartaro.framework.service.photobolt.network.model;

import com.google.gson.annotations.SerializedName;

public class PBBandwidthTransactionBody {

    @SerializedName("appTransactionId")
    private final String transactionId;

    @SerializedName("bandwidth")
    private final long bandwidth;

    @SerializedName("transactionType")
    private final String transactionType;

    @SerializedName("clientType")
    private final String clientType;

    public PBBandwidthTransactionBody(String transactionId, long bandwidth) {
        this.transactionId = transactionId;
        this.bandwidth = bandwidth;
        this.transactionType = "bandwidthPurchase";
        this.clientType = "android";
    }

    public String getTransactionId() {
        return transactionId;
    }

    public long getBandwidth() {
        return bandwidth;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getClientType() {
        return clientType;
    }
}
