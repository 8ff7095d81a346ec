package com.callevik.gallery

import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import com.callevik.model.assets.CommonFolder
import java.io.File

/**
 * An album on the phone: a MediaStore bucket, or one of the app's own folders under
 * DCIM/CalleVik (see Utils.getDefaultArchiveDir).
 *
 * The id is the bucket id. path is where received files are saved: relative to shared storage
 * from Android Q (e.g. "DCIM/Camera/"), absolute before. cover is the id of the media file shown
 * as the album's poster.
 */
class MediaFolder @JvmOverloads constructor(
    override val id: String,
    name: String?,
    override var mediaCount: Int = 0,
    override val path: String = "",
    var cover: String? = null,
    val volumeName: String? = null
) : CommonFolder(), Parcelable {

    /**
     * A bucket without a display name is named after the last segment of its path, e.g.
     * "DCIM/Camera/" gives "Camera". With no path either, the name is empty.
     */
    override val name: String = name ?: path.trimEnd(File.separatorChar).substringAfterLast(File.separatorChar)

    /**
     * The folder on the phone's storage, for writing files into it directly: a path relative to
     * shared storage (from Android Q) is taken from the primary shared storage, e.g. "DCIM/Camera/"
     * gives "/storage/emulated/0/DCIM/Camera"; an absolute one is kept.
     */
    val absolutePath: String
        get() = (if (File(path).isAbsolute) File(path) else File(Environment.getExternalStorageDirectory(), path)).absolutePath

    /**
     * Folders are equal when their ids are, so a folder created again from the same path matches
     * the one already listed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaFolder) return false
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(mediaCount)
        parcel.writeString(path)
        parcel.writeString(cover)
        parcel.writeString(volumeName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MediaFolder> {
        // Fields are read back in the order writeToParcel wrote them.
        override fun createFromParcel(parcel: Parcel): MediaFolder =
            MediaFolder(
                id = parcel.readString() ?: "",
                name = parcel.readString(),
                mediaCount = parcel.readInt(),
                path = parcel.readString() ?: "",
                cover = parcel.readString(),
                volumeName = parcel.readString()
            )

        override fun newArray(size: Int): Array<MediaFolder?> = arrayOfNulls(size)
    }
}
