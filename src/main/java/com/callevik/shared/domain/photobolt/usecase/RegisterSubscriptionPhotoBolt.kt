/*
 * Registers a subscription purchase with PhotoBolt, sending its end date instead of a bandwidth,
 * then calls me() and returns whether the registration response status was successful.
 */
package com.callevik.shared.domain.photobolt.usecase

import com.callevik.shared.data.getSystemName
import com.callevik.shared.data.photobolt.PhotoBoltApi
import com.callevik.shared.data.photobolt.model.PBTransactionBody
import io.ktor.http.isSuccess

class RegisterSubscriptionPhotoBolt(
    private val api: PhotoBoltApi
) {
    suspend operator fun invoke(transactionId: String, subscriptionEndDate: Long): Boolean {
        val body = PBTransactionBody(
            transactionId = transactionId,
            transactionType = "subscriptionPurchase",
            clientType = getSystemName(),
            endDate = subscriptionEndDate
        )
        val response = api.registerTransaction(body)
        api.me() // fetch current user; result unused
        // Any 2xx status gives true, whatever me() returns.
        return response.status.isSuccess()
    }
}
