/*
 * Supplies IVooxViewModel's key-set entry. get and provide both return KeyModule.provide, which
 * always yields true. create returns one shared instance.
 */
package com.calteto.rebelde.ui.ivoox;

import dagger.internal.Factory;

public final class IVooxViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IVooxViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IVooxViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built on first use of create, and class initialisation makes that
   * thread-safe.
   */
  private static final class InstanceHolder {
    static final IVooxViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IVooxViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
