/*
 * Static setters that give a ReserveFragment its view factory, navigator and ReserveViewModel by
 * assigning one field each; the ReserveViewModelFactory in this package builds the type
 * injectViewModel takes.
 */
package app.injection;

import com.caldano.gritty.ui.reserve.ReserveFragment;
import com.caldano.gritty.ui.navigation.Navigator;
import app.ui.components.ComponentViewFactory;

public final class ReserveFragmentInjector {
  public static void injectPresenter(ReserveFragment instance,
      ComponentViewFactory presenter) {
    instance.componentViewFactory = presenter;
  }

  public static void injectNavigator(ReserveFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModel(ReserveFragment instance, ReserveViewModel viewModel) {
    instance.reserveViewModel = viewModel;
  }
}
