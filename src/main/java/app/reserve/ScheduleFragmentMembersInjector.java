/*
 * Injects nine dependencies into a ScheduleFragment. They are its component factory,
 * ScheduleStateMachine, child-fragment injector, a MessageSource for date changes, navigator,
 * analytics, display metrics, theme persistence and a view event logger. Each static method
 * carries out a single unchecked field write, so the calls are independent and can come in any
 * order. ScheduleFragment shares this package, so package access on these fields suffices.
 */
package app.reserve;

import app.ui.common.DisplayMetricsProvider;
import app.ui.common.MessageSource;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.ui.navigation.Navigator;

import app.util.DateChangeEvent;

import analytics.EventAnalytics;
import app.theme.ThemePersistence;
import app.ui.components.ComponentViewFactory;

public final class ScheduleFragmentMembersInjector {
    public static void injectComponentFactory(ScheduleFragment instance, ComponentViewFactory componentFactory) {
        instance.componentFactory = componentFactory;
    }

    /**
     * The state machine is stored as given; this class neither creates it nor starts it.
     */
    public static void injectScheduleStateMachine(ScheduleFragment instance, ScheduleStateMachine scheduleStateMachine) {
        instance.scheduleStateMachine = scheduleStateMachine;
    }

    public static void injectChildFragmentInjector(ScheduleFragment instance, dagger.android.DispatchingAndroidInjector<Object> childFragmentInjector) {
        instance.childFragmentInjector = childFragmentInjector;
    }

    /**
     * The date change receiver is typed as MessageSource of DateChangeEvent; this type argument is
     * what selects the binding.
     */
    public static void injectDateChangeEventReceiver(ScheduleFragment instance, MessageSource<DateChangeEvent> dateChangeEventReceiver) {
        instance.dateChangeEventReceiver = dateChangeEventReceiver;
    }

    public static void injectNavigator(ScheduleFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectEventAnalytics(ScheduleFragment instance, EventAnalytics eventAnalytics) {
        instance.eventAnalytics = eventAnalytics;
    }

    public static void injectScreenMetrics(ScheduleFragment instance, DisplayMetricsProvider screenMetrics) {
        instance.screenMetrics = screenMetrics;
    }

    public static void injectThemePersistence(ScheduleFragment instance, ThemePersistence themePersistence) {
        instance.themePersistence = themePersistence;
    }

    /**
     * The fragment keeps both EventAnalytics and a ViewEventLogger, which are set by separate
     * methods, so each one has to be supplied on its own.
     */
    public static void injectViewEventLogger(ScheduleFragment instance, ViewEventLogger viewEventLogger) {
        instance.viewEventLogger = viewEventLogger;
    }
}
