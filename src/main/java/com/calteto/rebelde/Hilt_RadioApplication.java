/*
 * Holds the application's root component and injects RadioApplication from it. The supplier passed
 * to ApplicationComponentManager builds the component with this application as the context module.
 * onCreate runs the one-time injection before Application.onCreate.
 */
package com.calteto.rebelde;

import android.app.Application;
import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of RadioApplication: builds the root component with the application context and injects the
 * application from it in onCreate.
 */
public abstract class Hilt_RadioApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The manager calls this supplier when it needs the component, and generatedComponent() always
   * reads through that same manager.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerRadioApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_RadioApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injecting before super.onCreate means a subclass that calls super.onCreate() first already
    // sees its injected members.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated call returns without injecting twice.
      injected = true;
      ((RadioApplication_GeneratedInjector) generatedComponent()).injectRadioApplication(UnsafeCasts.<RadioApplication>unsafeCast(this));
    }
  }
}
