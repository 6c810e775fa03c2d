/*
 * Registers InteractViewModel with Hilt's view-model maps in two steps. KeyModule adds a true
 * entry under the class key to the key set, and BindsModule maps that same key to the injected
 * InteractViewModel, typed as ViewModel.
 */
package com.calteto.rebelde.ui.interact;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InteractViewModel_HiltModules {
  private InteractViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(InteractViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(InteractViewModel.class)
    public abstract ViewModel binds(InteractViewModel vm);
  }
}
