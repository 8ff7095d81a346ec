/*
 * Registers CloudViewModel with Hilt's view model lookup. BindsModule adds it to a multibound map
 * of ViewModel keyed by its fully qualified class name, and KeyModule adds that same name to a
 * multibound set of strings.
 */
package com.callevik.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CloudViewModel_HiltModules {
  private CloudViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.callevik.viewmodel.CloudViewModel")
    public abstract ViewModel binds(CloudViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds, because the set entry and the map key name the same
      // view model.
      return "com.callevik.viewmodel.CloudViewModel";
    }
  }
}
