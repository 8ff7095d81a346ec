package com.callevik.di

import android.content.Context

import com.callevik.activities.cloud.CloudFileManager
import com.callevik.activities.cloud.CloudUserManager
import com.callevik.activities.cloud.dropbox.DropboxFileManager
import com.callevik.activities.cloud.dropbox.DropboxUserManager
import com.callevik.activities.cloud.googledrive.GoogleDriveFileManager
import com.callevik.activities.cloud.googledrive.GoogleDriveUserManager
import com.callevik.activities.cloud.onedrive.OneDriveFileManager
import com.callevik.activities.cloud.onedrive.OneDriveUserManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Providers here are unscoped, so every injection point gets a new manager instance rather than a
 * shared one, except the OneDrive user manager: it keeps the signed-in account and token in memory,
 * so the OneDrive file manager must read the same instance that signed in.
 */
@Module
@InstallIn(SingletonComponent::class)
object CloudModule {

    @Provides
    @Dropbox
    fun provideDropboxUserManager(@ApplicationContext context: Context): CloudUserManager {
        return DropboxUserManager(context)
    }

    @Provides
    @Dropbox
    fun provideDropboxFileManager(
        @ApplicationContext context: Context,
        @Dropbox dropboxUserManager: CloudUserManager
    ): CloudFileManager {
        return DropboxFileManager(context, dropboxUserManager)
    }

    @Provides
    @GoogleDrive
    fun provideGoogleDriveUserManager(@ApplicationContext context: Context): CloudUserManager {
        return GoogleDriveUserManager(context)
    }

    /**
     * Same pairing rule: the file manager must receive the user manager of its own provider.
     */
    @Provides
    @GoogleDrive
    fun provideGoogleDriveFileManager(
        @ApplicationContext context: Context,
        @GoogleDrive googleDriveUserManager: CloudUserManager
    ): CloudFileManager {
        return GoogleDriveFileManager(context, googleDriveUserManager)
    }

    @Provides
    @Singleton
    @OneDrive
    fun provideOneDriveUserManager(@ApplicationContext context: Context): CloudUserManager {
        return OneDriveUserManager(context)
    }

    @Provides
    @OneDrive
    fun provideOneDriveFileManager(
        @ApplicationContext context: Context,
        @OneDrive oneDriveUserManager: CloudUserManager
    ): CloudFileManager {
        return OneDriveFileManager(context, oneDriveUserManager)
    }

}
