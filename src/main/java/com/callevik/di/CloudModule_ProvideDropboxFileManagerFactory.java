/*
 * Builds a CloudFileManager by taking a Context and a CloudUserManager from their providers and
 * passing them to CloudModule.INSTANCE.provideDropboxFileManager. get() repeats this on every call
 * and keeps no result, so any sharing of one instance happens outside this class.
 */
package com.callevik.di;

import android.content.Context;

import com.callevik.activities.cloud.CloudFileManager;
import com.callevik.activities.cloud.CloudUserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloudModule_ProvideDropboxFileManagerFactory implements Factory<CloudFileManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CloudUserManager> dropboxUserManagerProvider;

  public CloudModule_ProvideDropboxFileManagerFactory(Provider<Context> contextProvider,
      Provider<CloudUserManager> dropboxUserManagerProvider) {
    this.contextProvider = contextProvider;
    this.dropboxUserManagerProvider = dropboxUserManagerProvider;
  }

  @Override
  public CloudFileManager get() {
    // The context provider is queried before the user manager provider, since Java evaluates
    // arguments left to right.
    return provideDropboxFileManager(contextProvider.get(), dropboxUserManagerProvider.get());
  }

  public static CloudModule_ProvideDropboxFileManagerFactory create(
      Provider<Context> contextProvider, Provider<CloudUserManager> dropboxUserManagerProvider) {
    return new CloudModule_ProvideDropboxFileManagerFactory(contextProvider, dropboxUserManagerProvider);
  }

  /**
   * Callable directly with ready arguments; a null result from the module is turned into a
   * NullPointerException instead of being returned.
   */
  public static CloudFileManager provideDropboxFileManager(Context context,
      CloudUserManager dropboxUserManager) {
    return Preconditions.checkNotNullFromProvides(CloudModule.INSTANCE.provideDropboxFileManager(context, dropboxUserManager));
  }
}
