/*
 * Fills DownloadReceiver's repository field. create stores a RadioRepository provider, and each
 * injectMembers call fetches one repository from it and hands it to injectRepository, which writes
 * the field directly.
 */
package com.calteto.rebelde.receiver;

import com.calteto.rebelde.domain.repository.RadioRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DownloadReceiver_MembersInjector implements MembersInjector<DownloadReceiver> {
  private final Provider<RadioRepository> repositoryProvider;

  private DownloadReceiver_MembersInjector(Provider<RadioRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(DownloadReceiver instance) {
    // Whether repeated calls yield the same repository or new ones depends on how the provider is
    // scoped, not on this class.
    injectRepository(instance, repositoryProvider.get());
  }

  public static MembersInjector<DownloadReceiver> create(
      Provider<RadioRepository> repositoryProvider) {
    return new DownloadReceiver_MembersInjector(repositoryProvider);
  }

  public static void injectRepository(DownloadReceiver instance, RadioRepository repository) {
    instance.repository = repository;
  }
}
