/*
 * Models a folder as a kotlinx.serialization class built on CommonFolder, with @SerialName mapping
 * snake_case JSON keys onto the properties. Most properties have private setters, so outside code
 * can only read them; the decoder or the companion factories fill them in.
 */
package com.callevik.shared.data.photobolt.model

import com.callevik.shared.domain.model.assets.CommonFolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PBFolder : CommonFolder() {
    /**
     * Unlike the other vars, id has a public setter.
     */
    var id: Int = 0

    @SerialName("num_downloads")
    var numDownloads: Int = 0
        private set

    @SerialName("user_id")
    var userId: Int = 0
        private set

    @SerialName("category_id")
    var categoryId: Int? = null
        private set

    @SerialName("uri")
    var uri: String? = null
        private set

    @SerialName("allowed_num_downloads")
    var allowedNumDownloads: Int = 0
        private set

    @SerialName("creation_ip")
    var creationIp: String? = null
        private set

    @SerialName("expiration_date")
    var expirationDate: String? = null
        private set

    @SerialName("updated_at")
    var updatedAt: String? = null
        private set

    @SerialName("created_at")
    var createdAt: String? = null
        private set

    @SerialName("deleted_at")
    var deletedAt: String? = null
        private set

    @SerialName("delete_after_first_download")
    var deleteAfterFirstDownload: Boolean = false
        private set

    /**
     * These vals have no setter but are still filled from JSON; size and cover use their Kotlin
     * names as keys, and all three default to an empty string.
     */
    @SerialName("num_assets")
    val numAssets: String = ""

    val size: String = ""

    val cover: String = ""

    @SerialName("url")
    var url: String? = null
        private set

    companion object {
        @JvmStatic
        fun create(albumName: String): PBFolder {
            val photoBoltFolder = PBFolder()
            photoBoltFolder.title = albumName
            return photoBoltFolder
        }

        @JvmStatic
        fun create(albumName: String, albumUri: String): PBFolder {
            val photoBoltFolder = PBFolder()
            photoBoltFolder.title = albumName
            photoBoltFolder.uri = albumUri
            return photoBoltFolder
        }
    }
}
