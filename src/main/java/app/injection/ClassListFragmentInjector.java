/*
 * Static setters that fill the dependency fields of a ClassListFragment by direct assignment, with
 * no null check and no state of their own. Each method writes a different field, so the order of
 * calls does not matter, and a repeated call replaces the earlier value.
 */
package app.injection;

import app.reserve.ClassListFragment;
import app.tenant.TenantPreferences;
import com.caldano.gritty.ui.navigation.Navigator;
import app.ui.components.ComponentViewFactory;
import app.flags.FeatureFlagStore;
import app.theme.ThemePersistence;
import analytics.EventAnalytics;

public final class ClassListFragmentInjector {
  public static void injectViewModel(ClassListFragment instance, ViewModelState viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectPresenter(ClassListFragment instance, ComponentViewFactory presenter) {
    instance.presenter = presenter;
  }

  public static void injectTracker(ClassListFragment instance, EventAnalytics tracker) {
    instance.tracker = tracker;
  }

  /**
   * Takes a FeatureFlagStore and stores it in featureFlagStore, not in the featureFlags field that
   * injectFeatureFlags sets.
   */
  public static void injectAnalytics(ClassListFragment instance, FeatureFlagStore analytics) {
    instance.featureFlagStore = analytics;
  }

  /**
   * Takes the same type as injectPresenter but writes router, so callers must pass the intended
   * ComponentViewFactory; the compiler cannot tell the two apart.
   */
  public static void injectRouter(ClassListFragment instance, ComponentViewFactory router) {
    instance.router = router;
  }

  public static void injectNavigator(ClassListFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSession(ClassListFragment instance, TenantPreferences session) {
    instance.session = session;
  }

  public static void injectFeatureFlags(ClassListFragment instance, ThemePersistence featureFlags) {
    instance.featureFlags = featureFlags;
  }
}
