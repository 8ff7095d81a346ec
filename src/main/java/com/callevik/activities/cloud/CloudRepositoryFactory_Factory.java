/*
 * Builds CloudRepositoryFactory instances for dependency injection. The constructor only stores
 * the three CloudRepository providers. Each get() call resolves all three and passes them in a
 * fixed order to newInstance, which calls the CloudRepositoryFactory constructor. create() is the
 * static entry point and wraps the providers without resolving any of them.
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
public final class CloudRepositoryFactory_Factory implements Factory<CloudRepositoryFactory> {
  private final Provider<CloudRepository> dropboxRepositoryProvider;

  private final Provider<CloudRepository> oneDriveRepositoryProvider;

  private final Provider<CloudRepository> googleDriveRepositoryProvider;

  public CloudRepositoryFactory_Factory(Provider<CloudRepository> dropboxRepositoryProvider,
      Provider<CloudRepository> oneDriveRepositoryProvider,
      Provider<CloudRepository> googleDriveRepositoryProvider) {
    this.dropboxRepositoryProvider = dropboxRepositoryProvider;
    this.oneDriveRepositoryProvider = oneDriveRepositoryProvider;
    this.googleDriveRepositoryProvider = googleDriveRepositoryProvider;
  }

  @Override
  public CloudRepositoryFactory get() {
    // Argument order must match the constructor: Dropbox, OneDrive, then Google Drive. All three
    // providers share the CloudRepository type, so swapping two of them would still compile but
    // pass the wrong repository to each slot.
    return newInstance(dropboxRepositoryProvider.get(), oneDriveRepositoryProvider.get(), googleDriveRepositoryProvider.get());
  }

  public static CloudRepositoryFactory_Factory create(
      Provider<CloudRepository> dropboxRepositoryProvider,
      Provider<CloudRepository> oneDriveRepositoryProvider,
      Provider<CloudRepository> googleDriveRepositoryProvider) {
    return new CloudRepositoryFactory_Factory(dropboxRepositoryProvider, oneDriveRepositoryProvider, googleDriveRepositoryProvider);
  }

  public static CloudRepositoryFactory newInstance(CloudRepository dropboxRepository,
      CloudRepository oneDriveRepository, CloudRepository googleDriveRepository) {
    return new CloudRepositoryFactory(dropboxRepository, oneDriveRepository, googleDriveRepository);
  }
}
