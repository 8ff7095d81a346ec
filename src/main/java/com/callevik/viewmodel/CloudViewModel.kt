/*
 * Connects screens to one of three injected cloud repositories, picked by init, which must run
 * first because cloudRepository is lateinit. onResume and handleLogin let the repository finish
 * authentication, then loadUser posts the account name, or an empty string, to loggedUser.
 * listFiles collects a flow of listings into mediaList and then posts isMediaLoaded. downloadFiles
 * and uploadFiles walk MediaManager.SINGLETON.mediaList one item at a time and post transferFailed
 * on any failed item. All work runs in viewModelScope coroutines, so results reach observers
 * through postValue.
 */
package com.callevik.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.callevik.MediaManager
import com.callevik.activities.cloud.CloudProviderType
import com.callevik.activities.cloud.CloudRepository
import com.callevik.activities.cloud.DownloadFileTaskResult
import com.callevik.activities.cloud.GetCurrentAccountResult
import com.callevik.activities.cloud.GetFilesResponse
import com.callevik.activities.cloud.UploadApiResponse
import com.callevik.di.Dropbox
import com.callevik.di.GoogleDrive
import com.callevik.di.OneDrive
import com.callevik.model.assets.CommonObject

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class CloudViewModel @Inject constructor(
    @Dropbox private val dropboxRepository: CloudRepository,
    @OneDrive private val oneDriveRepository: CloudRepository,
    @GoogleDrive private val googleDriveRepository: CloudRepository
): ViewModel() {

    /**
     * Reading this before init throws UninitializedPropertyAccessException, so every other method
     * depends on init having run.
     */
    internal lateinit var cloudRepository: CloudRepository

    val cloudLoaded = MutableLiveData<Boolean>()
    val loggedUser = MutableLiveData<String>()
    private var accessToken: String? = null

    var mediaList: java.util.ArrayList<CommonObject> = ArrayList()
    val isMediaLoaded = MutableLiveData<Boolean>()
    // Set when a download or an upload fails, so the transfer screen can tell the user.
    val transferFailed = MutableLiveData<Boolean>()

    /**
     * Each CloudProviderType maps to its qualified repository; for example, ONEDRIVE selects
     * oneDriveRepository.
     */
    fun init(providerType: CloudProviderType) {
        cloudRepository = when (providerType) {
            CloudProviderType.DROPBOX -> dropboxRepository
            CloudProviderType.ONEDRIVE -> oneDriveRepository
            CloudProviderType.GOOGLEDRIVE -> googleDriveRepository
        }
    }

    /**
     * loadUser runs in the same coroutine, so it checks authentication only after the repository's
     * onResume has handled the returned intent, which may be null.
     */
    fun onResume(data: Intent?) {
        viewModelScope.launch {
            cloudRepository.onResume(data)
            loadUser()
        }
    }

    /**
     * An empty string means no user, both when unauthenticated and when the account lookup fails.
     * cloudLoaded is only ever posted as true, and only on success.
     */
    private fun loadUser() {
        if(cloudRepository.isAuthenticated()) {
            viewModelScope.launch {
                when (val response = cloudRepository.getUserEmail()) {
                    is GetCurrentAccountResult.Error -> {
                        // Logging out after a failed lookup drops a session the repository
                        // reported as authenticated but could not use.
                        cloudRepository.logout()
                        loggedUser.postValue("")
                    }
                    is GetCurrentAccountResult.Success -> {
                        cloudLoaded.postValue(true)
                        loggedUser.postValue(response.account)
                    }
                }
            }
        }
        else {
            loggedUser.postValue("")
        }
    }

    fun handleLogin(activity: Activity) {
        viewModelScope.launch {
            cloudRepository.authenticate(activity)
            loadUser()
        }
    }

    fun listFiles(folderPath: String = "") {
        // The list is cleared right away, before the coroutine starts, so old entries are gone
        // even before the first emission arrives.
        mediaList.clear()

        viewModelScope.launch {
            var failed = false
            // collect suspends until the flow completes, so isMediaLoaded is posted only
            // afterwards.
            cloudRepository.getFiles(folderPath).collect {
                when (it) {
                    is GetFilesResponse.Success -> {
                        // Each Success holds the whole listing so far (Dropbox emits once per
                        // page), so it replaces what an earlier emission added.
                        mediaList.clear()
                        mediaList.addAll(it.files)
                    }
                    is GetFilesResponse.Failure -> {
                        failed = true
                    }
                }
            }
            // Posted once the flow completes: true if the listing succeeded, false after a
            // Failure, when the list may hold partial or no items.
            isMediaLoaded.postValue(!failed)
        }
    }

    fun downloadFiles() {
        viewModelScope.launch {
            // Items download one after another, and an error does not stop the loop.
            // selectedUploadAlbum must be non-null, or the !! throws and ends the coroutine.
            MediaManager.SINGLETON.mediaList.forEach { commonObject ->
                val selectedAlbum = MediaManager.SINGLETON.selectedUploadAlbum
                when (val downloadTaskResult = cloudRepository.download(commonObject, selectedAlbum!!)) {
                    is DownloadFileTaskResult.Error -> {
                        println(downloadTaskResult.e)
                        transferFailed.postValue(true)
                    }
                    is DownloadFileTaskResult.Success -> {
                        println("Success")
                    }
                }
            }
        }
    }

    fun uploadFiles(context: Context, folderId: String) {
        viewModelScope.launch {
            val contentResolver = context.contentResolver

            MediaManager.SINGLETON.mediaList.forEach { commonObject ->
                contentResolver.openInputStream(commonObject.uri!!)?.use {
                    if (cloudRepository.upload(
                        folderId = folderId,
                        commonObject,
                        it
                    ) is UploadApiResponse.Failure) {
                        transferFailed.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Local state is cleared at once, so observers see no user even before the repository's logout
     * finishes.
     */
    fun signOut() {
        accessToken = null
        loggedUser.postValue("")

        viewModelScope.launch {
            cloudRepository.logout()
        }
    }

}
