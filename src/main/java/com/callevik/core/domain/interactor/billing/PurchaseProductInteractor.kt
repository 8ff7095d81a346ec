/*
 * Saves a purchase state and, for subscriptions, first registers the subscription with the
 * Photobolt service. That registration runs only when the service is authorized, the state is a
 * subscription, and it is not yet marked as sent. In that case, a coroutine started with
 * launchInMain calls the registerSubscription use case, sets isSent from the outcome, saves the
 * state through UpdatePurchaseStateInteractor, and notifies the callback. In every other case the
 * state is saved and the callback notified right away, with no registration call.
 */
package com.callevik.core.domain.interactor.billing

import com.gartaro.framework.service.photobolt.PhotoboltServiceManager
import com.callevik.core.domain.interactor.BaseInteractor
import com.callevik.core.model.PurchaseState
import com.callevik.shared.domain.model.CompletionCallback
import com.callevik.shared.presentation.CalleVikInjector
import com.callevik.shared.presentation.launchInMain
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class PurchaseProductInteractor(
    private val photoboltService: PhotoboltServiceManager,
    val updatePurchaseStateInteractor: UpdatePurchaseStateInteractor
) : BaseInteractor(), CoroutineScope {

    private val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = job

    fun execute(purchaseState: PurchaseState, callback: CompletionCallback<Void>?) {
        if (photoboltService.isAuthorized() && purchaseState.type == PurchaseState.Type.SUBSCRIPTION) {
            if (!purchaseState.isSent) {
                val registerSubscriptionPhotoBolt =
                    CalleVikInjector.invoke().registerSubscription()
                launchInMain {
                    try {
                        registerSubscriptionPhotoBolt.invoke(
                            purchaseState.transactionId,
                            purchaseState.expireTime.time
                        )
                        // The flag is set before saving, so the stored state records the
                        // successful registration and a later call takes the already-sent branch
                        // instead of registering again.
                        purchaseState.isSent = true
                        updatePurchaseStateInteractor.execute(purchaseState)
                        notifyResult(null, callback)
                    } catch (e: Exception) {
                        purchaseState.isSent = false
                        updatePurchaseStateInteractor.execute(purchaseState)
                        notifyResult(null, callback)
                    }
                }
            } else {
                // Already sent: the state is only saved, with no second registration call.
                updatePurchaseStateInteractor.execute(purchaseState)
                notifyResult(null, callback)
            }
        } else {
            updatePurchaseStateInteractor.execute(purchaseState)
            notifyResult(null, callback)
        }
    }
}
