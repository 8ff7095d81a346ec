/*
 * Builds a CloudUserManager from a Context by calling
 * CloudModule.INSTANCE.provideDropboxUserManager; get() fetches a fresh Context from the provider
 * and calls the module again on every call.
 */
package com.callevik.di;

import android.content.Context;

import com.callevik.activities.cloud.CloudUserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloudModule_ProvideDropboxUserManagerFactory implements Factory<CloudUserManager> {
  private final Provider<Context> contextProvider;

  public CloudModule_ProvideDropboxUserManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CloudUserManager get() {
    return provideDropboxUserManager(contextProvider.get());
  }

  public static CloudModule_ProvideDropboxUserManagerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new CloudModule_ProvideDropboxUserManagerFactory(contextProvider);
  }

  /**
   * Throws NullPointerException when the module returns null, so every caller receives a non-null
   * manager.
   */
  public static CloudUserManager provideDropboxUserManager(Context context) {
    return Preconditions.checkNotNullFromProvides(CloudModule.INSTANCE.provideDropboxUserManager(context));
  }
}
