/*
 * Keeps PlayerViewModel's fully qualified name as the lazy map key for BindsModule's entry.
 */
package com.calteto.rebelde.ui.player;

public final class PlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PlayerViewModel keepFieldType;

  public static String lazyClassKeyName = "com.calteto.rebelde.ui.player.PlayerViewModel";
}
