/*
 * Connects DownloadReceiver to dependency injection through the Context that each broadcast
 * brings. onReceive calls inject(context) first, so a subclass must call super.onReceive before it
 * uses its injected members.
 */
package com.calteto.rebelde.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of DownloadReceiver: injects it from the application's component on its first broadcast.
 */
public abstract class Hilt_DownloadReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  /**
   * Double-checked with a volatile flag that is set only after the injector call returns.
   * Concurrent broadcasts inject once, and a call that throws leaves the flag false, so the next
   * broadcast tries again.
   */
  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((DownloadReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectDownloadReceiver(UnsafeCasts.<DownloadReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
