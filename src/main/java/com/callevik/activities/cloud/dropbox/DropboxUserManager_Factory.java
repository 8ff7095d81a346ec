/*
 * Creates a DropboxUserManager for dependency injection from a single Context provider. The
 * provider is resolved on each get() call and passed to the constructor through newInstance;
 * create() only stores the provider.
 */
package com.callevik.activities.cloud.dropbox;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DropboxUserManager_Factory implements Factory<DropboxUserManager> {
  private final Provider<Context> contextProvider;

  public DropboxUserManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DropboxUserManager get() {
    // A new DropboxUserManager is constructed on every call, so any reuse across callers has to
    // come from scoping outside this class.
    return newInstance(contextProvider.get());
  }

  public static DropboxUserManager_Factory create(Provider<Context> contextProvider) {
    return new DropboxUserManager_Factory(contextProvider);
  }

  public static DropboxUserManager newInstance(Context context) {
    return new DropboxUserManager(context);
  }
}
