/*
 * Holds IVooxViewModel's fully qualified name as the lazy map key for BindsModule's binding.
 */
package com.calteto.rebelde.ui.ivoox;

public final class IVooxViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.calteto.rebelde.ui.ivoox.IVooxViewModel";

  static IVooxViewModel keepFieldType;
}
