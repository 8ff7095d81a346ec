package com.callevik.activities.cloud

/**
 * Outcome of downloading one cloud file to the phone. Error carries the exception, like
 * UploadApiResponse.Failure.
 */
sealed class DownloadFileTaskResult {
    data object Success : DownloadFileTaskResult()
    data class Error(val e: Exception) : DownloadFileTaskResult()
}
