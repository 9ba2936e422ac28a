/*
 * Static setters that assign six dependencies of a SnackbarComponentsFragment, including a
 * ReserveNavigationEvent presenter, a SnackbarPresenter view model and a ViewEventLogger. The
 * methods share no state and touch distinct fields, so they can run in any order.
 */
package app.injection;

import com.caldano.gritty.analytics.ViewEventLogger;
import app.ui.components.ComponentViewFactory;
import app.ui.common.SnackbarPresenter;
import app.theme.ThemePersistence;
import analytics.EventAnalytics;

/**
 * Field setters for SnackbarComponentsFragment; each sets a single field directly.
 */
public final class SnackbarComponentsFragmentInjector {
  /**
   * The presenter field receives a ReserveNavigationEvent, while the SnackbarPresenter goes into
   * viewModel through injectViewModel.
   */
  public static void injectPresenter(SnackbarComponentsFragment instance,
      ReserveNavigationEvent presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(SnackbarComponentsFragment instance,
      ComponentViewFactory navigator) {
    instance.navigator = navigator;
  }

  public static void injectTracker(SnackbarComponentsFragment instance, EventAnalytics tracker) {
    instance.tracker = tracker;
  }

  public static void injectViewModel(SnackbarComponentsFragment instance, SnackbarPresenter viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFeatureFlags(SnackbarComponentsFragment instance,
      ThemePersistence featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectEventLogger(SnackbarComponentsFragment instance, ViewEventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
