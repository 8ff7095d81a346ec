/*
 * Builds a CloudUserManager from a Context through
 * CloudModule.INSTANCE.provideGoogleDriveUserManager; every get() queries the context provider and
 * calls the module again, storing nothing between calls.
 */
package com.callevik.di;

import android.content.Context;

import com.callevik.activities.cloud.CloudUserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloudModule_ProvideGoogleDriveUserManagerFactory implements Factory<CloudUserManager> {
  private final Provider<Context> contextProvider;

  public CloudModule_ProvideGoogleDriveUserManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CloudUserManager get() {
    return provideGoogleDriveUserManager(contextProvider.get());
  }

  public static CloudModule_ProvideGoogleDriveUserManagerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new CloudModule_ProvideGoogleDriveUserManagerFactory(contextProvider);
  }

  /**
   * A null from the module becomes a NullPointerException, so a non-null result is the only thing
   * this method returns.
   */
  public static CloudUserManager provideGoogleDriveUserManager(Context context) {
    return Preconditions.checkNotNullFromProvides(CloudModule.INSTANCE.provideGoogleDriveUserManager(context));
  }
}
