/*
 * Keeps ProgramsViewModel's fully qualified name as the lazy map key for KeyModule's entry.
 */
package com.calteto.rebelde.ui.programs;

public final class ProgramsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProgramsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.calteto.rebelde.ui.programs.ProgramsViewModel";
}
