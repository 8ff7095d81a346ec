package com.gartaro.framework.common.gallery

import android.os.Environment
import com.callevik.model.assets.CommonFile
import java.io.File
import java.io.Serializable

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
         * The media store gives the folder of a file relative to shared storage from Android Q
         * (e.g. "DCIM/Camera/") and absolute before; the file is that folder plus the file's name.
         */
        @JvmStatic
        fun of(commonFile: CommonFile): IMediaInfo {
            val folder = File(commonFile.path)
            val dir = if (folder.isAbsolute) folder else File(Environment.getExternalStorageDirectory(), commonFile.path)
            return PathMediaInfo(File(dir, commonFile.name).absolutePath)
        }
    }
}

private data class PathMediaInfo(override val path: String) : IMediaInfo {
    override val file: File
        get() = File(path)
}
