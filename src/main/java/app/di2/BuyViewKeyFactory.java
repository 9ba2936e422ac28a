package app.di2;

import analytics.ViewKey;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Same role as AboutViewKeyFactory but takes the ViewKey from BuyModule. The two are distinct
 * bindings.
 */
public final class BuyViewKeyFactory implements Factory<ViewKey> {
  private final BuyModule module;

  public BuyViewKeyFactory(BuyModule module) {
    this.module = module;
  }

  @Override
  public ViewKey get() {
    return provideNavigation(module);
  }

  public static BuyViewKeyFactory create(BuyModule module) {
    return new BuyViewKeyFactory(module);
  }

  /**
   * Static, so code holding only a BuyModule gets the same null-checked key that get() returns.
   */
  public static ViewKey provideNavigation(BuyModule instance) {
    // A null key fails here.
    return Preconditions.checkNotNullFromProvides(instance.provideViewKey());
  }
}
