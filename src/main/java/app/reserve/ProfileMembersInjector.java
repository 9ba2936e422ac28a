/*
 * Fills four fields of a ProfileView from outside the view: the ClassHistoryStateMachine,
 * ComponentViewFactory, EventAnalytics and Navigator. Each static method assigns one field and
 * does nothing else. The methods can therefore run in any order, and calling one again replaces
 * the earlier value.
 */
package app.reserve;

import analytics.EventAnalytics;
import app.ui.components.ComponentViewFactory;

import com.caldano.gritty.ui.navigation.Navigator;

public final class ProfileMembersInjector {
    public static void injectClassHistoryStateMachine(ProfileView instance, ClassHistoryStateMachine classHistoryStateMachine) {
        instance.classHistoryStateMachine = classHistoryStateMachine;
    }

    public static void injectComponentViewFactory(ProfileView instance, ComponentViewFactory componentViewFactory) {
        instance.componentViewFactory = componentViewFactory;
    }

    public static void injectEventAnalytics(ProfileView instance, EventAnalytics eventAnalytics) {
        instance.eventAnalytics = eventAnalytics;
    }

    public static void injectNavigator(ProfileView instance, Navigator navigator) {
        instance.navigator = navigator;
    }
}
