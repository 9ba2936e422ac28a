/*
 * Builds a ReservationUseCase by pulling five dependencies from their providers and passing them
 * positionally to LocationModule.provideReservationUseCase. The constructor and create only store
 * the providers, and each get() reads all five and invokes the module again, with nothing cached
 * here.
 */
package app.di2;

import analytics.EventAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dashboard.ReservationUseCase;
import app.util.DispatcherProvider;
import domain.ClassDomain;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import tenant.TenantSettings;

/**
 * Builds a ReservationUseCase from five inputs: tenant settings, class domain, dispatcher
 * provider, CoroutineScope and event analytics.
 */
public final class ReservationUseCaseFactory implements Factory<ReservationUseCase> {
  private final LocationModule module;

  /**
   * Each provider's type, not its name, says what it supplies: dataProvider yields TenantSettings,
   * repositoryProvider the DispatcherProvider, dispatcherProvider the CoroutineScope and
   * settingsProvider the EventAnalytics.
   */
  private final Provider<TenantSettings> dataProvider;

  private final Provider<ClassDomain> domainProvider;

  private final Provider<DispatcherProvider> repositoryProvider;

  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<EventAnalytics> settingsProvider;

  public ReservationUseCaseFactory(LocationModule module,
      Provider<TenantSettings> dataProvider, Provider<ClassDomain> domainProvider,
      Provider<DispatcherProvider> repositoryProvider,
      Provider<CoroutineScope> dispatcherProvider, Provider<EventAnalytics> settingsProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.domainProvider = domainProvider;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ReservationUseCase get() {
    // All five providers are called in constructor order before the module runs, so an exception
    // from any one of them stops the use case from being built.
    return provide(module, dataProvider.get(), domainProvider.get(), repositoryProvider.get(), dispatcherProvider.get(), settingsProvider.get());
  }

  public static ReservationUseCaseFactory create(LocationModule module,
      Provider<TenantSettings> dataProvider, Provider<ClassDomain> domainProvider,
      Provider<DispatcherProvider> repositoryProvider,
      Provider<CoroutineScope> dispatcherProvider, Provider<EventAnalytics> settingsProvider) {
    return new ReservationUseCaseFactory(module, dataProvider, domainProvider, repositoryProvider, dispatcherProvider, settingsProvider);
  }

  /**
   * The parameter names follow the fields: repository receives the DispatcherProvider, dispatcher
   * the CoroutineScope and settings the EventAnalytics. They reach the module in this same order.
   */
  public static ReservationUseCase provide(LocationModule instance,
      TenantSettings data, ClassDomain domain, DispatcherProvider repository,
      CoroutineScope dispatcher, EventAnalytics settings) {
    // The module result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideReservationUseCase(data, domain, repository, dispatcher, settings));
  }
}
