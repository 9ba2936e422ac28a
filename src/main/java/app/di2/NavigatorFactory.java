/*
 * Supplies a Navigator from NavigationModule.provideNavigator with no other inputs. get()
 * delegates to the static provide, which calls the module anew each time and throws
 * NullPointerException if the module returns null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caldano.gritty.ui.navigation.Navigator;

public final class NavigatorFactory implements Factory<Navigator> {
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
    // The module result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator());
  }
}
