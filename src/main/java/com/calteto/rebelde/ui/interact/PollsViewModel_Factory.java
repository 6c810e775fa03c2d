/*
 * Builds PollsViewModel from a RadioRepository provider. create stores the provider, and each get
 * call fetches a repository and passes it to newInstance, which calls the constructor.
 */
package com.calteto.rebelde.ui.interact;

import com.calteto.rebelde.domain.repository.RadioRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PollsViewModel_Factory implements Factory<PollsViewModel> {
  private final Provider<RadioRepository> repositoryProvider;

  private PollsViewModel_Factory(Provider<RadioRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PollsViewModel get() {
    // A new PollsViewModel is made on every get; nothing in this class caches it.
    return newInstance(repositoryProvider.get());
  }

  public static PollsViewModel_Factory create(Provider<RadioRepository> repositoryProvider) {
    return new PollsViewModel_Factory(repositoryProvider);
  }

  public static PollsViewModel newInstance(RadioRepository repository) {
    return new PollsViewModel(repository);
  }
}
