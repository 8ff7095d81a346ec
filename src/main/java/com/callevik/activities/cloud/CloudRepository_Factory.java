/*
 * Creates CloudRepository instances for dependency injection. Each get() call resolves a
 * CloudUserManager provider and a CloudFileManager provider and passes both to the CloudRepository
 * constructor through newInstance.
 */
package com.callevik.activities.cloud;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloudRepository_Factory implements Factory<CloudRepository> {
  private final Provider<CloudUserManager> userManagerProvider;

  private final Provider<CloudFileManager> fileManagerProvider;

  public CloudRepository_Factory(Provider<CloudUserManager> userManagerProvider,
      Provider<CloudFileManager> fileManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public CloudRepository get() {
    // Providers are resolved here rather than in the constructor, so every get() asks them afresh.
    // Whether that yields a new or a shared instance depends on each provider's binding.
    return newInstance(userManagerProvider.get(), fileManagerProvider.get());
  }

  public static CloudRepository_Factory create(
      Provider<CloudUserManager> userManagerProvider,
      Provider<CloudFileManager> fileManagerProvider) {
    return new CloudRepository_Factory(userManagerProvider, fileManagerProvider);
  }

  public static CloudRepository newInstance(CloudUserManager userManager,
      CloudFileManager fileManager) {
    return new CloudRepository(userManager, fileManager);
  }
}
