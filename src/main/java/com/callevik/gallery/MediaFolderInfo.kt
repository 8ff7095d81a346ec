package com.callevik.gallery

import android.content.Context
import com.callevik.FileOperations
import kotlinx.coroutines.runBlocking

/**
 * One album of the phone as the older screens list it: the album (getFolder) wrapped in an entry of the list
 * getFolderList returns.
 */
class MediaFolderInfo(val folder: MediaFolder) {

    companion object {
        /**
         * The phone's albums to save received files into (those holding media, and the app's own), one entry each,
         * whatever is selected to send.
         */
        @JvmStatic
        fun getFolderList(context: Context): List<MediaFolderInfo> =
            runBlocking { FileOperations.queryFoldersOnDevice(context) }.map { MediaFolderInfo(it) }
    }
}
