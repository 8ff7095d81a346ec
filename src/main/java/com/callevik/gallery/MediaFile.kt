package com.callevik.gallery

import android.net.Uri
import com.callevik.FileOperations
import com.callevik.model.assets.CommonFile

/**
 * A photo or video on the phone. FileOperations.queryMediaFiles fills every field from a
 * MediaStore row; a file that is being received starts almost empty and gets its name, size and
 * dates before FileOperations.saveMediaFile writes it.
 *
 * Nulls given for the non-null CommonFile members fall back: id, name and path to "", uri to
 * Uri.EMPTY, mimeType to a guess from the name and thumbnailUrl to the uri.
 */
class MediaFile(
    id: String? = null,
    uri: Uri? = null,
    name: String? = null,
    // 0 = image, 1 = video
    override var type: Int = 0,
    /**
     * MediaStore bucket id and display name of the folder holding the file.
     */
    val parentId: String? = null,
    val parentName: String? = null,
    override var width: Long? = null,
    override var height: Long? = null,
    // Epoch milliseconds as text
    override var dateTaken: String? = null,
    override var dateModified: String? = null,
    override var caption: String? = null,
    duration: Int = 0,
    override val latitude: Float = 0f,
    override val longitude: Float = 0f,
    override var size: Long? = null,
    mimeType: String? = null,
    path: String? = null,
    /**
     * MediaStore volume of the file, null before Android Q.
     */
    val volumeName: String? = null,
    thumbnailUrl: String? = null,
    largeImageUrl: String? = null
) : CommonFile() {

    override val id: String = id ?: ""
    override val uri: Uri = uri ?: Uri.EMPTY
    override var name: String = name ?: ""
    override var path: String = path ?: ""

    private val givenMimeType: String? = mimeType
    private val givenThumbnailUrl: String? = thumbnailUrl

    /**
     * Without a known type this is guessed from the current name, so a name set after construction
     * is taken into account. When nothing matches it is the generic binary type, which
     * saveMediaFile treats as unknown.
     */
    override val mimeType: String
        get() = givenMimeType ?: FileOperations.getMimeType(name) ?: "application/octet-stream"

    /**
     * Local files have no separate thumbnail, so the content uri is loaded instead.
     */
    override val thumbnailUrl: String
        get() = givenThumbnailUrl ?: uri.toString()

    init {
        this.duration = duration
        this.largeImageUrl = largeImageUrl
    }

    /**
     * Same flag as isCheck. The setter gets its own JVM name because CommonFile's isCheck already
     * uses setCheck.
     */
    var check: Boolean
        get() = isCheck
        @JvmName("setCheckMark")
        set(value) {
            isCheck = value
        }

    /**
     * Names used by the receive flow for dateTaken and dateModified.
     */
    var creationTimestamp: String?
        get() = dateTaken
        set(value) {
            dateTaken = value
        }

    var lastModificationTimestamp: String?
        get() = dateModified
        set(value) {
            dateModified = value
        }
}
