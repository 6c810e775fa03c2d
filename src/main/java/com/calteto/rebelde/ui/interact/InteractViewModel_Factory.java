/*
 * Builds InteractViewModel from a Context provider. create captures the provider once, and every
 * get call pulls a Context and passes it to newInstance, which runs the constructor.
 */
package com.calteto.rebelde.ui.interact;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InteractViewModel_Factory implements Factory<InteractViewModel> {
  private final Provider<Context> contextProvider;

  private InteractViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InteractViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static InteractViewModel_Factory create(Provider<Context> contextProvider) {
    return new InteractViewModel_Factory(contextProvider);
  }

  /**
   * Public and static, so a caller that already holds a Context can build the view model without
   * any provider.
   */
  public static InteractViewModel newInstance(Context context) {
    return new InteractViewModel(context);
  }
}
