/*
 * Holds one account record read from JSON: identity, timestamps, verification, subscription state
 * and bandwidth counters. The class has no setters and no constructor, so its values arrive
 * through a JSON parser that matches each field's @SerializedName key, and callers read them
 * through plain getters. Two results are derived rather than stored: getAvailableBandwidth
 * subtracts total use from the total allowance, and isSubscribed tests the status enum. The nested
 * SubscriptionStatus enum turns the API's lowercase status strings into constants.
 */
package com.gartaro.framework.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class User {

    @SerializedName("id")
    private int id;

    @SerializedName("email")
    private String email;

    @SerializedName("created_at")
    private Date createdAt;

    @SerializedName("updated_at")
    private Date updatedAt;

    @SerializedName("subscription_end_date")
    private Date subscriptionEndDate;

    @SerializedName("used_bandwidth_subscription")
    private long usedBandwidthSubscription;

    @SerializedName("used_bandwidth_purchased")
    private long usedBandwidthPurchased;

    @SerializedName("used_bandwidth_total")
    private long usedBandwidthTotal;

    @SerializedName("total_bandwidth_subscription")
    private long totalBandwidthSubscription;

    @SerializedName("total_bandwidth_purchased")
    private long totalBandwidthPurchased;

    /**
     * The "total_bandwidth" key fills totalBandwidthTotal, which is the allowance that
     * getAvailableBandwidth subtracts from.
     */
    @SerializedName("total_bandwidth")
    private long totalBandwidthTotal;

    @SerializedName("is_verified")
    private boolean isVerified;

    @SerializedName("subscription_status")
    private SubscriptionStatus subscriptionStatus;

    public int getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public Date getSubscriptionEndDate() {
        return subscriptionEndDate;
    }

    public long getUsedBandwidthSubscription() {
        return usedBandwidthSubscription;
    }

    public long getUsedBandwidthPurchased() {
        return usedBandwidthPurchased;
    }

    public long getUsedBandwidthTotal() {
        return usedBandwidthTotal;
    }

    public long getTotalBandwidthSubscription() {
        return totalBandwidthSubscription;
    }

    public long getTotalBandwidthPurchased() {
        return totalBandwidthPurchased;
    }

    public long getTotalBandwidthTotal() {
        return totalBandwidthTotal;
    }

    /**
     * Uses the two totals as sent, without adding up the subscription and purchased parts, e.g.
     * total 1000 and used 250 give 750; the result is not clamped, so use above the allowance
     * gives a negative number.
     */
    public long getAvailableBandwidth() {
        return ( totalBandwidthTotal - usedBandwidthTotal );
    }

    public boolean isVerified() {
        return isVerified;
    }

    public SubscriptionStatus getSubscriptionStatus() {
        return subscriptionStatus;
    }

    /**
     * Compares by identity, so NONE, EXPIRED and a null status, which is what an absent
     * "subscription_status" key leaves, all give false.
     */
    public boolean isSubscribed() {
        return ( getSubscriptionStatus() == SubscriptionStatus.ACTIVE );
    }


    @Override
    public String toString() {
        // Prints only id, email and the two timestamps; the bandwidth and subscription fields do
        // not appear.
        return "User{" +
                "id=" + id +
                ", email='" + email + '\'' +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                '}';
    }

    /**
     * Only ACTIVE counts as subscribed in isSubscribed; the other two constants both read as not
     * subscribed.
     */
    public static enum SubscriptionStatus {
        // This SerializedName annotation refers to values in API. DON'T CHANGE!
        @SerializedName("none")
        NONE,
        @SerializedName("active")
        ACTIVE,
        @SerializedName("expired")
        EXPIRED
    }
}
