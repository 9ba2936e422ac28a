/*
 * Static setters that assign a FragmentTarget's navigator and LoadingEvent view model fields;
 * neither method checks for null or depends on the other.
 */
package app.injection;

import com.caldano.gritty.ui.navigation.Navigator;

public final class FragmentTargetInjector {
  public static void injectNavigator(FragmentTarget instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModel(FragmentTarget instance, LoadingEvent viewModel) {
    instance.viewModel = viewModel;
  }
}
