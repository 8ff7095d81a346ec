/*
 * Holds a shared string key constant, reachable as Constants.FILES_TO_DOWNLOAD_KEY.
 */
package com.callevik.util

class Constants {
    companion object {
        const val FILES_TO_DOWNLOAD_KEY = "files.to.download.key"
    }
}
