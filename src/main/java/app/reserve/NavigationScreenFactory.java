package app.reserve;

import android.content.res.Resources;

import analytics.EventAnalytics;
import app.ui.rows.RowLabelEventRelay;

import com.caldano.gritty.ui.navigation.Navigator;

/**
 * Builds a new FilterOptionsStateMachine from six providers; each get() call asks every provider
 * again, so scoping depends on the providers passed in.
 */
public final class NavigationScreenFactory implements bh.e_2<FilterOptionsStateMachine> {
  private final kh.a_2<RowLabelEventRelay> sessionProvider;

  private final kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider;

  private final kh.a_2<Navigator> navigatorProvider;

  private final kh.a_2<EventAnalytics> analyticsProvider;

  private final kh.a_2<FilterOptionsStateHolder> databaseProvider;

  private final kh.a_2<Resources> resourcesProvider;

  /**
   * Providers are stored as given and not resolved until get(), so construction never touches the
   * dependencies.
   */
  public NavigationScreenFactory(kh.a_2<RowLabelEventRelay> sessionProvider,
      kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider,
      kh.a_2<Navigator> navigatorProvider, kh.a_2<EventAnalytics> analyticsProvider,
      kh.a_2<FilterOptionsStateHolder> databaseProvider,
      kh.a_2<Resources> resourcesProvider) {
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.databaseProvider = databaseProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static NavigationScreenFactory create(
      kh.a_2<RowLabelEventRelay> sessionProvider,
      kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider,
      kh.a_2<Navigator> navigatorProvider, kh.a_2<EventAnalytics> analyticsProvider,
      kh.a_2<FilterOptionsStateHolder> databaseProvider,
      kh.a_2<Resources> resourcesProvider) {
    return new NavigationScreenFactory(sessionProvider, dispatcherProvider, navigatorProvider, analyticsProvider, databaseProvider, resourcesProvider);
  }

  /**
   * Argument order must match the FilterOptionsStateMachine constructor; swapping two providers of
   * the same type would compile silently.
   */
  public static FilterOptionsStateMachine newInstance(RowLabelEventRelay sessionRepository,
      kotlinx.coroutines.p0_2 dispatcherProvider, Navigator navigator,
      EventAnalytics analyticsManager, FilterOptionsStateHolder filterOptionsStateHolder,
      Resources resources) {
    return new FilterOptionsStateMachine(sessionRepository, dispatcherProvider, navigator, analyticsManager, filterOptionsStateHolder, resources);
  }

  @Override
  public FilterOptionsStateMachine get() {
    // Resolves providers in declaration order, so a provider that fails stops construction before
    // later ones run.
    return newInstance(sessionProvider.get(), dispatcherProvider.get(), navigatorProvider.get(), analyticsProvider.get(), databaseProvider.get(), resourcesProvider.get());
  }
}
