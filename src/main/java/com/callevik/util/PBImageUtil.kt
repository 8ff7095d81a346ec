/*
 * Loads images into ImageViews through Glide, from a thumbnail URL, a URL string, a file path, a
 * PBFile or a drawable resource. Each request is decoded at the size from getImageViewSize and
 * then center-cropped. Every method except the thumbnail one also applies circleCrop, so those
 * images come out round.
 */
package com.callevik.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.callevik.shared.data.photobolt.model.PBFile
import java.io.File

object PBImageUtil {
    @JvmStatic
    fun displayAssetFileThumbImageInImageView(context: Context, pbAssetFile: PBFile, imageIv: ImageView) {
        // Unlike the other loaders, this one has no circleCrop, so thumbnails stay rectangular.
        val imageViewSize = getImageViewSize(imageIv)
        Glide.with(context)
            .load(pbAssetFile.thumbUrl)
            .override(imageViewSize.width, imageViewSize.height)
            .centerCrop()
            .into(imageIv)
    }

    @JvmStatic
    fun displayImageInImageView(context: Context, url: String, imageIv: ImageView) {
        // An empty URL starts no request, so the view keeps whatever it was showing.
        if (url.isEmpty()) return

        val imageViewSize = getImageViewSize(imageIv)
        Glide.with(context)
            .load(url)
            .override(imageViewSize.width, imageViewSize.height)
            .centerCrop()
            .circleCrop()
            .into(imageIv)
    }

    @JvmStatic
    fun displayFileInImageView(context: Context, filePath: String?, imageIv: ImageView) {
        // A null path returns early in the same way, leaving the view unchanged.
        if (filePath == null) return

        val imageViewSize = getImageViewSize(imageIv)
        Glide.with(context)
            .load(File(filePath))
            .override(imageViewSize.width, imageViewSize.height)
            .centerCrop()
            .circleCrop()
            .into(imageIv)
    }

    fun displayAssetFileInImageView(context: Context, asset: PBFile, imageView: ImageView) {
        displayFileInImageView(context, asset.uri, imageView)
    }

    /**
     * The main image comes from pbAssetFile.uri, while the placeholder drawable is read from
     * placeHolder.filePath and shown until the load finishes.
     */
    fun displayAssetFileInImageView(context: Context, pbAssetFile: PBFile, placeHolder: PBFile, imageIv: ImageView) {
        val imageViewSize = getImageViewSize(imageIv)
        Log.d("Glide loading", "w: " + imageIv.width + " h: " + imageIv.height)
        Glide.with(context)
            .load(File(pbAssetFile.uri))
            .override(imageViewSize.width, imageViewSize.height)
            .centerCrop()
            .placeholder(Drawable.createFromPath(placeHolder.filePath))
            .circleCrop()
            .into(imageIv)
    }

    @JvmStatic
    fun displayDrawableResourceInImageView(context: Context, resourceId: Int, imageIv: ImageView) {
        val imageViewSize = getImageViewSize(imageIv)
        Glide.with(context)
            .load(resourceId)
            .override(imageViewSize.width, imageViewSize.height)
            .centerCrop()
            .circleCrop()
            .into(imageIv)
    }

    /**
     * Before layout, a view reports 0 for its width or height, so each zero side falls back to
     * 100. For example, a view measured at 240x0 yields 240x100.
     */
    private fun getImageViewSize(imageIv: ImageView): Size {
        var width = imageIv.width
        if (width == 0) {
            width = 100
        }
        var height = imageIv.height
        if (height == 0) {
            height = 100
        }
        return Size.of(width, height)
    }

    /**
     * The constructor is private, so a Size can only be created through of.
     */
    private class Size private constructor(val width: Int, val height: Int) {
        companion object {
            fun of(width: Int, height: Int): Size {
                return Size(width, height)
            }
        }
    }
}
