/*
 * Maps the app's MyDriveItem to CommonFile, using the item id as both id and path.
 */
package com.callevik.adapter.cloud

import android.net.Uri
import com.callevik.model.MyDriveItem
import com.callevik.model.assets.CommonFile

class OneDriveFileItem(file: MyDriveItem) : CommonFile() {
    override val id: String = file.id
    override val name: String = file.name
    override var path: String = file.id
    override val mimeType: String = file.file.mimeType
    // 1 marks a video, 0 an image
    override var type: Int =
        if (mimeType.startsWith("video")) 1
        else 0
    override var size: Long? = file.size
    /**
     * Dimensions prefer the image facet and then the video facet, and stay null if neither exists.
     */
    override var width: Long? = (file.image ?: file.video)?.width
    override var height: Long? = (file.image ?: file.video)?.height
    /**
     * No location is read, so the coordinates are always 0.0.
     */
    override val longitude: Float = 0.0f
    override val latitude: Float = 0.0f
    override var dateTaken: String? = null
    override var dateModified: String? = null
    /**
     * Uses the first thumbnail set's medium URL, falling back to the download URL, which also
     * backs uri.
     */
    override val thumbnailUrl: String = file.thumbnails.firstOrNull()?.medium?.url ?: file.downloadUrl
    override var caption: String? = null
    override val uri: Uri = Uri.parse(file.downloadUrl)
}
