package app.di2;

import analytics.ViewKey;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Same role as NavigationProvider but takes the ViewKey from BuyModule. The two are distinct
 * bindings.
 */
public final class NavigationProvider2 implements Factory<ViewKey> {
  private final BuyModule module;

  public NavigationProvider2(BuyModule module) {
    this.module = module;
  }

  @Override
  public ViewKey get() {
    return provideNavigation(module);
  }

  public static NavigationProvider2 create(BuyModule module) {
    return new NavigationProvider2(module);
  }

  public static ViewKey provideNavigation(BuyModule instance) {
    // A null key fails here.
    return Preconditions.checkNotNullFromProvides(instance.provideViewKey());
  }
}
