/*
 * Creates DropboxFileManager instances for dependency injection. The constructor only stores
 * providers for an Android Context, a CloudUserManager and a coroutine context. get() resolves all
 * three and hands them to newInstance, which calls the DropboxFileManager constructor. create()
 * wraps the providers without resolving them, so nothing is built until get() runs.
 */
package com.callevik.activities.cloud.dropbox;

import android.content.Context;

import com.callevik.activities.cloud.CloudUserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DropboxFileManager_Factory implements Factory<DropboxFileManager> {
  private final Provider<Context> contextProvider;

  // Typed as the CloudUserManager interface, so the concrete user manager passed in is decided by
  // the injection graph's binding, not by this class.
  private final Provider<CloudUserManager> dropboxUserManagerProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  public DropboxFileManager_Factory(Provider<Context> contextProvider,
      Provider<CloudUserManager> dropboxUserManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.dropboxUserManagerProvider = dropboxUserManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DropboxFileManager get() {
    return newInstance(contextProvider.get(), dropboxUserManagerProvider.get(), ioDispatcherProvider.get());
  }

  public static DropboxFileManager_Factory create(Provider<Context> contextProvider,
      Provider<CloudUserManager> dropboxUserManagerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new DropboxFileManager_Factory(contextProvider, dropboxUserManagerProvider, ioDispatcherProvider);
  }

  public static DropboxFileManager newInstance(Context context,
      CloudUserManager dropboxUserManager, CoroutineContext ioDispatcher) {
    return new DropboxFileManager(context, dropboxUserManager, ioDispatcher);
  }
}
