/*
 * Creates an album from a PBFolder inside a coroutine started by launchInMain. The view sees
 * Loading before the use case runs, then either Success carrying the use case's result or Error
 * carrying the caught exception.
 */
package com.callevik.shared.presentation.photobolt

import com.callevik.shared.data.photobolt.model.PBFolder
import com.callevik.shared.domain.photobolt.usecase.CreateAlbumPhotoBolt
import com.callevik.shared.presentation.Presenter
import com.callevik.shared.presentation.launchInMain
import kotlinx.coroutines.Job

class PBCreateAlbumPresenter(
    private val view: Presenter.View,
    private val createAlbum: CreateAlbumPhotoBolt
) : Presenter() {

    /**
     * The returned Job lets the caller wait for or cancel the run. Each call starts its own
     * independent run and renders to the same view.
     */
    fun album(folder: PBFolder): Job = launchInMain {
        view.render(Presenter.View.State.Loading)
        try {
            val result = createAlbum(folder)
            view.render(Presenter.View.State.Success(result))
        } catch (e: Exception) {
            view.render(Presenter.View.State.Error(e))
        }
    }
}
