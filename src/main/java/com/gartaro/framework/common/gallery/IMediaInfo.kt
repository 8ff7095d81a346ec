package com.gartaro.framework.common.gallery

import com.callevik.CalleVikApp
import com.callevik.model.assets.CommonFile
import java.io.File
import java.io.Serializable
import java.util.UUID

/**
 * A photo picked on the phone as the PhotoBolt upload reads it: a file on the phone's storage. The
 * upload screen gets the picked photos in an intent extra, so it is Serializable and holds only the
 * file's path.
 */
interface IMediaInfo : Serializable {
    /**
     * Absolute path of the file.
     */
    val path: String

    /**
     * The file at path. Its length() is what the upload counts against the user's bandwidth.
     */
    val file: File

    companion object {
        /**
         * The picked photo as a file the upload can read: its bytes are read through the media
         * store (a path on shared storage is not always readable directly) into the app's cache,
         * under the photo's name.
         */
        @JvmStatic
        fun of(commonFile: CommonFile): IMediaInfo {
            val context = CalleVikApp.getInstance()
            val file = File(File(File(context.cacheDir, "pb_upload"), UUID.randomUUID().toString()).apply { mkdirs() }, commonFile.name)
            context.contentResolver.openInputStream(commonFile.uri)!!.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            return PathMediaInfo(file.absolutePath)
        }
    }
}

private data class PathMediaInfo(override val path: String) : IMediaInfo {
    override val file: File
        get() = File(path)
}
