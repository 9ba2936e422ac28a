/*
 * Dagger Factory for the reservation confirmation ReservePresenter, built from a
 * ReservePresenterModule and fourteen Providers. get() reads each provider once, in declaration
 * order, and passes the values to the static provideReservePresenter. That method hands them to
 * the module's providePresenter and rejects a null result. The module already holds the fragment
 * and its other construction-time values, so only the call-time dependencies come through
 * providers. The static method can also be called with ready values, bypassing the providers.
 */
package app.di2;

import android.content.res.Resources;

import app.reserve.ReserveEventListener;
import app.theme.ThemePersistence;
import app.tenant.AccountRepository;
import app.ui.common.AlertManager;
import app.ui.common.MessageSource;
import app.ui.common.NamedBase;
import app.util.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.reserve.ReservePresenter;
import com.caldano.gritty.ui.reserve.ReserveRouter;
import app.ui.rows.RowLabelEventRelay;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import analytics.EventAnalytics;
import app.api.CustomerApi;
import app.api.MarianaApi;

public final class ReservePresenterModuleFactory implements Factory<ReservePresenter> {
  /**
   * Holds the fragment and the other five construction-time values that no provider here covers.
   */
  private final ReservePresenterModule module;

  /**
   * Field names here do not match their types (for example bookingService holds an
   * EventAnalytics); the constructor, get() and provideReservePresenter all rely on positional
   * order, so reorder them together.
   */
  private final Provider<DispatcherProvider> dispatchers;

  private final Provider<CoroutineScope> dispatcher;

  private final Provider<EventAnalytics> bookingService;

  /**
   * The listener and the router come from separate providers, and nothing here requires them to be
   * one object, though ReserveInjectors passes the same one for both.
   */
  private final Provider<ReserveEventListener> sessionManager;

  private final Provider<Resources> resources;

  private final Provider<AlertManager> configProvider;

  private final Provider<Navigator> navigator;

  /**
   * The activity's event stream, passed to providePresenter as activityEvents.
   */
  private final Provider<MessageSource<NamedBase>> classesFlow;

  /**
   * Row selection events, passed as rowSelectedEvents.
   */
  private final Provider<MessageSource<RowLabelEventRelay.Event.RowSelectedEvent>> reservationFlow;

  private final Provider<ThemePersistence> analytics;

  private final Provider<AccountRepository> errorHandler;

  private final Provider<MarianaApi> dataStore;

  private final Provider<CustomerApi> lockService;

  /**
   * Last in every parameter list here, matching providePresenter's final router parameter.
   */
  private final Provider<ReserveRouter> reserveRouter;

  public ReservePresenterModuleFactory(
      ReservePresenterModule module,
      Provider<DispatcherProvider> dispatchers,
      Provider<CoroutineScope> dispatcher,
      Provider<EventAnalytics> bookingService,
      Provider<ReserveEventListener> sessionManager,
      Provider<Resources> resources,
      Provider<AlertManager> configProvider,
      Provider<Navigator> navigator,
      Provider<MessageSource<NamedBase>> classesFlow,
      Provider<MessageSource<RowLabelEventRelay.Event.RowSelectedEvent>> reservationFlow,
      Provider<ThemePersistence> analytics,
      Provider<AccountRepository> errorHandler,
      Provider<MarianaApi> dataStore,
      Provider<CustomerApi> lockService,
      Provider<ReserveRouter> reserveRouter) {
    // Only stores the references; no provider is read until get().
    this.module = module;
    this.dispatchers = dispatchers;
    this.dispatcher = dispatcher;
    this.bookingService = bookingService;
    this.sessionManager = sessionManager;
    this.resources = resources;
    this.configProvider = configProvider;
    this.navigator = navigator;
    this.classesFlow = classesFlow;
    this.reservationFlow = reservationFlow;
    this.analytics = analytics;
    this.errorHandler = errorHandler;
    this.dataStore = dataStore;
    this.lockService = lockService;
    this.reserveRouter = reserveRouter;
  }

  @Override
  public ReservePresenter get() {
    // Every call reads all fourteen providers and calls the module again, and nothing is cached.
    // Whether two calls share a presenter depends on the module and the providers.
    return provideReservePresenter(module, dispatchers.get(), dispatcher.get(), bookingService.get(), sessionManager.get(), resources.get(), configProvider.get(), navigator.get(), classesFlow.get(), reservationFlow.get(), analytics.get(), errorHandler.get(), dataStore.get(), lockService.get(), reserveRouter.get());
  }

  /**
   * Same effect as calling the constructor with the same arguments.
   */
  public static ReservePresenterModuleFactory create(
      ReservePresenterModule module,
      Provider<DispatcherProvider> dispatchers,
      Provider<CoroutineScope> dispatcher,
      Provider<EventAnalytics> bookingService,
      Provider<ReserveEventListener> sessionManager,
      Provider<Resources> resources,
      Provider<AlertManager> configProvider,
      Provider<Navigator> navigator,
      Provider<MessageSource<NamedBase>> classesFlow,
      Provider<MessageSource<RowLabelEventRelay.Event.RowSelectedEvent>> reservationFlow,
      Provider<ThemePersistence> analytics,
      Provider<AccountRepository> errorHandler,
      Provider<MarianaApi> dataStore,
      Provider<CustomerApi> lockService,
      Provider<ReserveRouter> reserveRouter) {
    return new ReservePresenterModuleFactory(module, dispatchers, dispatcher, bookingService, sessionManager, resources, configProvider, navigator, classesFlow, reservationFlow, analytics, errorHandler, dataStore, lockService, reserveRouter);
  }

  /**
   * After the module, the parameters follow providePresenter's order exactly, and get() passes
   * them in that same order.
   */
  public static ReservePresenter provideReservePresenter(
      ReservePresenterModule instance,
      DispatcherProvider dispatchers,
      CoroutineScope dispatcher,
      EventAnalytics bookingService,
      ReserveEventListener sessionManager,
      Resources resources,
      AlertManager configProvider,
      Navigator navigator,
      MessageSource<NamedBase> classesFlow,
      MessageSource<RowLabelEventRelay.Event.RowSelectedEvent> reservationFlow,
      ThemePersistence analytics,
      AccountRepository errorHandler,
      MarianaApi dataStore,
      CustomerApi lockService,
      ReserveRouter reserveRouter) {
    // The module's result goes through checkNotNullFromProvides before it is returned, so this method is
    // the single place where the provided presenter is checked.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(dispatchers, dispatcher, bookingService, sessionManager, resources, configProvider, navigator, classesFlow, reservationFlow, analytics, errorHandler, dataStore, lockService, reserveRouter));
  }
}
