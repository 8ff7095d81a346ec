/*
 * Wraps each provider's user manager and file manager, picked by the same qualifier, into a
 * CloudRepository for view models. The bindings live in the view model component and are unscoped,
 * so each injection gets a new repository. The managers come from the singleton-component module.
 */
package com.callevik.di

import com.callevik.activities.cloud.CloudFileManager
import com.callevik.activities.cloud.CloudRepository
import com.callevik.activities.cloud.CloudUserManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
object CloudProviderModule {

    @Provides
    @Dropbox
    fun provideDropboxRepository(
        @Dropbox userManager: CloudUserManager,
        @Dropbox fileManager: CloudFileManager
    ): CloudRepository {
        return CloudRepository(userManager, fileManager)
    }

    /**
     * The OneDrive user manager is a singleton, so this repository and its file manager share one
     * signed-in account and token.
     */
    @Provides
    @OneDrive
    fun provideOneDriveRepository(
        @OneDrive userManager: CloudUserManager,
        @OneDrive fileManager: CloudFileManager
    ): CloudRepository {
        return CloudRepository(userManager, fileManager)
    }

    @Provides
    @GoogleDrive
    fun provideGoogleDriveRepository(
        @GoogleDrive userManager: CloudUserManager,
        @GoogleDrive fileManager: CloudFileManager
    ): CloudRepository {
        return CloudRepository(userManager, fileManager)
    }

}
