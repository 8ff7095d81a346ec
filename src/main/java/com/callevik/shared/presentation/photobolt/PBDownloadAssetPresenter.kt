/*
 * Downloads a list of PBFile assets one after another into the configured destination folder. The
 * download is bracketed by a start call that returns a cookie and a completion call that takes the
 * cookie's id. Progress, success and failure are reported through DownloadView states. Every step
 * runs inside one try block, so any Exception stops the remaining files and renders Error.
 */
package com.callevik.shared.presentation.photobolt

import com.callevik.shared.data.fileWriteChannel
import com.callevik.shared.data.photobolt.model.PBFile
import com.callevik.shared.domain.model.config.DownloadConfiguration
import com.callevik.shared.domain.photobolt.usecase.DownloadAssetPhotoBolt
import com.callevik.shared.domain.photobolt.usecase.DownloadCompletedPhotoBolt
import com.callevik.shared.domain.photobolt.usecase.DownloadStartPhotoBolt
import com.callevik.shared.presentation.Presenter
import com.callevik.shared.presentation.launchInMain
import io.ktor.utils.io.ByteWriteChannel
import kotlinx.coroutines.Job

class PBDownloadAssetPresenter(
    private val view: DownloadView,
    private val downloadStart: DownloadStartPhotoBolt,
    private val downloadAsset: DownloadAssetPhotoBolt,
    private val downloadCompleted: DownloadCompletedPhotoBolt
) : Presenter() {

    fun downloadAssets(assets: List<PBFile>, configuration: DownloadConfiguration): Job = launchInMain {
        try {
            // The start call receives every asset id up front, before any file is written.
            val downloadCookie = downloadStart.invoke(assets.map { it.assetId })
            assets.forEachIndexed { index, file ->
                view.render(DownloadView.State.Loading(index))
                val channel: ByteWriteChannel = fileWriteChannel(configuration.destinationFolder + "/" + localFileName(file.filename))
                // A file with a null url throws here. That renders Error, skips the remaining
                // files and skips downloadCompleted, while files already written stay on disk.
                downloadAsset.invoke(file.url!!, channel)
            }
            // This is reached only after every asset has downloaded without throwing.
            downloadCompleted.invoke(downloadCookie.id)
            view.render(DownloadView.State.Success(Unit))
        } catch (e: Exception) {
            view.render(DownloadView.State.Error(e))
        }
    }

    private fun localFileName(filename: String?): String {
        // Keeps only the last segment for either separator, so the file stays inside
        // destinationFolder; "x/y\z.png" gives "z.png". A name without an extension gets ".jpg".
        val name = (filename ?: "").substringAfterLast('/').substringAfterLast('\\')
        // A null filename becomes "" and then ".jpg". A name of "." or ".." becomes "", so the
        // path ends at the separator. Any dot, such as in "a.b", counts as an extension.
        return if (name == "." || name == "..") "" else if (name.contains('.')) name else "$name.jpg"
    }

    interface DownloadView {
        fun render(state: State)

        sealed class State {
            // Despite its name, count holds the index passed from downloadAssets.
            data class Loading(val count: Int) : State()
            data class Error(val error: Throwable) : State()
            data class Success<T>(val response: T) : State()
        }
    }
}
