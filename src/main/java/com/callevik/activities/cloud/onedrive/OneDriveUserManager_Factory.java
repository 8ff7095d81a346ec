/*
 * Creates OneDriveUserManager instances for dependency injection. The constructor stores providers
 * for an Android Context and a coroutine context. get() resolves both and passes them to
 * newInstance, which calls the OneDriveUserManager constructor. create() wraps the providers
 * without resolving them.
 */
package com.callevik.activities.cloud.onedrive;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OneDriveUserManager_Factory implements Factory<OneDriveUserManager> {
  private final Provider<Context> contextProvider;

  // Declared as a plain CoroutineContext, so the context the manager runs its work on is whatever
  // the graph binds for this parameter.
  private final Provider<CoroutineContext> ioDispatcherProvider;

  public OneDriveUserManager_Factory(Provider<Context> contextProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public OneDriveUserManager get() {
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static OneDriveUserManager_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new OneDriveUserManager_Factory(contextProvider, ioDispatcherProvider);
  }

  public static OneDriveUserManager newInstance(Context context, CoroutineContext ioDispatcher) {
    return new OneDriveUserManager(context, ioDispatcher);
  }
}
