package app.di2;

import android.content.res.Resources;
import app.injection.Schedule;
import app.injection.ScheduleView;
import app.tenant.AccountRepository;
import app.util.DispatcherProvider;
import bh.Factory;
import bh.Preconditions;
import kh.Provider;
import kotlinx.coroutines.p0_2;
import analytics.EventAnalytics;
import app.api.CustomerApi;
import app.api.MarianaApi;

/**
 * Supplies a Schedule built by createOtherPaymentsPresenter; the field names (ticketSource,
 * analytics, configProvider and others) do not describe their types, so go by the types.
 */
public final class ScheduleFactory implements Factory<Schedule> {
  private final OtherPaymentsModule module;

  private final Provider<MarianaApi> scheduleSource;

  private final Provider<CustomerApi> ticketSource;

  private final Provider<ScheduleView> ticketRepository;

  private final Provider<p0_2> dispatcher;

  private final Provider<DispatcherProvider> userRepository;

  private final Provider<Resources> resources;

  private final Provider<AccountRepository> analytics;

  private final Provider<EventAnalytics> configProvider;

  public ScheduleFactory(OtherPaymentsModule module, Provider<MarianaApi> scheduleSource,
      Provider<CustomerApi> ticketSource, Provider<ScheduleView> ticketRepository,
      Provider<p0_2> dispatcher, Provider<DispatcherProvider> userRepository,
      Provider<Resources> resources, Provider<AccountRepository> analytics,
      Provider<EventAnalytics> configProvider) {
    this.module = module;
    this.scheduleSource = scheduleSource;
    this.ticketSource = ticketSource;
    this.ticketRepository = ticketRepository;
    this.dispatcher = dispatcher;
    this.userRepository = userRepository;
    this.resources = resources;
    this.analytics = analytics;
    this.configProvider = configProvider;
  }

  @Override
  public Schedule get() {
    // All eight providers are resolved in field order on every call; any one that throws stops
    // construction.
    return provideSchedule(module, scheduleSource.get(), ticketSource.get(), ticketRepository.get(), dispatcher.get(), userRepository.get(), resources.get(), analytics.get(), configProvider.get());
  }

  public static ScheduleFactory create(OtherPaymentsModule module,
      Provider<MarianaApi> scheduleSource, Provider<CustomerApi> ticketSource,
      Provider<ScheduleView> ticketRepository, Provider<p0_2> dispatcher,
      Provider<DispatcherProvider> userRepository, Provider<Resources> resources,
      Provider<AccountRepository> analytics, Provider<EventAnalytics> configProvider) {
    return new ScheduleFactory(module, scheduleSource, ticketSource, ticketRepository, dispatcher, userRepository, resources, analytics, configProvider);
  }

  /**
   * Parameters pass straight through in the same order the module method declares them; swapping
   * two of them breaks matching at compile time only when their types differ.
   */
  public static Schedule provideSchedule(OtherPaymentsModule instance, MarianaApi scheduleSource,
      CustomerApi ticketSource, ScheduleView ticketRepository, p0_2 dispatcher,
      DispatcherProvider userRepository, Resources resources, AccountRepository analytics,
      EventAnalytics configProvider) {
    // The presenter is checked by Preconditions.e before it is returned as a Schedule.
    return Preconditions.e(instance.createOtherPaymentsPresenter(scheduleSource, ticketSource, ticketRepository, dispatcher, userRepository, resources, analytics, configProvider));
  }
}
