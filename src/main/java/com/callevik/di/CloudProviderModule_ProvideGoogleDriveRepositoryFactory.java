/*
 * Builds a CloudRepository from a CloudUserManager and a CloudFileManager taken from their
 * providers, via CloudProviderModule.INSTANCE.provideGoogleDriveRepository. Each get() fetches
 * both dependencies anew and calls the module again, keeping nothing between calls.
 */
package com.callevik.di;

import com.callevik.activities.cloud.CloudFileManager;
import com.callevik.activities.cloud.CloudRepository;
import com.callevik.activities.cloud.CloudUserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloudProviderModule_ProvideGoogleDriveRepositoryFactory implements Factory<CloudRepository> {
  private final Provider<CloudUserManager> userManagerProvider;

  private final Provider<CloudFileManager> fileManagerProvider;

  public CloudProviderModule_ProvideGoogleDriveRepositoryFactory(
      Provider<CloudUserManager> userManagerProvider,
      Provider<CloudFileManager> fileManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public CloudRepository get() {
    // The user manager is fetched before the file manager, following Java's left-to-right
    // evaluation of arguments.
    return provideGoogleDriveRepository(userManagerProvider.get(), fileManagerProvider.get());
  }

  public static CloudProviderModule_ProvideGoogleDriveRepositoryFactory create(
      javax.inject.Provider<CloudUserManager> userManagerProvider,
      javax.inject.Provider<CloudFileManager> fileManagerProvider) {
    return new CloudProviderModule_ProvideGoogleDriveRepositoryFactory(userManagerProvider, fileManagerProvider);
  }

  /**
   * Static so it works without a factory instance; a null from the module is turned into a
   * NullPointerException instead of being returned.
   */
  public static CloudRepository provideGoogleDriveRepository(CloudUserManager userManager,
      CloudFileManager fileManager) {
    return Preconditions.checkNotNullFromProvides(CloudProviderModule.INSTANCE.provideGoogleDriveRepository(userManager, fileManager));
  }
}
