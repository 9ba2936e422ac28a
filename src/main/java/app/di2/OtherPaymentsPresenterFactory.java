/*
 * Dagger Factory for OtherPaymentsPresenter. Each get reads eight providers and passes their
 * values to OtherPaymentsModule.createOtherPaymentsPresenter, and a null result is rejected. The
 * argument order, by type, must match the module method in get, create and provideSchedule:
 * MarianaApi, CustomerApi, OtherPaymentsFragment, CoroutineScope, DispatcherProvider, Resources,
 * AccountRepository, EventAnalytics.
 */
package app.di2;

import android.content.res.Resources;
import app.injection.OtherPaymentsPresenter;
import app.injection.OtherPaymentsFragment;
import app.tenant.AccountRepository;
import app.util.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import analytics.EventAnalytics;
import app.api.CustomerApi;
import app.api.MarianaApi;

public final class OtherPaymentsPresenterFactory implements Factory<OtherPaymentsPresenter> {
  private final OtherPaymentsModule module;

  /**
   * Supplies the MarianaApi, the presenter's first argument.
   */
  private final Provider<MarianaApi> scheduleSource;

  /**
   * Supplies the CustomerApi, the second argument.
   */
  private final Provider<CustomerApi> ticketSource;

  /**
   * Supplies the OtherPaymentsFragment itself, passed third.
   */
  private final Provider<OtherPaymentsFragment> ticketRepository;

  /**
   * Supplies the CoroutineScope that the presenter receives fourth.
   */
  private final Provider<CoroutineScope> dispatcher;

  /**
   * Supplies the DispatcherProvider, the fifth argument.
   */
  private final Provider<DispatcherProvider> dispatchers;

  /**
   * Supplies the Resources, the sixth argument.
   */
  private final Provider<Resources> resources;

  /**
   * Supplies the AccountRepository, the seventh argument.
   */
  private final Provider<AccountRepository> analytics;

  /**
   * Supplies the EventAnalytics, the last argument.
   */
  private final Provider<EventAnalytics> configProvider;

  public OtherPaymentsPresenterFactory(OtherPaymentsModule module, Provider<MarianaApi> scheduleSource,
      Provider<CustomerApi> ticketSource, Provider<OtherPaymentsFragment> ticketRepository,
      Provider<CoroutineScope> dispatcher, Provider<DispatcherProvider> dispatchers,
      Provider<Resources> resources, Provider<AccountRepository> analytics,
      Provider<EventAnalytics> configProvider) {
    this.module = module;
    this.scheduleSource = scheduleSource;
    this.ticketSource = ticketSource;
    this.ticketRepository = ticketRepository;
    this.dispatcher = dispatcher;
    this.dispatchers = dispatchers;
    this.resources = resources;
    this.analytics = analytics;
    this.configProvider = configProvider;
  }

  @Override
  public OtherPaymentsPresenter get() {
    // All eight providers are read on every get, so a new presenter is requested each time;
    // nothing is cached here.
    return provideSchedule(module, scheduleSource.get(), ticketSource.get(), ticketRepository.get(), dispatcher.get(), dispatchers.get(), resources.get(), analytics.get(), configProvider.get());
  }

  public static OtherPaymentsPresenterFactory create(OtherPaymentsModule module,
      Provider<MarianaApi> scheduleSource, Provider<CustomerApi> ticketSource,
      Provider<OtherPaymentsFragment> ticketRepository, Provider<CoroutineScope> dispatcher,
      Provider<DispatcherProvider> dispatchers, Provider<Resources> resources,
      Provider<AccountRepository> analytics, Provider<EventAnalytics> configProvider) {
    // Arguments keep the constructor's order, which is also the order of the module call.
    return new OtherPaymentsPresenterFactory(module, scheduleSource, ticketSource, ticketRepository, dispatcher, dispatchers, resources, analytics, configProvider);
  }

  public static OtherPaymentsPresenter provideSchedule(OtherPaymentsModule instance, MarianaApi scheduleSource,
      CustomerApi ticketSource, OtherPaymentsFragment ticketRepository, CoroutineScope dispatcher,
      DispatcherProvider dispatchers, Resources resources, AccountRepository analytics,
      EventAnalytics configProvider) {
    // The presenter is checked by checkNotNullFromProvides before it is returned as an OtherPaymentsPresenter.
    return Preconditions.checkNotNullFromProvides(instance.createOtherPaymentsPresenter(scheduleSource, ticketSource, ticketRepository, dispatcher, dispatchers, resources, analytics, configProvider));
  }
}
