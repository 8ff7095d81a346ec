/*
 * Stores the API URL and the token and user storages given to init, then builds each PhotoBolt use
 * case on demand around a PhotoBoltApi client made from those values. init must run before any
 * factory is called. Otherwise the lateinit fields throw UninitializedPropertyAccessException.
 * Nothing is cached, so each factory call creates a new client and a new use case. Every factory
 * goes through getPhotosApiClient, so a subclass that overrides it changes the client behind all
 * use cases at once.
 */
package com.callevik.shared.presentation

import com.callevik.shared.data.getEngine
import com.callevik.shared.data.photobolt.PhotoBoltApi
import com.callevik.shared.data.photobolt.model.Token
import com.callevik.shared.data.photobolt.model.User
import com.callevik.shared.domain.Storage
import com.callevik.shared.domain.photobolt.usecase.AssetUploadedPhotoBolt
import com.callevik.shared.domain.photobolt.usecase.CreateAlbumPhotoBolt
import com.callevik.shared.domain.photobolt.usecase.CreateAssetPhotoBolt
import com.callevik.shared.domain.photobolt.usecase.DeleteAlbumPhotoBolt
import com.callevik.shared.domain.photobolt.usecase.DownloadAssetPhotoBolt
import com.callevik.shared.domain.photobolt.usecase.DownloadCompletedPhotoBolt
import com.callevik.shared.domain.photobolt.usecase.DownloadStartPhotoBolt
import com.callevik.shared.domain.photobolt.usecase.ForgotPasswordPhotobolt
import com.callevik.shared.domain.photobolt.usecase.GetAlbumsPhotoBolt
import com.callevik.shared.domain.photobolt.usecase.GetAssetsPhotoBolt
import com.callevik.shared.domain.photobolt.usecase.LoginPhotoBolt
import com.callevik.shared.domain.photobolt.usecase.RefreshUserInformationPhotoBolt
import com.callevik.shared.domain.photobolt.usecase.RegisterBandwidthPhotoBolt
import com.callevik.shared.domain.photobolt.usecase.RegisterSubscriptionPhotoBolt
import com.callevik.shared.domain.photobolt.usecase.SignUpPhotoBolt
import com.callevik.shared.domain.photobolt.usecase.UploadAssetPhotoBolt
import com.callevik.shared.domain.photobolt.usecase.VerifyAlbumPhotoBolt

/**
 * Open, like every factory below, so a subclass handed to CalleVikInjector.config can replace
 * any single dependency.
 */
open class InjectionModule {
    lateinit var photoBoltApiUrl: String
    lateinit var tokenStorage: Storage<Token>
    lateinit var userStorage: Storage<User>

    /**
     * Calling init again replaces all three values. Only clients built afterwards see the new
     * ones, and use cases created earlier keep their old client.
     */
    fun init(photoBoltApiUrl: String, tokenStorage: Storage<Token>, userStorage: Storage<User>) {
        this.photoBoltApiUrl = photoBoltApiUrl
        this.tokenStorage = tokenStorage
        this.userStorage = userStorage
    }

    /**
     * This builds a fresh PhotoBoltApi on each call, so two use cases obtained separately never
     * share a client instance. getEngine is also called once per client.
     */
    open fun getPhotosApiClient() : PhotoBoltApi{
        return PhotoBoltApi(photoBoltApiUrl,getEngine(),tokenStorage,userStorage)
    }


    /**
     * Each factory below passes its own new client, so a use case keeps the URL and storages that
     * were in place when it was created.
     */
    open fun signUp() = SignUpPhotoBolt(getPhotosApiClient())

    open fun login() = LoginPhotoBolt(getPhotosApiClient())

    open fun getAlbums() = GetAlbumsPhotoBolt(getPhotosApiClient())

    open fun createAlbums() = CreateAlbumPhotoBolt(getPhotosApiClient())

    open fun createAsset() = CreateAssetPhotoBolt(getPhotosApiClient())

    open fun uploadAsset() =UploadAssetPhotoBolt(getPhotosApiClient())

    open fun assetUploaded() = AssetUploadedPhotoBolt(getPhotosApiClient())

    open fun getAssets() = GetAssetsPhotoBolt(getPhotosApiClient())

    open fun verifyAlbum() = VerifyAlbumPhotoBolt(getPhotosApiClient())

    open fun deleteAlbum() = DeleteAlbumPhotoBolt(getPhotosApiClient())

    open fun downloadStart() = DownloadStartPhotoBolt(getPhotosApiClient())

    open fun downloadAsset() = DownloadAssetPhotoBolt(getPhotosApiClient())

    open fun downloadCompleted() = DownloadCompletedPhotoBolt(getPhotosApiClient())

    open fun forgotPassword() = ForgotPasswordPhotobolt(getPhotosApiClient())

    open fun registerSubscription() = RegisterSubscriptionPhotoBolt(getPhotosApiClient())

    open fun registerBandwidth() = RegisterBandwidthPhotoBolt(getPhotosApiClient())

    open fun refreshUser() = RefreshUserInformationPhotoBolt(getPhotosApiClient())


}
