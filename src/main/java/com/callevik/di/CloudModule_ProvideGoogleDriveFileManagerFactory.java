/*
 * Builds a CloudFileManager from a Context and a CloudUserManager, both taken from providers,
 * through CloudModule.INSTANCE.provideGoogleDriveFileManager. Each get() asks both providers again
 * and calls the module again, and nothing is cached here.
 */
package com.callevik.di;

import android.content.Context;

import com.callevik.activities.cloud.CloudFileManager;
import com.callevik.activities.cloud.CloudUserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloudModule_ProvideGoogleDriveFileManagerFactory implements Factory<CloudFileManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CloudUserManager> googleDriveUserManagerProvider;

  public CloudModule_ProvideGoogleDriveFileManagerFactory(Provider<Context> contextProvider,
      Provider<CloudUserManager> googleDriveUserManagerProvider) {
    this.contextProvider = contextProvider;
    this.googleDriveUserManagerProvider = googleDriveUserManagerProvider;
  }

  @Override
  public CloudFileManager get() {
    // The Context is obtained first and the user manager second, following Java's left-to-right
    // evaluation of arguments.
    return provideGoogleDriveFileManager(contextProvider.get(), googleDriveUserManagerProvider.get());
  }

  public static CloudModule_ProvideGoogleDriveFileManagerFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CloudUserManager> googleDriveUserManagerProvider) {
    return new CloudModule_ProvideGoogleDriveFileManagerFactory(contextProvider, googleDriveUserManagerProvider);
  }

  /**
   * Static so it can be used without a factory instance; a null from the module surfaces as a
   * NullPointerException, never as a returned null.
   */
  public static CloudFileManager provideGoogleDriveFileManager(Context context,
      CloudUserManager googleDriveUserManager) {
    return Preconditions.checkNotNullFromProvides(CloudModule.INSTANCE.provideGoogleDriveFileManager(context, googleDriveUserManager));
  }
}
