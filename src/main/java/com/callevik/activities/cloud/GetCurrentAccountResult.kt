package com.callevik.activities.cloud

/**
 * Outcome of looking up the signed-in cloud account: Success holds its email (or user name).
 */
sealed class GetCurrentAccountResult {
    data class Success(val account: String) : GetCurrentAccountResult()
    data class Error(val e: Exception) : GetCurrentAccountResult()
}
