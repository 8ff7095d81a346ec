/*
 * Lowercase string keys for five download states (started, progress, completed, error, canceled),
 * held as compile-time constants.
 */
package com.callevik.receiver

class EventConstants {
    companion object {
        const val DOWNLOAD_STARTED = "download_started"
        const val DOWNLOAD_PROGRESS = "download_progress"
        const val DOWNLOAD_COMPLETED = "download_completed"
        const val DOWNLOAD_ERROR = "download_error"
        const val DOWNLOAD_CANCELED = "download_canceled"
    }
}
