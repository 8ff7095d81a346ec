/*
 * Maps a CloudProviderType to one of three CloudRepository instances, told apart by their
 * injection qualifiers.
 */
package com.callevik.activities.cloud

import com.callevik.di.Dropbox
import com.callevik.di.GoogleDrive
import com.callevik.di.OneDrive
import javax.inject.Inject

class CloudRepositoryFactory @Inject constructor(
    @Dropbox private val dropboxRepository: CloudRepository,
    @OneDrive private val oneDriveRepository: CloudRepository,
    @GoogleDrive private val googleDriveRepository: CloudRepository
) {
    fun getRepository(providerType: CloudProviderType): CloudRepository {
        // The when is exhaustive over the enum, so adding a provider fails to compile until it
        // gets a branch here.
        return when (providerType) {
            CloudProviderType.DROPBOX -> dropboxRepository
            CloudProviderType.ONEDRIVE -> oneDriveRepository
            CloudProviderType.GOOGLEDRIVE -> googleDriveRepository
        }
    }
}
