/*
 * Builds NewsViewModel objects for Dagger: create stores two providers, and each get call pulls a
 * GetNewsUseCase and a RefreshNewsUseCase from them and passes both to newInstance, which runs the
 * constructor.
 */
package com.calteto.rebelde.ui.news;

import com.calteto.rebelde.domain.usecase.GetNewsUseCase;
import com.calteto.rebelde.domain.usecase.RefreshNewsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewsViewModel_Factory implements Factory<NewsViewModel> {
  private final Provider<GetNewsUseCase> getNewsUseCaseProvider;

  private final Provider<RefreshNewsUseCase> refreshNewsUseCaseProvider;

  /**
   * Private, so instances come only through create; the providers are stored but not called, so no
   * dependency is built until get runs.
   */
  private NewsViewModel_Factory(Provider<GetNewsUseCase> getNewsUseCaseProvider,
      Provider<RefreshNewsUseCase> refreshNewsUseCaseProvider) {
    this.getNewsUseCaseProvider = getNewsUseCaseProvider;
    this.refreshNewsUseCaseProvider = refreshNewsUseCaseProvider;
  }

  @Override
  public NewsViewModel get() {
    // Both providers are asked on every call, so two view models share a use case only if its
    // provider hands back the same object.
    return newInstance(getNewsUseCaseProvider.get(), refreshNewsUseCaseProvider.get());
  }

  public static NewsViewModel_Factory create(
      Provider<GetNewsUseCase> getNewsUseCaseProvider,
      Provider<RefreshNewsUseCase> refreshNewsUseCaseProvider) {
    return new NewsViewModel_Factory(getNewsUseCaseProvider, refreshNewsUseCaseProvider);
  }

  public static NewsViewModel newInstance(GetNewsUseCase getNewsUseCase,
      RefreshNewsUseCase refreshNewsUseCase) {
    return new NewsViewModel(getNewsUseCase, refreshNewsUseCase);
  }
}
