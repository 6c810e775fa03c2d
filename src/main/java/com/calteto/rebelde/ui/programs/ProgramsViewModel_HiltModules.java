/*
 * Registers ProgramsViewModel with Hilt's view-model support: BindsModule puts the class into the
 * ViewModel map under a lazy class key, and KeyModule adds that same key with the value true to
 * the key set.
 */
package com.calteto.rebelde.ui.programs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProgramsViewModel_HiltModules {
  private ProgramsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ProgramsViewModel.class)
    public abstract ViewModel binds(ProgramsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ProgramsViewModel.class)
    public static boolean provide() {
      // The value only marks presence; the class key carries the meaning.
      return true;
    }
  }
}
