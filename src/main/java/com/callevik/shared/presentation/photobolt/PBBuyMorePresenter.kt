/*
 * Registers purchased bandwidth for a transaction: renders Loading, passes the transaction id and
 * bandwidth amount to the use case, then renders Success with its result or Error with the thrown
 * exception.
 */
package com.callevik.shared.presentation.photobolt

import com.callevik.shared.domain.photobolt.usecase.RegisterBandwidthPhotoBolt
import com.callevik.shared.presentation.Presenter
import com.callevik.shared.presentation.launchInMain
import kotlinx.coroutines.Job

class PBBuyMorePresenter(
    private val view: View,
    private val registerBandwidthUseCase: RegisterBandwidthPhotoBolt
) : Presenter() {

    fun registerBandwidth(transactionId: String, bandwidth: Long): Job = launchInMain {
        view.render(View.State.Loading)
        try {
            // Any exception thrown here skips Success and goes straight to Error.
            val result = registerBandwidthUseCase(transactionId, bandwidth)
            view.render(View.State.Success(result))
        } catch (ex: Exception) {
            view.render(View.State.Error(ex))
        }
    }
}
