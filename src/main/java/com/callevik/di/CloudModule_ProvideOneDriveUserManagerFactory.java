/*
 * Builds a CloudUserManager from a Context via CloudModule.INSTANCE.provideOneDriveUserManager;
 * every get() fetches the Context again and calls the module again, keeping no instance.
 */
package com.callevik.di;

import android.content.Context;

import com.callevik.activities.cloud.CloudUserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloudModule_ProvideOneDriveUserManagerFactory implements Factory<CloudUserManager> {
  private final Provider<Context> contextProvider;

  public CloudModule_ProvideOneDriveUserManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CloudUserManager get() {
    return provideOneDriveUserManager(contextProvider.get());
  }

  public static CloudModule_ProvideOneDriveUserManagerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new CloudModule_ProvideOneDriveUserManagerFactory(contextProvider);
  }

  /**
   * Rejects a null from the module with a NullPointerException, so callers always get a non-null
   * manager.
   */
  public static CloudUserManager provideOneDriveUserManager(Context context) {
    return Preconditions.checkNotNullFromProvides(CloudModule.INSTANCE.provideOneDriveUserManager(context));
  }
}
