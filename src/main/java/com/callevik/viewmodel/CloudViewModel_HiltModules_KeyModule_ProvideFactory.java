/*
 * Exposes KeyModule's view model key string as a Dagger factory. create always returns one shared
 * instance kept in a lazily loaded holder class, and provide rejects a null result through
 * Preconditions.
 */
package com.callevik.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CloudViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CloudViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CloudViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder only when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final CloudViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CloudViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
