/*
 * Serializable file asset extending CommonAsset, holding mutable metadata such as size, caption,
 * date taken, duration and coordinates, plus a FileType code enum; it reports itself as
 * AssetType.FILE.
 */
package com.callevik.shared.domain.model.assets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class CommonFile : CommonAsset() {
    @SerialName("type_id")
    var assetType: Int? = null
    var width: Float = 0.0f
    var height: Float = 0.0f
    var caption: String? = null
    @SerialName("id")
    var assetId: Int = 0
    var filename: String? = null
    @SerialName("date_taken")
    var dateTaken: String? = null
    var duration: Int = 0
    var longitude: Float = 0.0f
    var latitude: Float = 0.0f

    @Serializable
    enum class FileType(val value: Int) {
        @SerialName("0")
        UNKNOWN(0),

        @SerialName("1")
        PHOTO(1),

        @SerialName("2")
        VIDEO(2),
        /**
         * Only UNKNOWN, PHOTO and VIDEO carry SerialName values, so this and later constants
         * serialize by their constant names.
         */
        PDF(3),
        SPREADSHEET(4),
        DOCUMENT(5),
        ZIP(6),
        PRESENTATION(7)
    }

    override fun type(): AssetType = AssetType.FILE
}
