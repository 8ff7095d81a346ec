/*
 * Loads every album for a list view: onCreate renders Loading, then Success with the whole list
 * from the use case, or Error with any exception it throws.
 */
package com.callevik.shared.presentation.photobolt

import com.callevik.shared.data.photobolt.model.PBFolder
import com.callevik.shared.domain.photobolt.usecase.GetAlbumsPhotoBolt
import com.callevik.shared.presentation.Presenter
import com.callevik.shared.presentation.launchInMain
import kotlinx.coroutines.Job

class PBAlbumsPresenter(
    private val view: View,
    private val getAlbums: GetAlbumsPhotoBolt
) : Presenter() {

    fun onCreate(): Job = launchInMain {
        view.render(View.State.Loading)
        try {
            val result = getAlbums()
            // An empty album list still renders as Success.
            view.render(View.State.Success(result))
        } catch (ex: Exception) {
            view.render(View.State.Error(ex))
        }
    }
}
