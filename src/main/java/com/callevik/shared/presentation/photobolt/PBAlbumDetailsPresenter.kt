/*
 * Backs an album detail view: each method renders Loading, runs one use case in a launched
 * coroutine, then renders Success with its result or Error with the thrown exception; the returned
 * Job lets the caller cancel or await it.
 */
package com.callevik.shared.presentation.photobolt

import com.callevik.shared.data.photobolt.model.PBFolder
import com.callevik.shared.domain.photobolt.usecase.DeleteAlbumPhotoBolt
import com.callevik.shared.domain.photobolt.usecase.GetAlbumsPhotoBolt
import com.callevik.shared.presentation.Presenter
import com.callevik.shared.presentation.launchInMain
import kotlinx.coroutines.Job

class PBAlbumDetailsPresenter(
    private val view: View,
    private val getAlbums: GetAlbumsPhotoBolt,
    private val deleteAlbum: DeleteAlbumPhotoBolt
) : Presenter() {

    fun reloadAlbum(albumId: Int): Job = launchInMain {
        view.render(View.State.Loading)
        try {
            val result = getAlbums()
            // If no album has albumId, first throws NoSuchElementException, which the catch below
            // renders as Error.
            val album = result.first { it.id == albumId }
            view.render(View.State.Success(album))
        } catch (ex: Exception) {
            view.render(View.State.Error(ex))
        }
    }

    fun delete(albumUri: String): Job = launchInMain {
        view.render(View.State.Loading)
        try {
            val result = deleteAlbum(albumUri)
            view.render(View.State.Success(result))
        } catch (ex: Exception) {
            view.render(View.State.Error(ex))
        }
    }
}
