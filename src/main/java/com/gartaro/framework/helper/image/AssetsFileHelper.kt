/*
 * Builds a PBFile for a local photo, taking name, size and modification time from the File and GPS
 * position and pixel size from the image's EXIF tags. Whatever the EXIF read yields,
 * correctWidthHeight runs afterwards so a zero width or height gets a fallback.
 */
package com.gartaro.framework.helper.image

import android.media.ExifInterface

import com.gartaro.framework.common.gallery.IMediaInfo
import com.callevik.shared.data.photobolt.model.PBFile
import com.callevik.shared.domain.model.assets.CommonFile

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object AssetsFileHelper {

    fun createAssetFile(mediaInfo: IMediaInfo, file: File): PBFile {
        val assetFile = PBFile()
        // File.lastModified returns 0 for a missing file, which formats as the epoch instant in
        // UTC.
        val date = Date(file.lastModified())

        assetFile.assetType = CommonFile.FileType.PHOTO.value
        assetFile.caption = "caption"
        assetFile.dateTaken = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
        assetFile.duration = 1234
        assetFile.filename = file.name

        try {
            val exif = ExifInterface(mediaInfo.path)
            val latLong = FloatArray(2)

            // Latitude & Longitude
            val result = exif.getLatLong(latLong)
            // getLatLong returns false when the image has no GPS tags; the position then falls
            // back to 0,0.
            if (result) {
                assetFile.latitude = latLong[0]
                assetFile.longitude = latLong[1]
            } else {
                assetFile.latitude = 0F
                assetFile.longitude = 0F
            }

            // Width & Height
            val width: Int = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0)
            val height: Int = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)

            assetFile.width = width.toFloat()
            assetFile.height = height.toFloat()
        } catch (e: IOException) {
            e.printStackTrace()
            assetFile.latitude = 0F
            assetFile.longitude = 0F
        } finally {
            correctWidthHeight(assetFile)
        }
        assetFile.size = file.length()
        assetFile.mimeType = "image/jpeg"
        return assetFile
    }

    /**
     * Replaces each zero dimension on its own: width 0 becomes 800 and height 0 becomes 600, so an
     * image with width 1024 but no height tag ends up 1024 by 600.
     */
    private fun correctWidthHeight(assetFile: PBFile) {
        if (assetFile.width == 0.0f) {
            assetFile.width = 800F
        }
        if (assetFile.height == 0.0f) {
            assetFile.height = 600F
        }
    }
}
