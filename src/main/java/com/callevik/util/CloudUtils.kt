/*
 * Helpers used around file transfers: they find a MIME type from a file name and signal a finished
 * transfer.
 */
package com.callevik.util

import android.content.Context
import android.webkit.MimeTypeMap
import com.callevik.CalleVikApp
import com.callevik.Utils

object CloudUtils {
    /**
     * Uses the text after the last dot. A name with no dot is looked up whole, and unknown
     * extensions fall back to application/octet-stream.
     */
    fun getMimeTypeFromExtension(fileName: String): String {
        val extension = fileName.substringAfterLast(".")
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/octet-stream"
    }

    /**
     * The sound plays only when the shared controller reports that sound is enabled.
     */
    fun onFinishTransfer(context: Context) {
        if (CalleVikApp.getSharedController().isSoundEnabled()) {
            Utils.playSound(context)
        }
    }
}
