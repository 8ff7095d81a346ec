/*
 * Abstract base for file entries: subclasses supply location, size, dimensions, MIME type and
 * dates, several of them nullable, while largeImageUrl, isCheck and duration are concrete with
 * defaults.
 */
package com.callevik.model.assets

import android.net.Uri

abstract class CommonFile : CommonObject() {
    abstract var path: String
    abstract val uri: Uri
    abstract val latitude: Float
    abstract val longitude: Float
    abstract var width: Long?
    abstract var height: Long?
    abstract val mimeType: String
    abstract val thumbnailUrl: String
    abstract var dateTaken: String?
    abstract var dateModified: String?
    abstract var size: Long?
    abstract var caption: String?
    abstract var type: Int

    var largeImageUrl: String? = null
    var isCheck = false
    var duration = 0
}
