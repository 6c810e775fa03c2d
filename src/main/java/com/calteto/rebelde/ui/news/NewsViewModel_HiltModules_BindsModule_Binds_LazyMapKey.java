/*
 * Keeps NewsViewModel's fully qualified name as the lazy map key for BindsModule's entry.
 */
package com.calteto.rebelde.ui.news;

public final class NewsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NewsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.calteto.rebelde.ui.news.NewsViewModel";
}
