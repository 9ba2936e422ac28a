/*
 * Static setters that give a FilterOptionsStateSink its navigator and a GeoCheckInEvent view model
 * by writing its fields directly; the two calls are independent.
 */
package app.injection;

import com.caldano.gritty.ui.navigation.Navigator;

public final class FilterOptionsStateSinkInjector {
  public static void injectNavigator(FilterOptionsStateSink instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModel(FilterOptionsStateSink instance, GeoCheckInEvent viewModel) {
    instance.viewModel = viewModel;
  }
}
