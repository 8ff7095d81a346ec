/*
 * Models one file record as a kotlinx-serializable subclass of CommonFile, carrying storage URIs,
 * web URLs, status, timestamps and local display fields. Every property has an initializer, so
 * decoding succeeds when a key is absent and the default stays.
 */
package com.callevik.shared.data.photobolt.model

import com.callevik.shared.domain.model.assets.CommonFile
import com.callevik.shared.domain.model.assets.CommonFolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PBFile : CommonFile() {

    var size: Long = 0
    var uri: String? = null

    @SerialName("s3_uri")
    var s3Uri: String? = null

    @SerialName("s3_thumb_uri")
    var s3ThumbUri: String? = null

    var url: String? = null

    @SerialName("thumb_url")
    var thumbUrl: String? = null

    var status: String? = null

    @SerialName("updated_at")
    var updatedAt: String? = null

    @SerialName("created_at")
    var createdAt: String? = null

    var filePath: String? = null

    var imageFullResolutionUri : String? = null

    var thumbnailUri: String? = null

    var mimeType: String? = null

    var isOnline: Boolean = false

    var isEditable: Boolean = false

    var modifiedDate: String? = null

    var photoAlbum: CommonFolder?=null

    // ***** image links in several sizes
    var thumbnailImageURL: String? = null

    var smallImageURL: String? = null

    var mediumImageURL: String? = null

    var largeImageURL: String? = null

    /**
     * Defaults to 0 when the payload has no index key.
     */
    var index: Int = 0
}
