/*
 * Dagger factory that builds a ReservePresenter by handing nineteen dependencies to
 * ReserveModule's provideReservePresenter. The constructor and create only store one Provider per
 * dependency, so nothing is resolved until get(). get() pulls a value from every provider and
 * passes them by position to the static provideReserve, which calls the module and throws if the
 * module returns null. Each field feeds the module parameter that matches its Provider's type
 * argument and position, not the one its name suggests.
 */
package app.di2;

import android.content.res.Resources;
import analytics.EventAnalytics;
import app.api.CustomerApi;
import app.api.MarianaApi;
import app.reserve.ReserveConfirmationStateCallback;
import app.tenant.AccountRepository;
import app.tenant.TenantPreferences;
import app.theme.ThemePersistence;
import app.ui.common.AlertManager;
import app.ui.common.GeoCheckInEvent;
import app.ui.common.MessageSource;
import app.ui.common.NamedBase;
import app.ui.rows.RowLabelEventRelay;
import app.util.DispatcherProvider;
import app.util.MixpanelApiWrapper;
import app.util.PreferenceHelper;
import app.widget.WidgetManager;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment;
import com.caldano.gritty.ui.reserve.ReservePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class ReserveProvider implements Factory<ReservePresenter> {
  /**
   * Module instance that owns provideReservePresenter; the same instance serves every get() call.
   */
  private final ReserveModule module;

  /**
   * Yields the MarianaApi, argument one; the CustomerApi and ReserveConfirmationFragment below are
   * arguments two and three.
   */
  private final Provider<MarianaApi> userStoreProvider;

  private final Provider<CustomerApi> sessionStoreProvider;

  private final Provider<ReserveConfirmationFragment> reserveRouterProvider;

  /**
   * Yields the DispatcherProvider, argument four; the CoroutineScope comes from the next field as
   * argument five.
   */
  private final Provider<DispatcherProvider> accountRepositoryProvider;

  private final Provider<CoroutineScope> dispatcherProvider;

  /**
   * Yields the AccountRepository, argument six, followed by EventAnalytics as seven.
   */
  private final Provider<AccountRepository> reservationCacheProvider;

  private final Provider<EventAnalytics> analyticsProvider;

  /**
   * Yields the ReserveConfirmationStateCallback, argument eight, with Resources as nine.
   */
  private final Provider<ReserveConfirmationStateCallback> navigatorProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Yields the AlertManager, argument ten; the Navigator below is eleven.
   */
  private final Provider<AlertManager> settingsStoreProvider;

  private final Provider<Navigator> navigationRouterProvider;

  /**
   * Yields the TenantPreferences, argument twelve.
   */
  private final Provider<TenantPreferences> classRepositoryProvider;

  /**
   * First of three MessageSource providers that differ only by type argument: NamedBase here is
   * argument thirteen, then GeoCheckInEvent fourteen and RowSelectedEvent fifteen.
   */
  private final Provider<MessageSource<NamedBase>> bookingFlowProvider;

  private final Provider<MessageSource<GeoCheckInEvent>> waitlistFlowProvider;

  private final Provider<MessageSource<RowLabelEventRelay.Event.RowSelectedEvent>> pricingFlowProvider;

  /**
   * Yields the ThemePersistence, argument sixteen; the next three fields supply
   * MixpanelApiWrapper, WidgetManager and PreferenceHelper as arguments seventeen to nineteen.
   */
  private final Provider<ThemePersistence> reserveViewModelFactoryProvider;

  private final Provider<MixpanelApiWrapper> bookingRepositoryProvider;

  private final Provider<WidgetManager> scheduleRepositoryProvider;

  private final Provider<PreferenceHelper> memberRepositoryProvider;

  /**
   * Only stores the providers and calls get() on none of them, so building this factory resolves
   * no dependency.
   */
  public ReserveProvider(ReserveModule module, Provider<MarianaApi> userStoreProvider,
      Provider<CustomerApi> sessionStoreProvider,
      Provider<ReserveConfirmationFragment> reserveRouterProvider,
      Provider<DispatcherProvider> accountRepositoryProvider,
      Provider<CoroutineScope> dispatcherProvider,
      Provider<AccountRepository> reservationCacheProvider,
      Provider<EventAnalytics> analyticsProvider,
      Provider<ReserveConfirmationStateCallback> navigatorProvider, Provider<Resources> resourcesProvider,
      Provider<AlertManager> settingsStoreProvider,
      Provider<Navigator> navigationRouterProvider,
      Provider<TenantPreferences> classRepositoryProvider,
      Provider<MessageSource<NamedBase>> bookingFlowProvider,
      Provider<MessageSource<GeoCheckInEvent>> waitlistFlowProvider,
      Provider<MessageSource<RowLabelEventRelay.Event.RowSelectedEvent>> pricingFlowProvider,
      Provider<ThemePersistence> reserveViewModelFactoryProvider,
      Provider<MixpanelApiWrapper> bookingRepositoryProvider,
      Provider<WidgetManager> scheduleRepositoryProvider,
      Provider<PreferenceHelper> memberRepositoryProvider) {
    this.module = module;
    this.userStoreProvider = userStoreProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.reserveRouterProvider = reserveRouterProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.reservationCacheProvider = reservationCacheProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigatorProvider = navigatorProvider;
    this.resourcesProvider = resourcesProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.navigationRouterProvider = navigationRouterProvider;
    this.classRepositoryProvider = classRepositoryProvider;
    this.bookingFlowProvider = bookingFlowProvider;
    this.waitlistFlowProvider = waitlistFlowProvider;
    this.pricingFlowProvider = pricingFlowProvider;
    this.reserveViewModelFactoryProvider = reserveViewModelFactoryProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
  }

  /**
   * Calls get() once on each provider, left to right in Java's evaluation order, so one presenter
   * request triggers nineteen lookups. Whether those return new or shared instances depends on
   * each provider. An exception from any provider stops the call before the module is reached.
   */
  @Override
  public ReservePresenter get() {
    return provideReserve(module, userStoreProvider.get(), sessionStoreProvider.get(), reserveRouterProvider.get(), accountRepositoryProvider.get(), dispatcherProvider.get(), reservationCacheProvider.get(), analyticsProvider.get(), navigatorProvider.get(), resourcesProvider.get(), settingsStoreProvider.get(), navigationRouterProvider.get(), classRepositoryProvider.get(), bookingFlowProvider.get(), waitlistFlowProvider.get(), pricingFlowProvider.get(), reserveViewModelFactoryProvider.get(), bookingRepositoryProvider.get(), scheduleRepositoryProvider.get(), memberRepositoryProvider.get());
  }

  /**
   * Same as the constructor, with the providers in the same order and no extra checks.
   */
  public static ReserveProvider create(ReserveModule module,
      Provider<MarianaApi> userStoreProvider, Provider<CustomerApi> sessionStoreProvider,
      Provider<ReserveConfirmationFragment> reserveRouterProvider,
      Provider<DispatcherProvider> accountRepositoryProvider,
      Provider<CoroutineScope> dispatcherProvider,
      Provider<AccountRepository> reservationCacheProvider,
      Provider<EventAnalytics> analyticsProvider,
      Provider<ReserveConfirmationStateCallback> navigatorProvider, Provider<Resources> resourcesProvider,
      Provider<AlertManager> settingsStoreProvider,
      Provider<Navigator> navigationRouterProvider,
      Provider<TenantPreferences> classRepositoryProvider,
      Provider<MessageSource<NamedBase>> bookingFlowProvider,
      Provider<MessageSource<GeoCheckInEvent>> waitlistFlowProvider,
      Provider<MessageSource<RowLabelEventRelay.Event.RowSelectedEvent>> pricingFlowProvider,
      Provider<ThemePersistence> reserveViewModelFactoryProvider,
      Provider<MixpanelApiWrapper> bookingRepositoryProvider,
      Provider<WidgetManager> scheduleRepositoryProvider,
      Provider<PreferenceHelper> memberRepositoryProvider) {
    return new ReserveProvider(module, userStoreProvider, sessionStoreProvider, reserveRouterProvider, accountRepositoryProvider, dispatcherProvider, reservationCacheProvider, analyticsProvider, navigatorProvider, resourcesProvider, settingsStoreProvider, navigationRouterProvider, classRepositoryProvider, bookingFlowProvider, waitlistFlowProvider, pricingFlowProvider, reserveViewModelFactoryProvider, bookingRepositoryProvider, scheduleRepositoryProvider, memberRepositoryProvider);
  }

  /**
   * Receives resolved values instead of providers and forwards all nineteen, in the same order, to
   * the module.
   */
  public static ReservePresenter provideReserve(ReserveModule instance,
      MarianaApi userStore, CustomerApi sessionStore,
      ReserveConfirmationFragment reserveRouter, DispatcherProvider accountRepository,
      CoroutineScope dispatcher, AccountRepository reservationCache, EventAnalytics analytics,
      ReserveConfirmationStateCallback navigator, Resources resources, AlertManager settingsStore,
      Navigator navigationRouter, TenantPreferences classRepository,
      MessageSource<NamedBase> bookingFlow, MessageSource<GeoCheckInEvent> waitlistFlow,
      MessageSource<RowLabelEventRelay.Event.RowSelectedEvent> pricingFlow,
      ThemePersistence reserveViewModelFactory,
      MixpanelApiWrapper bookingRepository, WidgetManager scheduleRepository,
      PreferenceHelper memberRepository) {
    // checkNotNullFromProvides returns the presenter unchanged, or throws NullPointerException
    // when the module returns null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideReservePresenter(userStore, sessionStore, reserveRouter, accountRepository, dispatcher, reservationCache, analytics, navigator, resources, settingsStore, navigationRouter, classRepository, bookingFlow, waitlistFlow, pricingFlow, reserveViewModelFactory, bookingRepository, scheduleRepository, memberRepository));
  }
}
