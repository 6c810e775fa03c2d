/*
 * Declares the single method a component uses to inject a MainActivity.
 */
package com.calteto.rebelde;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
