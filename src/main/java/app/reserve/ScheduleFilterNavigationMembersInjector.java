/*
 * Fills a ScheduleFilterNavigation with its ComponentViewFactory, ScheduleFilterStateMachine and
 * ThemePersistence, one field per method. The target class is in this package, so package access
 * on those fields is enough. The three writes are independent of one another.
 */
package app.reserve;

import app.theme.ThemePersistence;
import app.ui.components.ComponentViewFactory;

public final class ScheduleFilterNavigationMembersInjector {
    public static void injectComponentViewFactory(ScheduleFilterNavigation instance, ComponentViewFactory componentViewFactory) {
        instance.componentViewFactory = componentViewFactory;
    }

    public static void injectStateMachine(ScheduleFilterNavigation instance, ScheduleFilterStateMachine stateMachine) {
        instance.stateMachine = stateMachine;
    }

    public static void injectThemePersistence(ScheduleFilterNavigation instance, ThemePersistence themePersistence) {
        instance.themePersistence = themePersistence;
    }
}
