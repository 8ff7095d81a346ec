/*
 * Works out whether the user still holds a valid purchase and brings the stored purchase state in
 * line with it. When the remote service reports the user as authorized, a coroutine refreshes the
 * user and either stores a subscription ending on the server-given date or falls back to the store
 * check; bandwidth validation is also started. Otherwise the locally stored state is checked, and
 * if it has lapsed, store subscriptions are examined, then the in-app purchase. Every outcome is
 * reported through notifyResult or notifyError to the caller's callback.
 */
package com.callevik.core.domain.interactor.billing

import com.anjlab.android.iab.v3.TransactionDetails
import com.gartaro.framework.service.photobolt.PhotoboltServiceManager
import com.gartaro.framework.subscriptions.billing.Billing
import com.gartaro.framework.subscriptions.billing.PTASkuProduct
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.callevik.core.domain.interactor.BaseInteractor
import com.callevik.core.domain.interactor.GetPTAproductsInteractor
import com.callevik.core.helper.DateHelper
import com.callevik.core.manager.DependencyInjectionManager
import com.callevik.core.model.PurchaseState
import com.callevik.shared.domain.model.CompletionCallback
import com.callevik.shared.domain.model.error.ErrorCore
import com.callevik.shared.presentation.CalleVikInjector
import com.callevik.shared.presentation.launchInMain

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ValidateCurrentPurchasesInteractor(
    private val getPurchaseStateInteractor: GetPurchaseStateInteractor,
    private val getPTAproductsInteractor: GetPTAproductsInteractor,
    private val invalidatePurchaseStateInteractor: InvalidatePurchaseStateInteractor,
    private val billing: Billing,
    private val photoboltService: PhotoboltServiceManager,
    private val purchaseProductInteractor: PurchaseProductInteractor,
    private val dateHelper: DateHelper,
    private val updatePurchaseStateInteractor: UpdatePurchaseStateInteractor
) : BaseInteractor(), CoroutineScope {


    /**
     * The scope's context is only this instance's job, so every coroutine launched here is tied to
     * that one job.
     */
    override val coroutineContext: CoroutineContext
        get() = job

    /**
     * The getter above reads this field on each access, so declaring it afterwards is fine.
     */
    private val job: CompletableJob = Job()

	fun execute(completionCallback: CompletionCallback<Void>?) {

        FirebaseCrashlytics.getInstance().log("Validation process started")

        // Read once up front; the authorized branch reuses only its transactionId.
        val state = getPurchaseStateInteractor.execute()

        if (photoboltService.isAuthorized()) {
            // The refresh is obtained here but only invoked inside the coroutine.
            val refreshUserInformationPhotoBolt = CalleVikInjector.invoke().refreshUser()

            launchInMain(this) {

                try {
                    val user = refreshUserInformationPhotoBolt()

                    if (user.isSubscribed) {

                        var date: Date? = null

                        // The trailing Z is quoted, so it is matched as a literal character rather
                        // than read as a time zone.
                        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        try {
                            date = format.parse(user.subscriptionEndDate)
                        } catch (e: ParseException) {
                            // On a parse failure, date stays null and the subscription is stored
                            // without an end date.
                            e.printStackTrace()
                        }

                        val subscription = PurchaseState.create(
                            state.transactionId,
                            PurchaseState.Type.SUBSCRIPTION,
                            date
                        )

                        // Passes no callback, so the caller is notified below whatever the update
                        // does.
                        updatePurchaseStateInteractor.execute(subscription, null)

                        notifyResult(null, completionCallback)

                        // Leaves only the coroutine block, not execute.
                        return@launchInMain
                    } else {
                        checkAndResubscribe(completionCallback)
                    }
                } catch (e: Exception) {
                    // Any failure in the refresh or the update is wrapped into an ErrorCore for
                    // the caller.
                    notifyError(ErrorCore.of(e), completionCallback)

                    return@launchInMain
                }
            }

            // Runs right after the coroutine is launched, without waiting for it to finish.
            DependencyInjectionManager.getInstance().validateBandwidthBoughtInteractor().execute(null)

        } else if (state.isSubscribed(dateHelper)) {
            notifyResult(null, completionCallback);
        } else {
            checkAndResubscribe(completionCallback)
        }
    }

    internal fun checkAndResubscribe(callback: CompletionCallback<Void>?) {

        // Asks only for subscription products; the in-app product is looked up separately in
        // checkInapp.
        getPTAproductsInteractor.execute(GetPTAproductsInteractor.ProductType.SUBSCRIPTIONS, object : CompletionCallback<List<PTASkuProduct>> {
            override fun onSuccess(response: List<PTASkuProduct>?) {

                response ?: return

                // Each product is handled on its own, so each one can lead to its own store lookup
                // and callback.
                for (fromStore in response) {
                    val subscriptionTransactionDetails = billing.getSubscriptionTransactionDetails(fromStore.productOrderId)

                    // Only a present and auto-renewing subscription counts as active; a missing or
                    // cancelled one falls through to the in-app check.
                    if (subscriptionTransactionDetails != null && subscriptionTransactionDetails.purchaseInfo.purchaseData.autoRenewing) {
                        processNewSubscription(subscriptionTransactionDetails, callback)
                    } else {
                        checkInapp(callback)
                    }
                }
            }

            override fun onError(errorCore: ErrorCore<*>) {
                notifyError(errorCore, callback)
            }
        })
    }

    private fun checkInapp(callback: CompletionCallback<Void>?) {

        // The in-app purchase is looked up by a single fixed SKU constant.
        val inAppTransactionDetails = billing.getPurchaseTransactionDetails(PTASkuProduct.SKU_PTA_INAPP_PURCHASE)

        if (inAppTransactionDetails != null) {
            FirebaseCrashlytics.getInstance().log("Migration: PurchaseState in_app")

            // Uses the order id and sets no end date, unlike the subscription states.
            val state = PurchaseState.create(inAppTransactionDetails.purchaseInfo.purchaseData.orderId, PurchaseState.Type.INAPP_PURCHASE)

            purchaseProductInteractor.execute(state, object : CompletionCallback<Void> {
                override fun onSuccess(response: Void?) {
                    notifyResult(null, callback)
                }

                override fun onError(errorCore: ErrorCore<*>) {
                    notifyError(errorCore, callback)
                }
            })

        } else {
            // No in-app purchase either, so the stored state is cleared before success is
            // reported.
            invalidatePurchaseStateInteractor.execute()

            notifyResult(null, callback)
        }
    }

    private fun processNewSubscription(subscriptionTransactionDetails: TransactionDetails, callback: CompletionCallback<Void>?) {

        // The end date is one year after today, not the store's own expiry; a check made today
        // yields a state valid until the same day next year.
        val activeUntil = dateHelper.today()

        val state = PurchaseState.create(
            subscriptionTransactionDetails.purchaseInfo.purchaseData.orderId,
            PurchaseState.Type.SUBSCRIPTION,
            dateHelper.addYears(activeUntil, 1)
        )

        purchaseProductInteractor.execute(state, object : CompletionCallback<Void> {
            override fun onSuccess(response: Void?) {
                notifyResult(response, callback)
            }

            override fun onError(errorCore: ErrorCore<*>) {
                notifyError(errorCore, callback)
            }
        })
    }
}
