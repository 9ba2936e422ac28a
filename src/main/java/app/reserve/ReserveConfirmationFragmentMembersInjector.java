/*
 * Sets eleven dependency fields on a ReserveConfirmationFragment. Among them are the Room
 * AppDatabase, three MessageHandler event senders, the preference store, the settings object, and
 * a ReservePresenter held as the fragment's stateMachine. Each static method assigns exactly one
 * field without checking its argument, so call order does not matter and a repeated call
 * overwrites the previous value. The fragment is in another package, so all these fields have to
 * be public.
 */
package app.reserve;

import com.caldano.gritty.room.AppDatabase;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment;
import com.caldano.gritty.ui.reserve.ReservePresenter;

import app.theme.MarianaSettings;
import app.ui.common.GeoCheckInEvent;
import app.ui.common.MessageHandler;
import app.ui.common.NamedBase;
import app.ui.common.Visibility;
import app.ui.components.ComponentViewFactory;
import app.util.MixpanelApiWrapper;

import app.prefs.PreferenceStore;

public final class ReserveConfirmationFragmentMembersInjector {
    public static void injectComponentFactory(ReserveConfirmationFragment instance, ComponentViewFactory componentFactory) {
        instance.componentFactory = componentFactory;
    }

    /**
     * Writes the field mixpanelAPIWrapper, which is spelled differently from this method's name.
     */
    public static void injectMixpanelApiWrapper(ReserveConfirmationFragment instance, MixpanelApiWrapper mixpanelApiWrapper) {
        instance.mixpanelAPIWrapper = mixpanelApiWrapper;
    }

    public static void injectGeoCheckInEventSender(ReserveConfirmationFragment instance, MessageHandler<GeoCheckInEvent> geoCheckInEventSender) {
        instance.geoCheckInEventSender = geoCheckInEventSender;
    }

    public static void injectLoadingEventSender(ReserveConfirmationFragment instance, MessageHandler<Visibility> loadingEventSender) {
        instance.loadingEventSender = loadingEventSender;
    }

    public static void injectActivityEventSender(ReserveConfirmationFragment instance, MessageHandler<NamedBase> activityEventSender) {
        instance.activityEventSender = activityEventSender;
    }

    public static void injectUserSettings(ReserveConfirmationFragment instance, PreferenceStore userSettings) {
        instance.userSettings = userSettings;
    }

    public static void injectRoomDatabase(ReserveConfirmationFragment instance, AppDatabase roomDatabase) {
        instance.roomDatabase = roomDatabase;
    }

    public static void injectChildFragmentInjector(ReserveConfirmationFragment instance, dagger.android.DispatchingAndroidInjector<Object> childFragmentInjector) {
        instance.childFragmentInjector = childFragmentInjector;
    }

    /**
     * The appSettings argument is stored in the field marianaSettings.
     */
    public static void injectAppSettings(ReserveConfirmationFragment instance, MarianaSettings appSettings) {
        instance.marianaSettings = appSettings;
    }

    /**
     * The stateMachine field holds a ReservePresenter, and whatever ReservePresenter is passed in
     * is stored as is.
     */
    public static void injectStateMachine(ReserveConfirmationFragment instance, ReservePresenter stateMachine) {
        instance.stateMachine = stateMachine;
    }

    public static void injectNavigator(ReserveConfirmationFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }
}
