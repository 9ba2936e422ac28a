/*
 * Builds a ReservePresenter by resolving nine dependencies and handing them to
 * ReserveModule.reservePresenter: a reserve repository, a coroutine scope, an account repository,
 * a dispatcher source, resources, a navigator, a row-label relay, a tracker and event analytics.
 * Construction only stores the Providers, all of which are called in one pass inside get(), and
 * the module's result is null-checked. ReserveRepositoryFactory supplies a ReserveRepository
 * through the same ReserveModule type.
 */
package app.di2;

import analytics.EventAnalytics;
import android.content.res.Resources;
import app.inject.ReservePresenter;
import app.inject.ReserveRepository;
import app.inject.ReserveTracker;
import app.tenant.AccountRepository;
import app.util.DispatcherProvider;
import com.caldano.gritty.ui.navigation.Navigator;
import app.ui.rows.RowLabelEventRelay;

public final class ReservePresenterFactory implements dagger.internal.Factory<ReservePresenter> {
  private final ReserveModule module;

  private final javax.inject.Provider<ReserveRepository> repositoryProvider;

  /**
   * Supplies the kotlinx CoroutineScope, passed to the module as the dispatcher argument.
   */
  private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider;

  /**
   * Supplies the AccountRepository, forwarded as the module's reserve argument.
   */
  private final javax.inject.Provider<AccountRepository> reserveProvider;

  /**
   * Supplies the DispatcherProvider, forwarded as the settings argument.
   */
  private final javax.inject.Provider<DispatcherProvider> settingsProvider;

  private final javax.inject.Provider<Resources> resourcesProvider;

  private final javax.inject.Provider<Navigator> navigationProvider;

  private final javax.inject.Provider<RowLabelEventRelay> rowLabelRelayProvider;

  private final javax.inject.Provider<ReserveTracker> trackerProvider;

  /**
   * Supplies the EventAnalytics instance forwarded as the logger argument.
   */
  private final javax.inject.Provider<EventAnalytics> loggerProvider;

  /**
   * Only stores the ten references, the module and nine providers; no provider is invoked here, so
   * building the factory cannot fail on a dependency.
   */
  public ReservePresenterFactory(
      ReserveModule module,
      javax.inject.Provider<ReserveRepository> repositoryProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider,
      javax.inject.Provider<AccountRepository> reserveProvider,
      javax.inject.Provider<DispatcherProvider> settingsProvider,
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<Navigator> navigationProvider,
      javax.inject.Provider<RowLabelEventRelay> rowLabelRelayProvider,
      javax.inject.Provider<ReserveTracker> trackerProvider,
      javax.inject.Provider<EventAnalytics> loggerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.reserveProvider = reserveProvider;
    this.settingsProvider = settingsProvider;
    this.resourcesProvider = resourcesProvider;
    this.navigationProvider = navigationProvider;
    this.rowLabelRelayProvider = rowLabelRelayProvider;
    this.trackerProvider = trackerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static ReservePresenterFactory create(ReserveModule module,
      javax.inject.Provider<ReserveRepository> repositoryProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider,
      javax.inject.Provider<AccountRepository> reserveProvider,
      javax.inject.Provider<DispatcherProvider> settingsProvider, javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<Navigator> navigationProvider, javax.inject.Provider<RowLabelEventRelay> rowLabelRelayProvider,
      javax.inject.Provider<ReserveTracker> trackerProvider, javax.inject.Provider<EventAnalytics> loggerProvider) {
    return new ReservePresenterFactory(module, repositoryProvider, dispatcherProvider, reserveProvider, settingsProvider, resourcesProvider, navigationProvider, rowLabelRelayProvider, trackerProvider, loggerProvider);
  }

  /**
   * Passes each argument to ReserveModule.reservePresenter in the same position as its parameters,
   * and throws NullPointerException if the module returns null.
   */
  public static ReservePresenter provideReservePresenter(ReserveModule instance,
      ReserveRepository repository, kotlinx.coroutines.CoroutineScope dispatcher, AccountRepository reserve,
      DispatcherProvider settings, Resources resources, Navigator navigation,
      RowLabelEventRelay rowLabelRelay, ReserveTracker tracker, EventAnalytics logger) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.reservePresenter(repository, dispatcher, reserve, settings, resources, navigation, rowLabelRelay, tracker, logger));
  }

  /**
   * Resolves all nine providers left to right before the module runs, starting with the repository
   * and ending with the analytics logger; if one throws, the later providers are never asked.
   */
  @Override
  public ReservePresenter get() {
    return provideReservePresenter(module, repositoryProvider.get(), dispatcherProvider.get(), reserveProvider.get(), settingsProvider.get(), resourcesProvider.get(), navigationProvider.get(), rowLabelRelayProvider.get(), trackerProvider.get(), loggerProvider.get());
  }
}
