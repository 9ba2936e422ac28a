package app.injection;

import com.caldano.gritty.analytics.ViewEventLogger;
import app.ui.components.ComponentViewFactory;
import app.ui.common.SnackbarPresenter;
import app.theme.ThemePersistence;
import analytics.EventAnalytics;

/**
 * Field setters for ActivitySubcomponent; each sets a single field directly.
 */
public final class ActivitySubcomponentInjector {
  public static void injectPresenter(ActivitySubcomponent instance,
      ReserveNavigationEvent presenter) {
    instance.presenter = presenter;
  }

  /**
   * Stores a ComponentViewFactory in the field named navigator.
   */
  public static void injectNavigator(ActivitySubcomponent instance,
      ComponentViewFactory navigator) {
    instance.navigator = navigator;
  }

  public static void injectTracker(ActivitySubcomponent instance, EventAnalytics tracker) {
    instance.tracker = tracker;
  }

  /**
   * The viewModel field receives a SnackbarPresenter.
   */
  public static void injectViewModel(ActivitySubcomponent instance, SnackbarPresenter viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * The featureFlags field receives a ThemePersistence.
   */
  public static void injectFeatureFlags(ActivitySubcomponent instance,
      ThemePersistence featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectEventLogger(ActivitySubcomponent instance, ViewEventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
