/*
 * Builds IVooxViewModel from four podcast use cases: fetching, refreshing, downloading and
 * deleting downloads. create stores one provider per use case. Each get call pulls a fresh value
 * from all four and passes them to newInstance, which calls the constructor. No state is kept
 * between calls apart from the providers.
 */
package com.calteto.rebelde.ui.ivoox;

import com.calteto.rebelde.domain.usecase.DeleteDownloadedPodcastUseCase;
import com.calteto.rebelde.domain.usecase.DownloadPodcastUseCase;
import com.calteto.rebelde.domain.usecase.GetPodcastsUseCase;
import com.calteto.rebelde.domain.usecase.RefreshPodcastsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IVooxViewModel_Factory implements Factory<IVooxViewModel> {
  /**
   * Each provider is queried once per get call; whether it returns a shared or a new use case
   * depends on its own scoping.
   */
  private final Provider<GetPodcastsUseCase> getPodcastsUseCaseProvider;

  private final Provider<RefreshPodcastsUseCase> refreshPodcastsUseCaseProvider;

  private final Provider<DownloadPodcastUseCase> downloadPodcastUseCaseProvider;

  private final Provider<DeleteDownloadedPodcastUseCase> deleteDownloadedPodcastUseCaseProvider;

  /**
   * Private, so instances come only from create.
   */
  private IVooxViewModel_Factory(Provider<GetPodcastsUseCase> getPodcastsUseCaseProvider,
      Provider<RefreshPodcastsUseCase> refreshPodcastsUseCaseProvider,
      Provider<DownloadPodcastUseCase> downloadPodcastUseCaseProvider,
      Provider<DeleteDownloadedPodcastUseCase> deleteDownloadedPodcastUseCaseProvider) {
    this.getPodcastsUseCaseProvider = getPodcastsUseCaseProvider;
    this.refreshPodcastsUseCaseProvider = refreshPodcastsUseCaseProvider;
    this.downloadPodcastUseCaseProvider = downloadPodcastUseCaseProvider;
    this.deleteDownloadedPodcastUseCaseProvider = deleteDownloadedPodcastUseCaseProvider;
  }

  @Override
  public IVooxViewModel get() {
    // Providers are queried in constructor-parameter order: get, refresh, download, then delete. A
    // new view model results on every call.
    return newInstance(getPodcastsUseCaseProvider.get(), refreshPodcastsUseCaseProvider.get(), downloadPodcastUseCaseProvider.get(), deleteDownloadedPodcastUseCaseProvider.get());
  }

  public static IVooxViewModel_Factory create(
      Provider<GetPodcastsUseCase> getPodcastsUseCaseProvider,
      Provider<RefreshPodcastsUseCase> refreshPodcastsUseCaseProvider,
      Provider<DownloadPodcastUseCase> downloadPodcastUseCaseProvider,
      Provider<DeleteDownloadedPodcastUseCase> deleteDownloadedPodcastUseCaseProvider) {
    return new IVooxViewModel_Factory(getPodcastsUseCaseProvider, refreshPodcastsUseCaseProvider, downloadPodcastUseCaseProvider, deleteDownloadedPodcastUseCaseProvider);
  }

  /**
   * Argument order must match IVooxViewModel's constructor. The four use-case types are distinct,
   * so a swapped argument fails to compile rather than mixing up dependencies.
   */
  public static IVooxViewModel newInstance(GetPodcastsUseCase getPodcastsUseCase,
      RefreshPodcastsUseCase refreshPodcastsUseCase,
      DownloadPodcastUseCase downloadPodcastUseCase,
      DeleteDownloadedPodcastUseCase deleteDownloadedPodcastUseCase) {
    return new IVooxViewModel(getPodcastsUseCase, refreshPodcastsUseCase, downloadPodcastUseCase, deleteDownloadedPodcastUseCase);
  }
}
