/*
 * Builds PodcastDownloader objects for Dagger: create stores providers for a Context and a
 * RadioRepository, and each get call fetches one of each and hands them to newInstance, which
 * calls the constructor.
 */
package com.calteto.rebelde.util;

import android.content.Context;

import com.calteto.rebelde.domain.repository.RadioRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PodcastDownloader_Factory implements Factory<PodcastDownloader> {
  private final Provider<Context> contextProvider;

  private final Provider<RadioRepository> repositoryProvider;

  private PodcastDownloader_Factory(Provider<Context> contextProvider,
      Provider<RadioRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PodcastDownloader get() {
    // The factory caches nothing, so every get constructs a new PodcastDownloader.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static PodcastDownloader_Factory create(Provider<Context> contextProvider,
      Provider<RadioRepository> repositoryProvider) {
    return new PodcastDownloader_Factory(contextProvider, repositoryProvider);
  }

  /**
   * Lets callers that already hold a Context and repository build a downloader without providers.
   */
  public static PodcastDownloader newInstance(Context context, RadioRepository repository) {
    return new PodcastDownloader(context, repository);
  }
}
