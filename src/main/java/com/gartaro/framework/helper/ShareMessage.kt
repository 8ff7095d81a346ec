/*
 * Sends plain-text shares: share opens the system chooser for any text, and MessageProvider
 * composes the album message from a PBFolder's URL and expiration date.
 */
package com.gartaro.framework.helper

import android.app.Activity
import android.content.Context

import androidx.core.app.ShareCompat

import com.callevik.R
import com.callevik.shared.data.photobolt.model.PBFolder

import java.text.SimpleDateFormat
import java.util.TimeZone

object ShareMessage {

    /**
     * activity must be non-null, since !! throws otherwise.
     */
    fun share(activity: Activity?, message: String?) {
        ShareCompat.IntentBuilder
            .from(activity!!)
            .setType("text/plain")
            .setText(message)
            .startChooser()
    }

    object MessageProvider {
        fun photoboltMessage(context: Context, folder: PBFolder): String {
            // The 'Z' is quoted as literal text, so the formatter's time zone is set to UTC
            // explicitly; mismatched input throws ParseException.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val parsedDate = simpleDateFormat.parse(folder.expirationDate)
            // Printed in the default zone and locale as month name and day only, with no year or
            // time.
            val prettyDate = SimpleDateFormat("MMMM dd").format(parsedDate)

            return context.getString(R.string.pb_create_album_activity_msg, folder.url, prettyDate)
        }
    }
}
