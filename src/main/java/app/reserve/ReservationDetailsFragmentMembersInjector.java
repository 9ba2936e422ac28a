/*
 * Writes injected dependencies into a ReservationDetailsFragment one field at a time. These cover
 * navigation, user preferences, two event senders, an event logger, the Mixpanel wrapper, a
 * child-fragment injector, the state machine and the component factory. Each method performs a
 * single assignment with no checks, so the methods are independent and can run in any order.
 * Because the fragment class sits in a different package, every target field must be public.
 */
package app.reserve;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.reserve.ReservationDetailsStateMachine;
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment;

import app.ui.common.GeoCheckInEvent;
import app.ui.common.MessageHandler;
import app.ui.common.Visibility;
import app.ui.components.ComponentViewFactory;
import app.util.MixpanelApiWrapper;

import app.prefs.PreferenceStore;

public final class ReservationDetailsFragmentMembersInjector {
    public static void injectNavigator(ReservationDetailsFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectUserSettings(ReservationDetailsFragment instance, PreferenceStore userSettings) {
        instance.userSettings = userSettings;
    }

    /**
     * The two MessageHandler fields differ only by type argument: GeoCheckInEvent here, and
     * Visibility for loadingEventSender. The generic type is what keeps the two senders apart.
     */
    public static void injectGeoCheckInEventSender(ReservationDetailsFragment instance, MessageHandler<GeoCheckInEvent> geoCheckInEventSender) {
        instance.geoCheckInEventSender = geoCheckInEventSender;
    }

    public static void injectLoadingEventSender(ReservationDetailsFragment instance, MessageHandler<Visibility> loadingEventSender) {
        instance.loadingEventSender = loadingEventSender;
    }

    public static void injectEventLogger(ReservationDetailsFragment instance, ViewEventLogger eventLogger) {
        instance.eventLogger = eventLogger;
    }

    public static void injectMixpanelAPIWrapper(ReservationDetailsFragment instance, MixpanelApiWrapper mixpanelAPIWrapper) {
        instance.mixpanelAPIWrapper = mixpanelAPIWrapper;
    }

    public static void injectChildFragmentInjector(ReservationDetailsFragment instance, dagger.android.DispatchingAndroidInjector<Object> childFragmentInjector) {
        instance.childFragmentInjector = childFragmentInjector;
    }

    public static void injectStateMachine(ReservationDetailsFragment instance, ReservationDetailsStateMachine stateMachine) {
        instance.stateMachine = stateMachine;
    }

    public static void injectComponentFactory(ReservationDetailsFragment instance, ComponentViewFactory componentFactory) {
        instance.componentFactory = componentFactory;
    }
}
