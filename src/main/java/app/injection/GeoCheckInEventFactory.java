/*
 * Makes a new GeoCheckInEvent on each get() from seven providers, read in the constructor's order
 * and passed through newInstance. create mirrors the constructor, and newInstance builds from
 * ready values.
 */
package app.injection;

import app.tenant.AccountRepository;
import android.content.res.Resources;
import dagger.internal.Factory;
import dialog.DialogHelper;
import app.util.DispatcherProvider;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import analytics.EventAnalytics;

/**
 * The provider field names do not follow their types: dispatcherProvider gives the CoroutineScope,
 * analyticsProvider the DispatcherProvider, featureProvider the AccountRepository, helperProvider
 * the DialogHelper and trackerProvider the EventAnalytics; the declared type decides where each
 * value lands.
 */
public final class GeoCheckInEventFactory implements Factory<GeoCheckInEvent> {
  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<DispatcherProvider> analyticsProvider;

  private final Provider<Router> routerProvider;

  private final Provider<AccountRepository> featureProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DialogHelper> helperProvider;

  private final Provider<EventAnalytics> trackerProvider;

  public GeoCheckInEventFactory(Provider<CoroutineScope> dispatcherProvider,
      Provider<DispatcherProvider> analyticsProvider, Provider<Router> routerProvider,
      Provider<AccountRepository> featureProvider, Provider<Resources> resourcesProvider,
      Provider<DialogHelper> helperProvider, Provider<EventAnalytics> trackerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.analyticsProvider = analyticsProvider;
    this.routerProvider = routerProvider;
    this.featureProvider = featureProvider;
    this.resourcesProvider = resourcesProvider;
    this.helperProvider = helperProvider;
    this.trackerProvider = trackerProvider;
  }

  public static GeoCheckInEventFactory create(Provider<CoroutineScope> dispatcherProvider,
      Provider<DispatcherProvider> analyticsProvider, Provider<Router> routerProvider,
      Provider<AccountRepository> featureProvider, Provider<Resources> resourcesProvider,
      Provider<DialogHelper> helperProvider, Provider<EventAnalytics> trackerProvider) {
    return new GeoCheckInEventFactory(dispatcherProvider, analyticsProvider, routerProvider, featureProvider, resourcesProvider, helperProvider, trackerProvider);
  }

  /**
   * Parameter order matches GeoCheckInEvent's constructor, so dispatcher becomes coroutineScope,
   * analytics becomes dispatcherProvider and feature becomes accountRepository.
   */
  public static GeoCheckInEvent newInstance(CoroutineScope dispatcher,
      DispatcherProvider analytics, Router router, AccountRepository feature, Resources resources,
      DialogHelper helper, EventAnalytics tracker) {
    return new GeoCheckInEvent(dispatcher, analytics, router, feature, resources, helper, tracker);
  }

  @Override
  public GeoCheckInEvent get() {
    // Arguments are evaluated left to right, so if routerProvider.get() throws, the last four
    // providers are never asked.
    return newInstance(dispatcherProvider.get(), analyticsProvider.get(), routerProvider.get(), featureProvider.get(), resourcesProvider.get(), helperProvider.get(), trackerProvider.get());
  }
}
