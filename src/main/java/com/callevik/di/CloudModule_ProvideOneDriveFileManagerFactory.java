/*
 * Builds a CloudFileManager by taking a Context and a CloudUserManager from their providers and
 * passing them to CloudModule.INSTANCE.provideOneDriveFileManager. Each get() repeats both
 * provider calls and the module call, with no caching in this class.
 */
package com.callevik.di;

import android.content.Context;

import com.callevik.activities.cloud.CloudFileManager;
import com.callevik.activities.cloud.CloudUserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloudModule_ProvideOneDriveFileManagerFactory implements Factory<CloudFileManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CloudUserManager> oneDriveUserManagerProvider;

  public CloudModule_ProvideOneDriveFileManagerFactory(Provider<Context> contextProvider,
      Provider<CloudUserManager> oneDriveUserManagerProvider) {
    this.contextProvider = contextProvider;
    this.oneDriveUserManagerProvider = oneDriveUserManagerProvider;
  }

  @Override
  public CloudFileManager get() {
    // The context provider runs before the user manager provider because Java evaluates arguments
    // from left to right.
    return provideOneDriveFileManager(contextProvider.get(), oneDriveUserManagerProvider.get());
  }

  public static CloudModule_ProvideOneDriveFileManagerFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CloudUserManager> oneDriveUserManagerProvider) {
    return new CloudModule_ProvideOneDriveFileManagerFactory(contextProvider, oneDriveUserManagerProvider);
  }

  /**
   * Usable without a factory instance; a null returned by the module is reported as a
   * NullPointerException rather than passed on.
   */
  public static CloudFileManager provideOneDriveFileManager(Context context,
      CloudUserManager oneDriveUserManager) {
    return Preconditions.checkNotNullFromProvides(CloudModule.INSTANCE.provideOneDriveFileManager(context, oneDriveUserManager));
  }
}
