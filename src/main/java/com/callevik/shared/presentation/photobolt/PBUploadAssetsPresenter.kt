/*
 * Drives the PhotoBolt upload screen by calling domain use cases inside launchInMain and reporting
 * each outcome to the view as a State. A user refresh renders Success with the refreshed data, or
 * Error. An upload walks the assets one at a time: create the asset in the folder, send the photo
 * and thumbnail to their signed requests, then report the asset as uploaded. Any exception ends
 * the run with a single Error state.
 */
package com.callevik.shared.presentation.photobolt

import com.callevik.shared.data.photobolt.model.PBFile
import com.callevik.shared.data.photobolt.model.PBFolder
import com.callevik.shared.domain.photobolt.usecase.AssetUploadedPhotoBolt
import com.callevik.shared.domain.photobolt.usecase.CreateAssetPhotoBolt
import com.callevik.shared.domain.photobolt.usecase.RefreshUserInformationPhotoBolt
import com.callevik.shared.domain.photobolt.usecase.UploadAssetPhotoBolt
import com.callevik.shared.presentation.Presenter
import com.callevik.shared.presentation.launchInMain
import com.callevik.shared.presentation.photobolt.PBUploadAssetsPresenter.UploadView.State
import kotlinx.coroutines.Job

class PBUploadAssetsPresenter(
  private val view: UploadView,
  private val refreshUser: RefreshUserInformationPhotoBolt,
  private val createAsset: CreateAssetPhotoBolt,
  private val uploadAsset: UploadAssetPhotoBolt,
  private val assetUploaded: AssetUploadedPhotoBolt
) : Presenter() {

  fun refreshUserInfo() = launchInMain {
    try {
      view render State.Success(refreshUser())
    } catch (error: Exception) {
      view render State.Error(error)
    }
  }

  fun uploadAssets(assets: List<PBFile>, folder: PBFolder) = launchInMain {
    try {

      // Assets are handled strictly in order, and a failure stops the loop without undoing the
      // assets already handled.
      for ((index, asset) in assets.withIndex()) {
        val imageUri = asset.imageFullResolutionUri ?: throw Exception("No file")
        val thumbnailUri = asset.thumbnailUri ?: throw Exception("No file")

        // Loading carries the zero-based index, so the third asset renders Loading(2) and not a
        // count of finished assets.
        view render State.Loading(index)

        val createAssetResponse = createAsset(asset, folder)

        // The create response must carry signed requests for both files before either file is
        // uploaded.
        val photoSignedRequest = createAssetResponse.photoRequest?.signedRequest ?: throw Exception("No file")
        val thumbSignedRequest = createAssetResponse.thumbRequest?.signedRequest ?: throw Exception("No file")

        uploadAsset(photoSignedRequest, imageUri)
        uploadAsset(thumbSignedRequest, thumbnailUri)

        val folderUri = folder.uri ?: throw Exception("No file")
        val assetUri = createAssetResponse.asset?.uri ?: throw Exception("No file")

        assetUploaded(folderUri, assetUri)
      }
      // This runs only after every asset succeeds; an empty list renders Success(folder) directly,
      // with no Loading state.
      view render State.Success(folder)
    } catch (error: Exception) {
      view render State.Error(error)
    }
  }

  interface UploadView {

    infix fun render(state: State)

    sealed class State {
      data class Loading(val count: Int) : State()
      data class Error(val error: Throwable) : State()
      data class Success<out T>(val response: T) : State()
    }
  }
}
