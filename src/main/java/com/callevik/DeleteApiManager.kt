package com.callevik

import android.content.Context
import android.content.Intent
import android.database.DatabaseUtils
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.net.URLDecoder
import org.json.JSONArray

/**
 * The callback sits in one shared field, so a new request replaces the previous caller's callback.
 * Results from an earlier request then reach the newer caller.
 */
object DeleteApiManager {

    private var mCallback: CallbackDeleteApi? = null
    /** The files of the last request, for the older screens' delete dialog (CalleVikBaseActivity). */
    private var pendingUris: List<Uri> = emptyList()
    private const val ASSET_ID = "assetId"

    fun deleteFilesApi(context: Context, body: String, callback: CallbackDeleteApi) {
        mCallback = callback

        try {
            val assets = JSONArray(body)
            // Each assetId is URL-decoded before being matched against the MediaStore _ID column.
            val assetUris = arrayOfNulls<String>(assets.length())
            for (i in assetUris.indices) {
                assetUris[i] = URLDecoder.decode(
                    assets.getJSONObject(i).getString(ASSET_ID),
                    "UTF-8"
                )
            }

            // Ids come from the request body, so each one is quoted as a SQL literal
            val files = FileOperations.queryMediaFiles(
                context,
                "${MediaStore.Files.FileColumns._ID} IN (${assetUris.joinToString { DatabaseUtils.sqlEscapeString(it) }})",
                null
            )
            // If no id matches, success is reported at once. Otherwise the outcome arrives later
            // through deleteCompleted.
            if (files.isNotEmpty()) {
                val list = files.map { it.uri }.toTypedArray()
                pendingUris = list.toList()
                val intent = Intent("delete_notification")
                val localBroadcastManager =
                    LocalBroadcastManager.getInstance(CalleVikApp.getInstance())
                // sendBroadcastSync runs the registered receivers before it returns.
                localBroadcastManager.sendBroadcastSync(intent.putExtra("uris_to_delete", list))
            } else {
                mCallback?.onSuccess()
            }

        } catch (e: Exception) {
            Log.d("TAG", "DeleteApiManager - error - ${e.message}")
            e.printStackTrace()
            mCallback?.onError()
        }

    }

    /**
     * Reports to whichever callback was registered most recently, if there is one.
     */
    fun deleteCompleted(success: Boolean) {
        if (success) {
            mCallback?.onSuccess()
        } else {
            mCallback?.onError()
        }
    }

    /**
     * The older delete dialog's yes: deletes the last request's files with no consent prompt. A
     * file that needs the user's consent (Q and later) or fails stays, and the request fails.
     */
    fun deletedAllFilesPermanent(context: Context) {
        val uris = pendingUris
        pendingUris = emptyList()
        deleteCompleted(uris.map { runCatching { FileOperations.deleteMedia(context, it) == null }.getOrDefault(false) }.all { it })
    }

    /** The older delete dialog's no: the last request's files stay and the request fails. */
    fun clearCollectionAbsoluteDelete() {
        pendingUris = emptyList()
        deleteCompleted(false)
    }

    interface CallbackDeleteApi {
        fun onSuccess()
        fun onError()
    }

}
