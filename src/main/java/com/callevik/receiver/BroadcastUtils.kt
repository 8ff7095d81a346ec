/*
 * Builds an IntentFilter of eleven fixed action strings, so a receiver registered with it hears
 * transfer, auth, error, download and folder-choice broadcasts.
 */
package com.callevik.receiver

import android.content.IntentFilter

class BroadcastUtils {
    companion object {
        /**
         * Returns a new filter on each call, never null despite the nullable return type.
         */
        fun getFilters(): IntentFilter? {
            val filter = IntentFilter()
            filter.addAction("DEVICE_RECEIVE_START")
            filter.addAction("DEVICE_RECEIVE_END")
            filter.addAction("DEVICE_RECEIVE_ERROR")
            filter.addAction("AUTH_REQUIRED")
            filter.addAction("AUTH_APPROVED")
            filter.addAction("ERR_NOT_PHOTO")
            filter.addAction("ERR_BAD_FORMAT")
            filter.addAction("ERR_NOT_DEVICE")
            filter.addAction("NEW_DOWNLOAD")
            filter.addAction("PERCENT_DOWNLOAD")
            filter.addAction("BROADCAST_CHOOSE_FOLDER")
            return filter
        }
    }
}
