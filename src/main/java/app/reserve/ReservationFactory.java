package app.reserve;

import analytics.EventAnalytics;
import app.ui.rows.RowLabelEventRelay;

import com.caldano.gritty.ui.navigation.Navigator;

/**
 * Builds a ScheduleFilterStateMachine from eight providers on each get().
 */
public final class ReservationFactory implements bh.e_2<ScheduleFilterStateMachine> {
    private final kh.a_2<EventAnalytics> analyticsProvider;
    private final kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider;
    private final kh.a_2<FilterComponentBuilder> filterComponentBuilderProvider;
    private final kh.a_2<Navigator> navigatorProvider;
    private final kh.a_2<ScheduleFilterRepository> scheduleFilterRepositoryProvider;
    private final kh.a_2<ScheduleFilterStateHolder> scheduleFilterStateHolderProvider;
    private final kh.a_2<ScheduleViewModel> scheduleViewModelProvider;
    private final kh.a_2<RowLabelEventRelay> sessionProvider;

    /**
     * Constructor order differs from field declaration order; create, newInstance and get all
     * follow the constructor order, which is the order that must match ScheduleFilterStateMachine.
     */
    public ReservationFactory(kh.a_2<ScheduleViewModel> scheduleViewModelProvider, kh.a_2<RowLabelEventRelay> sessionProvider, kh.a_2<Navigator> navigatorProvider, kh.a_2<FilterComponentBuilder> filterComponentBuilderProvider, kh.a_2<ScheduleFilterRepository> scheduleFilterRepositoryProvider, kh.a_2<ScheduleFilterStateHolder> scheduleFilterStateHolderProvider, kh.a_2<EventAnalytics> analyticsProvider, kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider) {
        this.scheduleViewModelProvider = scheduleViewModelProvider;
        this.sessionProvider = sessionProvider;
        this.navigatorProvider = navigatorProvider;
        this.filterComponentBuilderProvider = filterComponentBuilderProvider;
        this.scheduleFilterRepositoryProvider = scheduleFilterRepositoryProvider;
        this.scheduleFilterStateHolderProvider = scheduleFilterStateHolderProvider;
        this.analyticsProvider = analyticsProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static ReservationFactory create(kh.a_2<ScheduleViewModel> scheduleViewModelProvider, kh.a_2<RowLabelEventRelay> sessionProvider, kh.a_2<Navigator> navigatorProvider, kh.a_2<FilterComponentBuilder> filterComponentBuilderProvider, kh.a_2<ScheduleFilterRepository> scheduleFilterRepositoryProvider, kh.a_2<ScheduleFilterStateHolder> scheduleFilterStateHolderProvider, kh.a_2<EventAnalytics> analyticsProvider, kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider) {
        return new ReservationFactory(scheduleViewModelProvider, sessionProvider, navigatorProvider, filterComponentBuilderProvider, scheduleFilterRepositoryProvider, scheduleFilterStateHolderProvider, analyticsProvider, dispatcherProvider);
    }

    /**
     * The two argument lists must stay aligned with the constructor of ScheduleFilterStateMachine;
     * several parameters share provider-style names but have distinct types, so the compiler
     * catches a swap only across types.
     */
    public static ScheduleFilterStateMachine newInstance(ScheduleViewModel scheduleViewModel, RowLabelEventRelay sessionRepository, Navigator navigator, FilterComponentBuilder filterComponentBuilder, ScheduleFilterRepository scheduleFilterRepository, ScheduleFilterStateHolder scheduleFilterStateHolder, EventAnalytics analyticsManager, kotlinx.coroutines.p0_2 dispatcherProvider) {
        return new ScheduleFilterStateMachine(scheduleViewModel, sessionRepository, navigator, filterComponentBuilder, scheduleFilterRepository, scheduleFilterStateHolder, analyticsManager, dispatcherProvider);
    }

    @Override
    public ScheduleFilterStateMachine get() {
        // Every call resolves the ScheduleViewModel provider again, so the machine shares a view
        // model only if that provider is scoped.
        return newInstance(this.scheduleViewModelProvider.get(), this.sessionProvider.get(), this.navigatorProvider.get(), this.filterComponentBuilderProvider.get(), this.scheduleFilterRepositoryProvider.get(), this.scheduleFilterStateHolderProvider.get(), this.analyticsProvider.get(), this.dispatcherProvider.get());
    }
}
