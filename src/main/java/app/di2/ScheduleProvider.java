package app.di2;

import app.inject.ScheduleSource;
import app.inject.ScheduleViewModel;
import app.tenant.ClassRepository;
import app.tenant.ReservationRepository;
import app.util.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.p0_2;

/**
 * Builds a ScheduleViewModel through ClassesCompletedModule from two dispatcher types, a schedule
 * source and two repositories.
 */
public final class ScheduleProvider implements Factory<ScheduleViewModel> {
  private final ClassesCompletedModule module;

  private final Provider<p0_2> dispatcherProvider;

  private final Provider<DispatcherProvider> accountProvider;

  private final Provider<ScheduleSource> sourceProvider;

  private final Provider<ClassRepository> classProvider;

  private final Provider<ReservationRepository> reservationProvider;

  /**
   * p0_2 and DispatcherProvider are distinct types. Keep them in these slots, because the module
   * expects the coroutine one first.
   */
  public ScheduleProvider(ClassesCompletedModule module,
      Provider<p0_2> dispatcherProvider, Provider<DispatcherProvider> accountProvider,
      Provider<ScheduleSource> sourceProvider, Provider<ClassRepository> classProvider,
      Provider<ReservationRepository> reservationProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.accountProvider = accountProvider;
    this.sourceProvider = sourceProvider;
    this.classProvider = classProvider;
    this.reservationProvider = reservationProvider;
  }

  @Override
  public ScheduleViewModel get() {
    // All five dependencies are resolved fresh on each get.
    return provideSchedule(module, dispatcherProvider.get(), accountProvider.get(), sourceProvider.get(), classProvider.get(), reservationProvider.get());
  }

  public static ScheduleProvider create(ClassesCompletedModule module,
      Provider<p0_2> dispatcherProvider, Provider<DispatcherProvider> accountProvider,
      Provider<ScheduleSource> sourceProvider, Provider<ClassRepository> classProvider,
      Provider<ReservationRepository> reservationProvider) {
    return new ScheduleProvider(module, dispatcherProvider, accountProvider, sourceProvider, classProvider, reservationProvider);
  }

  public static ScheduleViewModel provideSchedule(ClassesCompletedModule instance,
      p0_2 dispatcher, DispatcherProvider account, ScheduleSource source,
      ClassRepository classRepository, ReservationRepository reservation) {
    // A null view model from the module is rejected.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModel(dispatcher, account, source, classRepository, reservation));
  }
}
