/*
 * Builds CloudViewModel instances for Dagger. The constructor stores three CloudRepository
 * providers. Each get() call takes one repository from each provider and hands them to
 * newInstance, which calls the CloudViewModel constructor with them in Dropbox, OneDrive, Google
 * Drive order. The static create method builds the factory itself from the same three providers.
 */
package com.callevik.viewmodel;

import com.callevik.activities.cloud.CloudRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudViewModel_Factory implements Factory<CloudViewModel> {
  private final Provider<CloudRepository> dropboxRepositoryProvider;

  private final Provider<CloudRepository> oneDriveRepositoryProvider;

  private final Provider<CloudRepository> googleDriveRepositoryProvider;

  public CloudViewModel_Factory(Provider<CloudRepository> dropboxRepositoryProvider,
      Provider<CloudRepository> oneDriveRepositoryProvider,
      Provider<CloudRepository> googleDriveRepositoryProvider) {
    this.dropboxRepositoryProvider = dropboxRepositoryProvider;
    this.oneDriveRepositoryProvider = oneDriveRepositoryProvider;
    this.googleDriveRepositoryProvider = googleDriveRepositoryProvider;
  }

  @Override
  public CloudViewModel get() {
    // Argument order must match the CloudViewModel constructor: all three parameters share the
    // CloudRepository type, so a swapped pair would still compile but wire the wrong repositories.
    return newInstance(dropboxRepositoryProvider.get(), oneDriveRepositoryProvider.get(), googleDriveRepositoryProvider.get());
  }

  public static CloudViewModel_Factory create(
      Provider<CloudRepository> dropboxRepositoryProvider,
      Provider<CloudRepository> oneDriveRepositoryProvider,
      Provider<CloudRepository> googleDriveRepositoryProvider) {
    return new CloudViewModel_Factory(dropboxRepositoryProvider, oneDriveRepositoryProvider, googleDriveRepositoryProvider);
  }

  public static CloudViewModel newInstance(CloudRepository dropboxRepository,
      CloudRepository oneDriveRepository, CloudRepository googleDriveRepository) {
    return new CloudViewModel(dropboxRepository, oneDriveRepository, googleDriveRepository);
  }
}
