/*
 * Builds a ClassesCompletedViewModel by resolving five providers and passing their values, with
 * ClassesCompletedModule, to provideViewModel. get() calls each provider once in field order, then
 * the static provideSchedule forwards the values positionally and rejects a null result through
 * checkNotNullFromProvides. The constructor, create and provideSchedule share one parameter order,
 * which must stay aligned with provideViewModel's.
 */
package app.di2;

import app.inject.ClassesCompletedStateCallback;
import app.inject.ClassesCompletedViewModel;
import app.tenant.AchievementsRepository;
import app.tenant.LocationRepository;
import app.util.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a ClassesCompletedViewModel through ClassesCompletedModule from two dispatcher types, a schedule
 * source and two repositories.
 */
public final class ClassesCompletedViewModelFactory implements Factory<ClassesCompletedViewModel> {
  private final ClassesCompletedModule module;

  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<DispatcherProvider> accountProvider;

  /**
   * Supplies the ClassesCompletedStateCallback that provideViewModel receives third, as source.
   */
  private final Provider<ClassesCompletedStateCallback> sourceProvider;

  /**
   * AchievementsRepository and, in the next field, LocationRepository fill the last two slots of
   * provideViewModel, in that order.
   */
  private final Provider<AchievementsRepository> classProvider;

  private final Provider<LocationRepository> reservationProvider;

  /**
   * CoroutineScope and DispatcherProvider are distinct types. Keep them in these slots, because the module
   * expects the coroutine one first.
   */
  public ClassesCompletedViewModelFactory(ClassesCompletedModule module,
      Provider<CoroutineScope> dispatcherProvider, Provider<DispatcherProvider> accountProvider,
      Provider<ClassesCompletedStateCallback> sourceProvider, Provider<AchievementsRepository> classProvider,
      Provider<LocationRepository> reservationProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.accountProvider = accountProvider;
    this.sourceProvider = sourceProvider;
    this.classProvider = classProvider;
    this.reservationProvider = reservationProvider;
  }

  @Override
  public ClassesCompletedViewModel get() {
    // Arguments evaluate left to right, so the CoroutineScope provider runs first; if any provider
    // throws, no view model is built.
    return provideSchedule(module, dispatcherProvider.get(), accountProvider.get(), sourceProvider.get(), classProvider.get(), reservationProvider.get());
  }

  public static ClassesCompletedViewModelFactory create(ClassesCompletedModule module,
      Provider<CoroutineScope> dispatcherProvider, Provider<DispatcherProvider> accountProvider,
      Provider<ClassesCompletedStateCallback> sourceProvider, Provider<AchievementsRepository> classProvider,
      Provider<LocationRepository> reservationProvider) {
    // Returns a new factory on every call; nothing is cached here.
    return new ClassesCompletedViewModelFactory(module, dispatcherProvider, accountProvider, sourceProvider, classProvider, reservationProvider);
  }

  public static ClassesCompletedViewModel provideSchedule(ClassesCompletedModule instance,
      CoroutineScope dispatcher, DispatcherProvider account, ClassesCompletedStateCallback source,
      AchievementsRepository classRepository, LocationRepository reservation) {
    // Throws if provideViewModel returns null, so callers never receive a null view model.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModel(dispatcher, account, source, classRepository, reservation));
  }
}
