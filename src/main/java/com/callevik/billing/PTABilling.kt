/*
 * Wraps the RevenueCat Purchases SDK to track whether the PRO entitlement is active. setup must
 * run first: it configures the shared Purchases instance, registers the activity for customer info
 * updates, then either syncs purchases once or fetches the current customer info. Each success
 * path caches the CustomerInfo, which the query methods read; until one arrives they report no PRO
 * and a null expiration date.
 */
package com.callevik.billing

import com.callevik.activities.MainActivity
import com.callevik.controllers.SharedPref
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.restorePurchasesWith
import com.revenuecat.purchases.syncPurchasesWith
import java.util.Date

object PTABilling {

    private const val PREFERENCES_FILE_NAME = "Billing"
    private const val SYNCED_KEY = "synced"

    const val PRO_ENTITLEMENT_NAME = "PRO"

    /**
     * Stays null until a fetch, sync or restore succeeds; the queries treat null as no
     * entitlement.
     */
    private var customerInfo: CustomerInfo? = null

    fun setup(activity: MainActivity) {

        Purchases.logLevel = LogLevel.DEBUG

        Purchases.configure(
            PurchasesConfiguration
                .Builder(activity, "REVENUECAT_PUBLIC_API_KEY")
                .build()
        )

        val sharedInstance = Purchases.sharedInstance
        sharedInstance.updatedCustomerInfoListener = activity

        val sharedPref = SharedPref(activity, PREFERENCES_FILE_NAME)
        val synced = sharedPref.getBoolean(SYNCED_KEY)

        // A sync runs only while the flag is false, and the flag is set only on success, so a
        // failed sync is tried again on the next setup.
        if (!synced) {

            restorePurchases(
                forceRefresh = false,
                onSuccess = {
                    sharedPref.putBoolean(SYNCED_KEY, true)
                }
            )
        } else {
            sharedInstance.getCustomerInfoWith(
                onSuccess = ::updateCustomerInfo
            )
        }
    }

    fun isPRO(): Boolean = customerInfo?.entitlements?.get(PRO_ENTITLEMENT_NAME)?.isActive == true

    fun restorePurchases(
        forceRefresh: Boolean,
        onError: (PurchasesError) -> Unit = {},
        onSuccess: () -> Unit
    ) {
        // A restore reports success only if PRO is active afterwards, and otherwise calls onError
        // with MissingReceiptFileError; a sync succeeds whatever the entitlement.
        if (forceRefresh) {
            Purchases.sharedInstance.restorePurchasesWith(
                onError = onError,
                onSuccess = {
                    updateCustomerInfo(it)
                    if (isPRO()) {
                        onSuccess()
                    } else {
                        onError(PurchasesError(PurchasesErrorCode.MissingReceiptFileError))
                    }
                })
        } else {
            Purchases.sharedInstance.syncPurchasesWith(
                onError = onError,
                onSuccess = {
                    updateCustomerInfo(it)
                    onSuccess()
                }
            )
        }


    }

    /**
     * An active entitlement with no expiration date counts as a single purchase, so an active
     * subscription with a date gives false.
     */
    fun hasPurchasedSingleUpgrade(): Boolean =
        customerInfo?.entitlements?.get(PRO_ENTITLEMENT_NAME)?.let { entitlement ->
            entitlement.isActive && entitlement.expirationDate == null
        } == true

    fun getExpirationDate(): Date? {
        return customerInfo?.entitlements?.get(PRO_ENTITLEMENT_NAME)?.expirationDate
    }

    fun updateCustomerInfo(customerInfo: CustomerInfo) {
        this.customerInfo = customerInfo
    }
}
