/*
 * Assigns a ReservationDetailsActivity's navigator, backHandler, activityEventSender and
 * marianaSettings fields one by one. The activity lives in another package, so each of those
 * fields has to be public for these direct writes to compile.
 */
package app.reserve;

import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.reserve.ReservationDetailsActivity;

import navigation.BackHandler;
import app.theme.MarianaSettings;
import app.ui.common.MessageHandler;
import app.ui.common.NamedBase;

public final class ReservationDetailsActivityMembersInjector {
  public ReservationDetailsActivityMembersInjector() {
  }

  public static void injectNavigator(ReservationDetailsActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectBackHandler(ReservationDetailsActivity instance, BackHandler backHandler) {
    instance.backHandler = backHandler;
  }

  public static void injectActivityEventSender(ReservationDetailsActivity instance,
      MessageHandler<NamedBase> activityEventSender) {
    instance.activityEventSender = activityEventSender;
  }

  /**
   * The MarianaSettings argument, named appSettings here, is stored in the field marianaSettings.
   */
  public static void injectAppSettings(ReservationDetailsActivity instance, MarianaSettings appSettings) {
    instance.marianaSettings = appSettings;
  }
}
