/*
 * Gives services two helpers that pass a result or an ErrorCore unchanged to the caller's
 * Callback.
 */
package com.callevik.shared.domain.model

import com.callevik.shared.domain.model.error.ErrorCore

abstract class BaseCommonService {

    fun <T> notifyResult(result: T, callback: Callback<T, ErrorCore<*>>) {
        callback.onSuccess(result)
    }

    fun <T> notifyError(error: ErrorCore<*>, callback: Callback<T, ErrorCore<*>>) {
        callback.onError(error)
    }
}
