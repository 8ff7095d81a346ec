/*
 * Registers purchased bandwidth products with the Photobolt service and then consumes those
 * purchases in the billing library. execute runs only when the service is authorized. It asks
 * GetPTAproductsInteractor for BANDWIDTH products and passes each product whose order id contains
 * small, medium or large to validateProduct. validateProduct looks up the billing library's
 * purchase details for that id. When details exist, it launches a coroutine that sends the
 * purchase's order id and the product's bandwidth, and consumes the purchase only if that call
 * returned without throwing. Each validated product reports to the same callback on its own, so
 * one execute call can notify it several times.
 */
package com.callevik.core.domain.interactor.billing

import com.gartaro.framework.service.photobolt.PhotoboltServiceManager
import com.gartaro.framework.subscriptions.billing.Billing
import com.gartaro.framework.subscriptions.billing.PTASkuProduct
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.callevik.core.domain.interactor.BaseInteractor
import com.callevik.core.domain.interactor.GetPTAproductsInteractor
import com.callevik.shared.domain.model.CompletionCallback
import com.callevik.shared.domain.model.error.ErrorCore
import com.callevik.shared.presentation.CalleVikInjector
import com.callevik.shared.presentation.launchInMain
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ValidateBandwidthBoughtInteractor(
    val billing: Billing,
    private val photoboltService: PhotoboltServiceManager,
    private val getPTAproductsInteractor: GetPTAproductsInteractor
) : BaseInteractor(), CoroutineScope {

    private val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = job

    fun execute(callback: CompletionCallback<Void>?) {
        // Leaves a Crashlytics breadcrumb so crash reports show that validation began.
        FirebaseCrashlytics.getInstance().log("Validation process started")
        if (photoboltService.isAuthorized()) {
            getPTAproductsInteractor.execute(
                GetPTAproductsInteractor.ProductType.BANDWIDTH,
                object : CompletionCallback<List<PTASkuProduct>> {
                    override fun onSuccess(productsnList: List<PTASkuProduct>?) {
                        if (productsnList == null) return
                        for (product in productsnList) {
                            // All three branches do the same thing, and contains is
                            // case-sensitive. For example, "bandwidth_medium" matches the second
                            // branch, while "Bandwidth_Large" matches none and is skipped.
                            when {
                                product.productOrderId.contains("small") -> {
                                    validateProduct(product, callback)
                                }
                                product.productOrderId.contains("medium") -> {
                                    validateProduct(product, callback)
                                }
                                product.productOrderId.contains("large") -> {
                                    validateProduct(product, callback)
                                }
                            }
                        }
                    }

                    override fun onError(errorCore: ErrorCore<*>) {
                        notifyError(errorCore, callback)
                    }
                }
            )
        }
    }

    private fun validateProduct(
        product: PTASkuProduct,
        callback: CompletionCallback<Void>?
    ) {
        // A null result means the billing library has no purchase for this product id, so nothing
        // is registered or consumed.
        val transactionDetails = billing.getPurchaseTransactionDetails(product.productOrderId)
        transactionDetails?.let {
            val value = product.bandwidth
            val registerBandwidthPhotoBolt = CalleVikInjector.invoke().registerBandwidth()
            launchInMain {
                try {
                    // The order id comes from the stored purchase data, so the Photobolt service
                    // receives the store's order id rather than the product id.
                    val transactionId: String = it.purchaseInfo.purchaseData.orderId
                    registerBandwidthPhotoBolt.invoke(transactionId, value)
                    // Consuming comes after registration, so when the registration call throws,
                    // the purchase is left unconsumed in the billing library.
                    billing.consume(product.productOrderId)
                    notifyResult(null, callback)
                } catch (e: Exception) {
                    notifyError(ErrorCore.of(e), callback)
                }
            }
        }
    }
}
