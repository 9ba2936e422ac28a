/*
 * Writes dependencies straight into the fields of a ScreenFragment through one static setter per
 * field. Each setter only assigns its argument, with no null check and no required order among the
 * four calls.
 */
package app.inject;

import app.ui.components.ComponentViewFactory;
import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.ui.navigation.Navigator;

public final class ScreenFragmentMembersInjector {
  /**
   * Calling this again overwrites the earlier view factory, because the method does nothing but
   * assign the field.
   */
  public static void injectComponentViewFactory(ScreenFragment instance,
      ComponentViewFactory componentViewFactory) {
    instance.componentViewFactory = componentViewFactory;
  }

  public static void injectNavigator(ScreenFragment instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPresenter(ScreenFragment instance,
      ScreenPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectEventLogger(ScreenFragment instance,
      ViewEventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
