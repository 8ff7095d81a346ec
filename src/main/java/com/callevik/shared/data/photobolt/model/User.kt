/*
 * Holds a user account decoded by kotlinx.serialization from snake_case JSON keys, with bandwidth
 * counters and two values derived on each read.
 */
package com.callevik.shared.data.photobolt.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class User {
    /**
     * Each property has a default, so a key absent from the JSON keeps that value.
     */
    val id: Int = 0
    val email: String? = null
    @SerialName("created_at") val createdAt: String? = null
    @SerialName("updated_at") val updatedAt: String? = null
    @SerialName("subscription_end_date") val subscriptionEndDate: String? = null
    @SerialName("used_bandwidth_subscription") val usedBandwidthSubscription: Long = 0
    @SerialName("used_bandwidth_purchased") val usedBandwidthPurchased: Long = 0
    @SerialName("used_bandwidth_total") val usedBandwidthTotal: Long = 0
    @SerialName("total_bandwidth_subscription") val totalBandwidthSubscription: Long = 0
    @SerialName("total_bandwidth_purchased") val totalBandwidthPurchased: Long = 0
    @SerialName("total_bandwidth") val totalBandwidth: Long = 0
    @SerialName("is_verified") val isVerified: Boolean = false
    @SerialName("subscription_status") val subscriptionStatus: SubscriptionStatus? = null

    /**
     * Uses only the overall totals; e.g. totalBandwidth 1000 and usedBandwidthTotal 1200 give
     * -200.
     */
    val availableBandwidth: Long get() = totalBandwidth - usedBandwidthTotal
    /**
     * A null status counts as not subscribed, like NONE or EXPIRED.
     */
    val isSubscribed: Boolean get() = subscriptionStatus == SubscriptionStatus.ACTIVE

    @Serializable
    enum class SubscriptionStatus {
        /**
         * Matches the lowercase JSON strings to these constants.
         */
        @SerialName("none") NONE,
        @SerialName("active") ACTIVE,
        @SerialName("expired") EXPIRED
    }
}
