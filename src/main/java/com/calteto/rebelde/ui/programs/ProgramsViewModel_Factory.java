/*
 * Builds ProgramsViewModel objects for Dagger from four providers: create stores them, and each
 * get call pulls a GetProgramsUseCase, RefreshProgramsUseCase, NotificationScheduler and
 * RadioRepository and passes them to newInstance, which runs the constructor.
 */
package com.calteto.rebelde.ui.programs;

import com.calteto.rebelde.domain.repository.RadioRepository;
import com.calteto.rebelde.domain.usecase.GetProgramsUseCase;
import com.calteto.rebelde.domain.usecase.RefreshProgramsUseCase;
import com.calteto.rebelde.util.NotificationScheduler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProgramsViewModel_Factory implements Factory<ProgramsViewModel> {
  private final Provider<GetProgramsUseCase> getProgramsUseCaseProvider;

  private final Provider<RefreshProgramsUseCase> refreshProgramsUseCaseProvider;

  private final Provider<NotificationScheduler> notificationSchedulerProvider;

  private final Provider<RadioRepository> repositoryProvider;

  /**
   * Private, so only create makes instances; the providers are stored but not called, so none of
   * the four dependencies is built here.
   */
  private ProgramsViewModel_Factory(Provider<GetProgramsUseCase> getProgramsUseCaseProvider,
      Provider<RefreshProgramsUseCase> refreshProgramsUseCaseProvider,
      Provider<NotificationScheduler> notificationSchedulerProvider,
      Provider<RadioRepository> repositoryProvider) {
    this.getProgramsUseCaseProvider = getProgramsUseCaseProvider;
    this.refreshProgramsUseCaseProvider = refreshProgramsUseCaseProvider;
    this.notificationSchedulerProvider = notificationSchedulerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProgramsViewModel get() {
    // All four providers are called on every get, in constructor argument order, so a new
    // ProgramsViewModel is built each time and shares a dependency only if its provider returns
    // the same object.
    return newInstance(getProgramsUseCaseProvider.get(), refreshProgramsUseCaseProvider.get(), notificationSchedulerProvider.get(), repositoryProvider.get());
  }

  /**
   * The parameter order here has to match the private constructor; all four types differ, so a
   * swap fails to compile rather than miswiring.
   */
  public static ProgramsViewModel_Factory create(
      Provider<GetProgramsUseCase> getProgramsUseCaseProvider,
      Provider<RefreshProgramsUseCase> refreshProgramsUseCaseProvider,
      Provider<NotificationScheduler> notificationSchedulerProvider,
      Provider<RadioRepository> repositoryProvider) {
    return new ProgramsViewModel_Factory(getProgramsUseCaseProvider, refreshProgramsUseCaseProvider, notificationSchedulerProvider, repositoryProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build the view model without going
   * through providers.
   */
  public static ProgramsViewModel newInstance(GetProgramsUseCase getProgramsUseCase,
      RefreshProgramsUseCase refreshProgramsUseCase,
      NotificationScheduler notificationScheduler, RadioRepository repository) {
    return new ProgramsViewModel(getProgramsUseCase, refreshProgramsUseCase, notificationScheduler, repository);
  }
}
