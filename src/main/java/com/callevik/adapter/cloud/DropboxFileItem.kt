/*
 * Wraps a Dropbox file's metadata as a CommonFile, copying most fields once at construction. The
 * file name serves as both id and name, so two same-named files in different folders share an id.
 */
package com.callevik.adapter.cloud

import android.net.Uri
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.FileMetadata
import com.callevik.FileOperations
import com.callevik.model.assets.CommonFile

class DropboxFileItem(
    private val fileMetadata: FileMetadata,
    val dbxClientV2: DbxClientV2
) :
    CommonFile() {
    override val id: String = fileMetadata.name
    override val name: String = fileMetadata.name
    override var path: String = fileMetadata.pathLower ?: ""
    /**
     * The mime type comes from the file name alone. When FileOperations returns null, it falls
     * back to octet-stream, which gives type 0.
     */
    override val mimeType: String = FileOperations.getMimeType(fileMetadata.name) ?: "application/octet-stream"
    // 1 marks a video, 0 an image
    override var type =
        if (mimeType?.startsWith("video") == true) 1
        else 0
    override var size: Long? = fileMetadata.size
    /**
     * If any link in the media info chain is missing, the dimensions stay null and the location
     * defaults to 0.0.
     */
    override var width: Long? = fileMetadata.mediaInfo?.metadataValue?.dimensions?.width
    override var height: Long? = fileMetadata.mediaInfo?.metadataValue?.dimensions?.height
    override var longitude: Float =
        fileMetadata.mediaInfo?.metadataValue?.location?.longitude?.toFloat() ?: 0.0f
    override val latitude: Float =
        fileMetadata.mediaInfo?.metadataValue?.location?.latitude?.toFloat() ?: 0.0f
    override var dateTaken: String? = null
    override var dateModified: String? = null
    override val thumbnailUrl: String
        get() = fileMetadata.previewUrl ?: ""
    override var caption: String? = null
    override val uri: Uri
        get() = Uri.parse(dbxClientV2.files().getTemporaryLink(fileMetadata.pathLower).link)

}
