/*
 * Fills PlaybackService's cache field from a provider. create wraps the provider, and each
 * injectMembers call asks it for a SimpleCache and passes that to injectCache, which writes it
 * into the instance.
 */
package com.calteto.rebelde.playback;

import androidx.media3.datasource.cache.SimpleCache;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PlaybackService_MembersInjector implements MembersInjector<PlaybackService> {
  private final Provider<SimpleCache> cacheProvider;

  private PlaybackService_MembersInjector(Provider<SimpleCache> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public void injectMembers(PlaybackService instance) {
    injectCache(instance, cacheProvider.get());
  }

  public static MembersInjector<PlaybackService> create(Provider<SimpleCache> cacheProvider) {
    return new PlaybackService_MembersInjector(cacheProvider);
  }

  /**
   * Static, so component code can set the field without building an injector; it overwrites
   * whatever value the field already held.
   */
  public static void injectCache(PlaybackService instance, SimpleCache cache) {
    instance.cache = cache;
  }
}
