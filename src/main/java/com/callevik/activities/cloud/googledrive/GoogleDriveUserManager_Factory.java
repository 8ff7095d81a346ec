/*
 * Creates a GoogleDriveUserManager for dependency injection from a single Context provider. The
 * provider is resolved on each get() call and passed to the constructor through newInstance;
 * create() only stores the provider.
 */
package com.callevik.activities.cloud.googledrive;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GoogleDriveUserManager_Factory implements Factory<GoogleDriveUserManager> {
  private final Provider<Context> contextProvider;

  public GoogleDriveUserManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleDriveUserManager get() {
    // A new GoogleDriveUserManager is constructed on every call, so any reuse across callers has
    // to come from scoping outside this class.
    return newInstance(contextProvider.get());
  }

  public static GoogleDriveUserManager_Factory create(Provider<Context> contextProvider) {
    return new GoogleDriveUserManager_Factory(contextProvider);
  }

  public static GoogleDriveUserManager newInstance(Context context) {
    return new GoogleDriveUserManager(context);
  }
}
