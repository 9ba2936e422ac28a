package app.di2;

import analytics.EventAnalytics;
import bh.e_2;
import bh.i_2;
import dashboard.ReservationUseCase;
import app.util.DispatcherProvider;
import domain.ClassDomain;
import kh.a_2;
import kotlinx.coroutines.p0_2;
import tenant.TenantSettings;

/**
 * Builds a ReservationUseCase from five inputs: tenant settings, class domain, dispatcher
 * provider, p0_2 and event analytics.
 */
public final class ReservationUseCaseFactory implements e_2<ReservationUseCase> {
  private final RecyclerViewScrollingEventRelay module;

  /**
   * The field names do not match their types. dataProvider holds TenantSettings,
   * repositoryProvider holds DispatcherProvider and settingsProvider holds EventAnalytics.
   */
  private final a_2<TenantSettings> dataProvider;

  private final a_2<ClassDomain> domainProvider;

  private final a_2<DispatcherProvider> repositoryProvider;

  private final a_2<p0_2> dispatcherProvider;

  private final a_2<EventAnalytics> settingsProvider;

  public ReservationUseCaseFactory(RecyclerViewScrollingEventRelay module,
      a_2<TenantSettings> dataProvider, a_2<ClassDomain> domainProvider,
      a_2<DispatcherProvider> repositoryProvider,
      a_2<p0_2> dispatcherProvider, a_2<EventAnalytics> settingsProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.domainProvider = domainProvider;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ReservationUseCase get() {
    // All five providers are read on every call, in the same order as the parameters of provide.
    // Swapping two arguments of the same type would still compile.
    return provide(module, dataProvider.get(), domainProvider.get(), repositoryProvider.get(), dispatcherProvider.get(), settingsProvider.get());
  }

  public static ReservationUseCaseFactory create(RecyclerViewScrollingEventRelay module,
      a_2<TenantSettings> dataProvider, a_2<ClassDomain> domainProvider,
      a_2<DispatcherProvider> repositoryProvider,
      a_2<p0_2> dispatcherProvider, a_2<EventAnalytics> settingsProvider) {
    return new ReservationUseCaseFactory(module, dataProvider, domainProvider, repositoryProvider, dispatcherProvider, settingsProvider);
  }

  public static ReservationUseCase provide(RecyclerViewScrollingEventRelay instance,
      TenantSettings data, ClassDomain domain, DispatcherProvider repository,
      p0_2 dispatcher, EventAnalytics settings) {
    // The module result is passed through i_2.e before it is returned.
    return i_2.e(instance.provideReservationUseCase(data, domain, repository, dispatcher, settings));
  }
}
