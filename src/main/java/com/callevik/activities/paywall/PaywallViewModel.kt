/*
 * Loads the "subscriptions" offering once at creation and publishes the paywall state as a
 * read-only flow that starts at Loading. Purchase and restore callbacks from the paywall UI pass
 * the new customer info to PTABilling and attach a result dialog to the Loaded state, and
 * onDialogDismissed clears that dialog. Callbacks that arrive before Loaded is reached are
 * ignored.
 */
package com.callevik.activities.paywall

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.callevik.R
import com.callevik.activities.paywall.PaywallState.Error
import com.callevik.activities.paywall.PaywallState.Loaded
import com.callevik.activities.paywall.PaywallState.Loading
import com.callevik.billing.PTABilling
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesException
import com.revenuecat.purchases.awaitOfferings
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.ui.revenuecatui.PaywallListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PaywallViewModel(application: Application) :
    AndroidViewModel(application),
    PaywallListener {
    /**
     * Starts at Loading and moves to Loaded or Error from updateOffering, which only init calls.
     */
    private val _state = MutableStateFlow<PaywallState>(Loading)
    private val offeringId = "subscriptions"

    init {
        updateOffering()
    }

    val state: StateFlow<PaywallState>
        get() = _state.asStateFlow()

    override fun onRestoreCompleted(customerInfo: CustomerInfo) {
        // Restore success is judged by PTABilling.isPRO() after the new customer info is recorded,
        // so the update must come first; the view is dismissed only on success.
        val currentState = _state.value as? Loaded ?: return
        PTABilling.updateCustomerInfo(customerInfo)
        _state.update {
            currentState.copy(
                dialogTitle = if (PTABilling.isPRO()) R.string.settings_restore_purchases_success_alert_title else R.string.settings_restore_purchases_error_alert_title,
                dialogText = if (PTABilling.isPRO()) R.string.settings_restore_purchases_success_alert_message else R.string.settings_restore_purchases_error_alert_message,
                dismissView = PTABilling.isPRO(),
            )
        }
    }

    override fun onPurchaseCompleted(
        customerInfo: CustomerInfo,
        storeTransaction: StoreTransaction,
    ) {
        // A completed purchase always shows the success dialog and dismisses the view, without
        // checking isPRO.
        val currentState = _state.value as? Loaded ?: return
        PTABilling.updateCustomerInfo(customerInfo)
        _state.update {
            currentState.copy(
                dialogTitle = R.string.paywall_alert_success_title,
                dialogText = R.string.paywall_alert_success_message,
                dismissView = true,
            )
        }
    }

    /**
     * Clears only the dialog texts; dismissView and the offering keep their values.
     */
    fun onDialogDismissed() {
        val currentState = _state.value as? Loaded ?: return
        _state.update {
            currentState.copy(dialogTitle = null, dialogText = null)
        }
    }

    private fun updateOffering() {
        viewModelScope.launch {
            try {
                // Suspends until the offerings arrive; a failure surfaces as PurchasesException,
                // caught below.
                val offerings = Purchases.sharedInstance.awaitOfferings()
                // Looks up the fixed id among all offerings, not the current one; a missing id
                // ends the coroutine in Error.
                val offering =
                    offerings.all[offeringId]
                        ?: run {
                            _state.update { Error("Could not find offering or current offering") }
                            return@launch
                        }
                _state.update { Loaded(offering) }
            } catch (e: PurchasesException) {
                // The exception's text becomes the error message.
                _state.update { Error(e.toString()) }
            }
        }
    }

    override fun onPurchaseError(error: PurchasesError) {
        // No-op
    }

    override fun onRestoreError(error: PurchasesError) {
        // No-op
    }

    override fun onRestoreStarted() {
        // No-op
    }
}
