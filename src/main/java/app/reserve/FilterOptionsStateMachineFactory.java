/*
 * Builds FilterOptionsStateMachine objects for Dagger from six providers: a RowLabelEventRelay, a
 * CoroutineScope, a Navigator, EventAnalytics, a FilterOptionsStateHolder and Android Resources.
 * The constructor and create store the providers. get resolves all six on each call and passes
 * them, in the same order, to newInstance, which calls the state machine's constructor.
 */
package app.reserve;

import android.content.res.Resources;

import analytics.EventAnalytics;
import app.ui.rows.RowLabelEventRelay;

import com.caldano.gritty.ui.navigation.Navigator;

public final class FilterOptionsStateMachineFactory implements dagger.internal.Factory<FilterOptionsStateMachine> {
  /**
   * The field named sessionProvider supplies the RowLabelEventRelay, which newInstance receives as
   * sessionRepository and passes first.
   */
  private final javax.inject.Provider<RowLabelEventRelay> sessionProvider;

  private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider;

  private final javax.inject.Provider<Navigator> navigatorProvider;

  private final javax.inject.Provider<EventAnalytics> analyticsProvider;

  /**
   * The field named databaseProvider supplies the FilterOptionsStateHolder, which is passed to the
   * machine as filterOptionsStateHolder.
   */
  private final javax.inject.Provider<FilterOptionsStateHolder> databaseProvider;

  private final javax.inject.Provider<Resources> resourcesProvider;

  public FilterOptionsStateMachineFactory(javax.inject.Provider<RowLabelEventRelay> sessionProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider,
      javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<EventAnalytics> analyticsProvider,
      javax.inject.Provider<FilterOptionsStateHolder> databaseProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.databaseProvider = databaseProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static FilterOptionsStateMachineFactory create(
      javax.inject.Provider<RowLabelEventRelay> sessionProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider,
      javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<EventAnalytics> analyticsProvider,
      javax.inject.Provider<FilterOptionsStateHolder> databaseProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    return new FilterOptionsStateMachineFactory(sessionProvider, dispatcherProvider, navigatorProvider, analyticsProvider, databaseProvider, resourcesProvider);
  }

  /**
   * The argument order must match FilterOptionsStateMachine's constructor. All six parameter types
   * differ, so a swap between any two of them fails to compile.
   */
  public static FilterOptionsStateMachine newInstance(RowLabelEventRelay sessionRepository,
      kotlinx.coroutines.CoroutineScope dispatcherProvider, Navigator navigator,
      EventAnalytics analyticsManager, FilterOptionsStateHolder filterOptionsStateHolder,
      Resources resources) {
    return new FilterOptionsStateMachine(sessionRepository, dispatcherProvider, navigator, analyticsManager, filterOptionsStateHolder, resources);
  }

  @Override
  public FilterOptionsStateMachine get() {
    return newInstance(sessionProvider.get(), dispatcherProvider.get(), navigatorProvider.get(), analyticsProvider.get(), databaseProvider.get(), resourcesProvider.get());
  }
}
