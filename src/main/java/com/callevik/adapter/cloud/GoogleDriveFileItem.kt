/*
 * Maps a Google Drive API File to CommonFile, using the Drive file id as both id and path, with
 * empty or octet-stream fallbacks for missing fields.
 */
package com.callevik.adapter.cloud

import android.net.Uri
import com.google.api.services.drive.model.File
import com.callevik.model.assets.CommonFile

class GoogleDriveFileItem(file: File) : CommonFile() {
    override val id: String = file.id
    override val name: String = file.name ?: ""
    override var path: String = file.id
    override val mimeType: String = file.mimeType ?: "application/octet-stream"
    // 1 marks a video, 0 an image
    override var type: Int =
        if (mimeType?.startsWith("video") == true) 1
        else 0
    override var size: Long? = file.getSize()
    /**
     * Width and height read video metadata when type is 1 and image metadata otherwise. This
     * depends on type being declared above, because properties initialise in declaration order.
     */
    override var width: Long? =
        if (type == 1) file.videoMediaMetadata?.width?.toLong()
        else file.imageMediaMetadata?.width?.toLong()
    override var height: Long? =
        if (type == 1) file.videoMediaMetadata?.height?.toLong()
        else file.imageMediaMetadata?.height?.toLong()
    /**
     * Location is read only from image metadata, and missing values give 0.0.
     */
    override val longitude: Float = file.imageMediaMetadata?.location?.longitude?.toFloat() ?: 0.0f
    override val latitude: Float = file.imageMediaMetadata?.location?.latitude?.toFloat() ?: 0.0f
    override var dateTaken: String? = null
    override var dateModified: String? = null
    override val thumbnailUrl: String = file.thumbnailLink ?: ""
    override var caption: String? = null
    /**
     * Both thumbnailUrl and uri come from thumbnailLink, and uri is Uri.EMPTY when that link is
     * absent.
     */
    override val uri: Uri = file.thumbnailLink?.let { Uri.parse(it) } ?: Uri.EMPTY
}
