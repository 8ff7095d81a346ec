package com.callevik

import android.content.Context
import android.content.Intent
import android.database.DatabaseUtils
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

    interface CallbackDeleteApi {
        fun onSuccess()
        fun onError()
    }

}
