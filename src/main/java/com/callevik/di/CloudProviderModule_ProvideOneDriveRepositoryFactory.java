/*
 * Builds a CloudRepository by passing a CloudUserManager and a CloudFileManager, each from its own
 * provider, to CloudProviderModule.INSTANCE.provideOneDriveRepository. Every get() repeats both
 * provider calls and the module call, and no repository is cached in this class.
 */
package com.callevik.di;

import com.callevik.activities.cloud.CloudFileManager;
import com.callevik.activities.cloud.CloudRepository;
import com.callevik.activities.cloud.CloudUserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloudProviderModule_ProvideOneDriveRepositoryFactory implements Factory<CloudRepository> {
  private final Provider<CloudUserManager> userManagerProvider;

  private final Provider<CloudFileManager> fileManagerProvider;

  public CloudProviderModule_ProvideOneDriveRepositoryFactory(
      Provider<CloudUserManager> userManagerProvider,
      Provider<CloudFileManager> fileManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public CloudRepository get() {
    // The user manager provider runs before the file manager provider because Java evaluates
    // arguments left to right.
    return provideOneDriveRepository(userManagerProvider.get(), fileManagerProvider.get());
  }

  public static CloudProviderModule_ProvideOneDriveRepositoryFactory create(
      javax.inject.Provider<CloudUserManager> userManagerProvider,
      javax.inject.Provider<CloudFileManager> fileManagerProvider) {
    return new CloudProviderModule_ProvideOneDriveRepositoryFactory(userManagerProvider, fileManagerProvider);
  }

  /**
   * Callable with ready managers and no factory instance; a null from the module surfaces as a
   * NullPointerException.
   */
  public static CloudRepository provideOneDriveRepository(CloudUserManager userManager,
      CloudFileManager fileManager) {
    return Preconditions.checkNotNullFromProvides(CloudProviderModule.INSTANCE.provideOneDriveRepository(userManager, fileManager));
  }
}
