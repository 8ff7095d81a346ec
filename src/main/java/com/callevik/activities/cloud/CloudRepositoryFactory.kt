package com.callevik.activities.cloud

import javax.inject.Inject

class CloudRepositoryFactory @Inject constructor(
    private val dropboxRepository: CloudRepository,
    private val oneDriveRepository: CloudRepository,
    private val googleDriveRepository: CloudRepository
) {
    fun getRepository(providerType: CloudProviderType): CloudRepository {
        // There is no else branch, so adding a CloudProviderType constant forces a new mapping
        // here. Each provider gets its own instance.
        return when (providerType) {
            CloudProviderType.DROPBOX -> dropboxRepository
            CloudProviderType.ONEDRIVE -> oneDriveRepository
            CloudProviderType.GOOGLEDRIVE -> googleDriveRepository
        }
    }
}
