/*
 * Declares what a backend offers over albums of type T and files of type S. Album and asset calls
 * answer once through a Callback with an ErrorCore error, while download and upload report
 * per-item progress, then finish through a CallbackProgress with a Throwable error.
 */
package com.callevik.shared.domain.model

import com.callevik.shared.data.photobolt.model.PBFile
import com.callevik.shared.domain.model.assets.CommonFile
import com.callevik.shared.domain.model.assets.CommonFolder
import com.callevik.shared.domain.model.config.DownloadConfiguration
import com.callevik.shared.domain.model.config.UploadConfiguration
import com.callevik.shared.domain.model.error.ErrorCore

interface DataSource<T : CommonFolder, S : CommonFile> {
    fun getAlbums(callback: Callback<List<T>, ErrorCore<*>>)

    fun getAssetsInFolder(folder: T, callback: Callback<List<S>, ErrorCore<*>>)

    fun createAlbum(album: T, callback: Callback<T, ErrorCore<*>>)

    fun verifyAlbum(album: T, callback: Callback<T, ErrorCore<*>>)

    fun deleteAlbum(album: T, callback: Callback<Boolean, ErrorCore<*>>)

    /**
     * Progress elements are Strings, and success delivers a list of Strings.
     */
    fun download(
        assetsFile: List<S>,
        configuration: DownloadConfiguration,
        callback: CallbackProgress<List<String>, String, Throwable>,
    )

    /**
     * Single upload reports PBFile progress and finishes with one String.
     */
    fun upload(
        assetsFile: S,
        folder: T,
        uploadConfiguration: UploadConfiguration,
        callbackProgress: CallbackProgress<String, PBFile, Throwable>,
    )

    /**
     * Batch upload reports the same PBFile progress but finishes with a list of Strings.
     */
    fun upload(
        assetsFile: List<S>,
        folder: T,
        uploadConfiguration: UploadConfiguration,
        callbackProgress: CallbackProgress<List<String>, PBFile, Throwable>,
    )
}
