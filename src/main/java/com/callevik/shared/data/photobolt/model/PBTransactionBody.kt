/*
 * Serializable request body for an app transaction, whose Kotlin property names map to JSON keys
 * such as appTransactionId and subscriptionEndDate.
 */
package com.callevik.shared.data.photobolt.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * endDate is private, so it can be set only through the constructor; it and bandwidth default to
 * null.
 */
@Serializable
data class PBTransactionBody(
        @SerialName("appTransactionId")
        val transactionId: String,
        @SerialName("transactionType")
        val transactionType: String,
        @SerialName("clientType")
        val clientType: String,
        @SerialName("subscriptionEndDate")
        private val endDate: Long? = null,
        @SerialName("bandwidth")
        val bandwidth: Long? = null
)
