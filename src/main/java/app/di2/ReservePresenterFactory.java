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

/**
 * Factory for ReservePresenter with nine dependencies. The field names do not always match their
 * types: reserveProvider holds an AccountRepository, settingsProvider holds a DispatcherProvider,
 * and loggerProvider holds EventAnalytics.
 */
public final class ReservePresenterFactory implements bh.e_2<ReservePresenter> {
  private final ReserveModule module;

  private final kh.a_2<ReserveRepository> repositoryProvider;

  private final kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider;

  private final kh.a_2<AccountRepository> reserveProvider;

  private final kh.a_2<DispatcherProvider> settingsProvider;

  private final kh.a_2<Resources> resourcesProvider;

  private final kh.a_2<Navigator> navigationProvider;

  private final kh.a_2<RowLabelEventRelay> rowLabelRelayProvider;

  private final kh.a_2<ReserveTracker> trackerProvider;

  private final kh.a_2<EventAnalytics> loggerProvider;

  /**
   * The constructor takes providers in the same order as create() and provideReservePresenter().
   * All three must change together when a dependency is added.
   */
  public ReservePresenterFactory(
      ReserveModule module,
      kh.a_2<ReserveRepository> repositoryProvider,
      kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider,
      kh.a_2<AccountRepository> reserveProvider,
      kh.a_2<DispatcherProvider> settingsProvider,
      kh.a_2<Resources> resourcesProvider,
      kh.a_2<Navigator> navigationProvider,
      kh.a_2<RowLabelEventRelay> rowLabelRelayProvider,
      kh.a_2<ReserveTracker> trackerProvider,
      kh.a_2<EventAnalytics> loggerProvider) {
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
      kh.a_2<ReserveRepository> repositoryProvider,
      kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider,
      kh.a_2<AccountRepository> reserveProvider,
      kh.a_2<DispatcherProvider> settingsProvider, kh.a_2<Resources> resourcesProvider,
      kh.a_2<Navigator> navigationProvider, kh.a_2<RowLabelEventRelay> rowLabelRelayProvider,
      kh.a_2<ReserveTracker> trackerProvider, kh.a_2<EventAnalytics> loggerProvider) {
    return new ReservePresenterFactory(module, repositoryProvider, dispatcherProvider, reserveProvider, settingsProvider, resourcesProvider, navigationProvider, rowLabelRelayProvider, trackerProvider, loggerProvider);
  }

  /**
   * The parameter order must match reservePresenter on the module exactly. Several types are
   * distinct, so a swap between different types fails to compile, but a reorder in the module can
   * still go unnoticed.
   */
  public static ReservePresenter provideReservePresenter(ReserveModule instance,
      ReserveRepository repository, kotlinx.coroutines.p0_2 dispatcher, AccountRepository reserve,
      DispatcherProvider settings, Resources resources, Navigator navigation,
      RowLabelEventRelay rowLabelRelay, ReserveTracker tracker, EventAnalytics logger) {
    // The module's result is passed through bh.i_2.e before it is returned.
    return bh.i_2.e(instance.reservePresenter(repository, dispatcher, reserve, settings, resources, navigation, rowLabelRelay, tracker, logger));
  }

  @Override
  public ReservePresenter get() {
    // All nine providers are read on every call, in parameter order. None of the values is cached
    // by this factory.
    return provideReservePresenter(module, repositoryProvider.get(), dispatcherProvider.get(), reserveProvider.get(), settingsProvider.get(), resourcesProvider.get(), navigationProvider.get(), rowLabelRelayProvider.get(), trackerProvider.get(), loggerProvider.get());
  }
}
