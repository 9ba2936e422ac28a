/*
 * Static setters that wire a GamificationComponent's view factory, tracker, navigator and view
 * model by direct field assignment, one field per method.
 */
package app.injection;

import com.caldano.gritty.ui.navigation.Navigator;
import app.ui.components.ComponentViewFactory;
import analytics.EventAnalytics;

public final class GamificationComponentInjector {
  /**
   * Despite the parameter name, this stores a ComponentViewFactory in componentViewFactory; the
   * Navigator goes in through injectRouter.
   */
  public static void injectNavigator(GamificationComponent instance,
      ComponentViewFactory navigator) {
    instance.componentViewFactory = navigator;
  }

  public static void injectTracker(GamificationComponent instance, EventAnalytics tracker) {
    instance.tracker = tracker;
  }

  public static void injectRouter(GamificationComponent instance, Navigator router) {
    instance.navigator = router;
  }

  public static void injectViewModel(GamificationComponent instance, PresenterViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
