package com.callevik.shared.presentation.photobolt

import com.callevik.shared.domain.photobolt.usecase.GetAssetsPhotoBolt
import com.callevik.shared.domain.photobolt.usecase.VerifyAlbumPhotoBolt
import com.callevik.shared.presentation.Presenter
import com.callevik.shared.presentation.launchInMain
import kotlinx.coroutines.Job

/**
 * Both calls render into the same View, so the view must tell an asset result from a verify
 * result by its value. Overlapping calls can finish in either order.
 */
class PBAssetsPresenter(
    private val view: View,
    private val getAssets: GetAssetsPhotoBolt,
    private val verifyAlbum: VerifyAlbumPhotoBolt
) : Presenter() {

    fun assets(albumUri: String): Job = launchInMain {
        view.render(View.State.Loading)
        try {
            val result = getAssets(albumUri)
            view.render(View.State.Success(result))
        } catch (ex: Exception) {
            view.render(View.State.Error(ex))
        }
    }

    fun verify(albumUri: String): Job = launchInMain {
        view.render(View.State.Loading)
        try {
            val result = verifyAlbum(albumUri)
            view.render(View.State.Success(result))
        } catch (ex: Exception) {
            view.render(View.State.Error(ex))
        }
    }
}
