/*
 * Builds RadioRepositoryImpl from an API-service provider and a DAO provider. The create method
 * stores the two providers, and each get call pulls values from both and passes them to
 * newInstance.
 */
package com.calteto.rebelde.data.repository;

import com.calteto.rebelde.data.local.dao.RadioDao;
import com.calteto.rebelde.data.remote.RadioApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RadioRepositoryImpl_Factory implements Factory<RadioRepositoryImpl> {
  private final Provider<RadioApiService> apiProvider;

  private final Provider<RadioDao> daoProvider;

  private RadioRepositoryImpl_Factory(Provider<RadioApiService> apiProvider,
      Provider<RadioDao> daoProvider) {
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public RadioRepositoryImpl get() {
    // Queries both providers on every call, so sharing of api and dao depends on their own
    // bindings' scopes. This factory caches nothing.
    return newInstance(apiProvider.get(), daoProvider.get());
  }

  public static RadioRepositoryImpl_Factory create(Provider<RadioApiService> apiProvider,
      Provider<RadioDao> daoProvider) {
    return new RadioRepositoryImpl_Factory(apiProvider, daoProvider);
  }

  public static RadioRepositoryImpl newInstance(RadioApiService api, RadioDao dao) {
    return new RadioRepositoryImpl(api, dao);
  }
}
