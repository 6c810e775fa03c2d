/*
 * Connects PlaybackService to dependency injection. componentManager() lazily creates the single
 * ServiceComponentManager, and generatedComponent() reads the component through it. onCreate calls
 * inject() once, before MediaSessionService's own onCreate, so injected members are ready in the
 * subclass after its super call.
 */
package com.calteto.rebelde.playback;

import androidx.annotation.CallSuper;
import androidx.media3.session.MediaSessionService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of PlaybackService: injects it from its service component before its own onCreate runs.
 */
public abstract class Hilt_PlaybackService extends MediaSessionService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so members are set before the media session service
    // starts its own setup.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Checked once without the lock and again inside it; the volatile field makes the instance
    // built by one thread visible to the others.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is marked before injecting, so later calls return at once.
      injected = true;
      ((PlaybackService_GeneratedInjector) this.generatedComponent()).injectPlaybackService(UnsafeCasts.<PlaybackService>unsafeCast(this));
    }
  }
}
