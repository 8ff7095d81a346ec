/*
 * Represents the paywall screen as loading, failed with an error message, or loaded with an
 * offering plus optional dialog string resources and display flags.
 */
package com.callevik.activities.paywall

import com.revenuecat.purchases.Offering

sealed class PaywallState {
    data object Loading : PaywallState()

    data class Error(
        val errorMessage: String,
    ) : PaywallState()

    data class Loaded(
        val offering: Offering,
        val dialogTitle: Int? = null,
        val dialogText: Int? = null,
        val footerCondensed: Boolean = false,
        val dismissView: Boolean = false,
    ) : PaywallState()
}
