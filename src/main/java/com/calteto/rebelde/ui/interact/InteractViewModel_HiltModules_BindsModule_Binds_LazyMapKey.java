/*
 * Holds InteractViewModel's fully qualified name as the lazy map key for BindsModule's binding.
 */
package com.calteto.rebelde.ui.interact;

public final class InteractViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.calteto.rebelde.ui.interact.InteractViewModel";

  static InteractViewModel keepFieldType;
}
