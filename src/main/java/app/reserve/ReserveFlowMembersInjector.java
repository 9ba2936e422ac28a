/*
 * Writes the navigator, backHandler and activityEventSender fields of a ReserveFlowActivity, with
 * one unchecked assignment per method. The activity belongs to another package, so these fields
 * must be public for the writes to compile. The three calls can run in any order.
 */
package app.reserve;

import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.reserve.ReserveFlowActivity;

import navigation.BackHandler;
import app.ui.common.MessageHandler;
import app.ui.common.NamedBase;

public final class ReserveFlowMembersInjector {
    public static void injectNavigator(ReserveFlowActivity instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectBackHandler(ReserveFlowActivity instance, BackHandler backHandler) {
        instance.backHandler = backHandler;
    }

    public static void injectActivityEventSender(ReserveFlowActivity instance, MessageHandler<NamedBase> activityEventSender) {
        instance.activityEventSender = activityEventSender;
    }
}
