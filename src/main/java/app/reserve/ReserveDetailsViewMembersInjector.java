/*
 * Fills a ReserveDetailsView with eight dependencies: a child-fragment injector, the
 * UpcomingReservationsStateMachine, the component factory, the navigator, analytics, two
 * MessageHandler event senders and the Mixpanel wrapper. Each method makes one direct field write,
 * and the methods impose no order among themselves. The view shares this package, so its fields
 * need only package access.
 */
package app.reserve;

import com.caldano.gritty.ui.navigation.Navigator;

import analytics.EventAnalytics;
import app.ui.common.GeoCheckInEvent;
import app.ui.common.MessageHandler;
import app.ui.common.Visibility;
import app.ui.components.ComponentViewFactory;
import app.util.MixpanelApiWrapper;

public final class ReserveDetailsViewMembersInjector {
    public static void injectChildFragmentInjector(ReserveDetailsView instance, dagger.android.DispatchingAndroidInjector<Object> childFragmentInjector) {
        instance.childFragmentInjector = childFragmentInjector;
    }

    /**
     * The machine stored here is the type that UpcomingReservationsStateMachineFactory builds.
     * Whether it is a fresh instance or a shared one depends on how the caller obtained it.
     */
    public static void injectUpcomingReservationsStateMachine(ReserveDetailsView instance, UpcomingReservationsStateMachine upcomingReservationsStateMachine) {
        instance.upcomingReservationsStateMachine = upcomingReservationsStateMachine;
    }

    public static void injectComponentFactory(ReserveDetailsView instance, ComponentViewFactory componentFactory) {
        instance.componentFactory = componentFactory;
    }

    public static void injectNavigator(ReserveDetailsView instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectEventAnalytics(ReserveDetailsView instance, EventAnalytics eventAnalytics) {
        instance.eventAnalytics = eventAnalytics;
    }

    /**
     * geoCheckInEventSender and loadingEventSender share the raw MessageHandler type and are told
     * apart only by GeoCheckInEvent versus Visibility.
     */
    public static void injectGeoCheckInEventSender(ReserveDetailsView instance, MessageHandler<GeoCheckInEvent> geoCheckInEventSender) {
        instance.geoCheckInEventSender = geoCheckInEventSender;
    }

    public static void injectLoadingEventSender(ReserveDetailsView instance, MessageHandler<Visibility> loadingEventSender) {
        instance.loadingEventSender = loadingEventSender;
    }

    public static void injectMixpanelApiWrapper(ReserveDetailsView instance, MixpanelApiWrapper mixpanelApiWrapper) {
        instance.mixpanelApiWrapper = mixpanelApiWrapper;
    }
}
