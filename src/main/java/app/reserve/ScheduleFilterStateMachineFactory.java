/*
 * Builds ScheduleFilterStateMachine objects for Dagger out of eight providers. They supply a
 * ViewAllEventRelay, a RowLabelEventRelay, a Navigator, a FilterComponentBuilder, a
 * ScheduleFilterEventRelay, a ScheduleFilterStateCallback, EventAnalytics and a CoroutineScope.
 * The constructor and create accept the providers in one fixed order. get resolves them in that
 * order on every call, and newInstance passes the resolved objects unchanged to the state
 * machine's constructor.
 */
package app.reserve;

import analytics.EventAnalytics;
import app.ui.rows.RowLabelEventRelay;

import com.caldano.gritty.ui.navigation.Navigator;

public final class ScheduleFilterStateMachineFactory implements dagger.internal.Factory<ScheduleFilterStateMachine> {
    /**
     * Fields are declared alphabetically but filled by the constructor in a different order; only
     * the constructor's parameter order matters to callers.
     */
    private final javax.inject.Provider<EventAnalytics> analyticsProvider;
    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider;
    /**
     * Each get asks this provider again. If it is bound through FilterComponentBuilderFactory,
     * every machine receives its own new FilterComponentBuilder.
     */
    private final javax.inject.Provider<FilterComponentBuilder> filterComponentBuilderProvider;
    private final javax.inject.Provider<Navigator> navigatorProvider;
    /**
     * The field named scheduleFilterRepositoryProvider supplies a ScheduleFilterEventRelay, and
     * scheduleFilterStateHolderProvider supplies a ScheduleFilterStateCallback.
     */
    private final javax.inject.Provider<ScheduleFilterEventRelay> scheduleFilterRepositoryProvider;
    private final javax.inject.Provider<ScheduleFilterStateCallback> scheduleFilterStateHolderProvider;
    /**
     * The field named scheduleViewModelProvider supplies a ViewAllEventRelay, which is passed
     * first to the machine.
     */
    private final javax.inject.Provider<ViewAllEventRelay> scheduleViewModelProvider;
    private final javax.inject.Provider<RowLabelEventRelay> sessionProvider;

    /**
     * Stores each provider without resolving it, so nothing is fetched until get runs.
     */
    public ScheduleFilterStateMachineFactory(javax.inject.Provider<ViewAllEventRelay> scheduleViewModelProvider, javax.inject.Provider<RowLabelEventRelay> sessionProvider, javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<FilterComponentBuilder> filterComponentBuilderProvider, javax.inject.Provider<ScheduleFilterEventRelay> scheduleFilterRepositoryProvider, javax.inject.Provider<ScheduleFilterStateCallback> scheduleFilterStateHolderProvider, javax.inject.Provider<EventAnalytics> analyticsProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider) {
        this.scheduleViewModelProvider = scheduleViewModelProvider;
        this.sessionProvider = sessionProvider;
        this.navigatorProvider = navigatorProvider;
        this.filterComponentBuilderProvider = filterComponentBuilderProvider;
        this.scheduleFilterRepositoryProvider = scheduleFilterRepositoryProvider;
        this.scheduleFilterStateHolderProvider = scheduleFilterStateHolderProvider;
        this.analyticsProvider = analyticsProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static ScheduleFilterStateMachineFactory create(javax.inject.Provider<ViewAllEventRelay> scheduleViewModelProvider, javax.inject.Provider<RowLabelEventRelay> sessionProvider, javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<FilterComponentBuilder> filterComponentBuilderProvider, javax.inject.Provider<ScheduleFilterEventRelay> scheduleFilterRepositoryProvider, javax.inject.Provider<ScheduleFilterStateCallback> scheduleFilterStateHolderProvider, javax.inject.Provider<EventAnalytics> analyticsProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider) {
        return new ScheduleFilterStateMachineFactory(scheduleViewModelProvider, sessionProvider, navigatorProvider, filterComponentBuilderProvider, scheduleFilterRepositoryProvider, scheduleFilterStateHolderProvider, analyticsProvider, dispatcherProvider);
    }

    /**
     * All eight parameter types differ, so a misplaced argument is a compile error. The order
     * itself must still follow ScheduleFilterStateMachine's constructor.
     */
    public static ScheduleFilterStateMachine newInstance(ViewAllEventRelay scheduleViewModel, RowLabelEventRelay sessionRepository, Navigator navigator, FilterComponentBuilder filterComponentBuilder, ScheduleFilterEventRelay scheduleFilterRepository, ScheduleFilterStateCallback scheduleFilterStateHolder, EventAnalytics analyticsManager, kotlinx.coroutines.CoroutineScope dispatcherProvider) {
        return new ScheduleFilterStateMachine(scheduleViewModel, sessionRepository, navigator, filterComponentBuilder, scheduleFilterRepository, scheduleFilterStateHolder, analyticsManager, dispatcherProvider);
    }

    @Override
    public ScheduleFilterStateMachine get() {
        // Every call resolves the ViewAllEventRelay provider again, so the machine shares a relay
        // only if that provider is scoped.
        return newInstance(this.scheduleViewModelProvider.get(), this.sessionProvider.get(), this.navigatorProvider.get(), this.filterComponentBuilderProvider.get(), this.scheduleFilterRepositoryProvider.get(), this.scheduleFilterStateHolderProvider.get(), this.analyticsProvider.get(), this.dispatcherProvider.get());
    }
}
