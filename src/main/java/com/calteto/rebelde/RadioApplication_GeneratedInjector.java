/*
 * Declares the single method a component uses to inject a RadioApplication.
 */
package com.calteto.rebelde;

public interface RadioApplication_GeneratedInjector {
  void injectRadioApplication(RadioApplication radioApplication);
}
