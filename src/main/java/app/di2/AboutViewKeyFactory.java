/*
 * Dagger factory for the ViewKey that AboutModule provides. Each get asks provideViewKey anew and
 * rejects a null result through Dagger's precondition check.
 */
package app.di2;

import analytics.ViewKey;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AboutViewKeyFactory implements Factory<ViewKey> {
  private final AboutModule module;

  public AboutViewKeyFactory(AboutModule module) {
    this.module = module;
  }

  @Override
  public ViewKey get() {
    return provideNavigation(module);
  }

  public static AboutViewKeyFactory create(AboutModule module) {
    return new AboutViewKeyFactory(module);
  }

  public static ViewKey provideNavigation(AboutModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewKey());
  }
}
