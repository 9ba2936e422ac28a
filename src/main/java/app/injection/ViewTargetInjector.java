/*
 * Static setters that assign a ViewTarget's view model, view factory, navigator, router and event
 * logger, one field per method and with no state of their own, so calls can come in any order.
 */
package app.injection;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.ui.navigation.Navigator;
import app.ui.components.ComponentViewFactory;
import app.ui.common.MessageHandler;
import app.ui.common.NamedBase;

public final class ViewTargetInjector {
  /**
   * The view model is typed as MessageHandler of NamedBase; a handler with another type argument
   * will not compile here.
   */
  public static void injectViewModel(ViewTarget instance, MessageHandler<NamedBase> viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectPresenter(ViewTarget instance, ComponentViewFactory presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(ViewTarget instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectRouter(ViewTarget instance, ViewRouter router) {
    instance.router = router;
  }

  public static void injectEventLogger(ViewTarget instance, ViewEventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
