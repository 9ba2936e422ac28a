package app.di2;

import bh.e_2;
import bh.i_2;
import com.caldano.gritty.ui.navigation.Navigator;

/**
 * Builds a Navigator from NavigationModule alone, with no further inputs.
 */
public final class NavigatorFactory implements e_2<Navigator> {
  private final NavigationModule module;

  public NavigatorFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public Navigator get() {
    return provide(module);
  }

  public static NavigatorFactory create(NavigationModule module) {
    return new NavigatorFactory(module);
  }

  public static Navigator provide(NavigationModule instance) {
    // The module result is passed through i_2.e before it is returned.
    return i_2.e(instance.provideNavigator());
  }
}
