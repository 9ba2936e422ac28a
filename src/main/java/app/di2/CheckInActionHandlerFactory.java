/*
 * Produces a CheckInActionHandler by passing a HomeFragment from the provider to
 * HomeModule.checkInActionHandler. Each get() fetches the fragment again and rebuilds the handler
 * through the module. A null from the module raises a NullPointerException instead of being
 * returned.
 */
package app.di2;

import app.home.state.CheckInActionHandler;
import app.home.state.HomeFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CheckInActionHandlerFactory implements Factory<CheckInActionHandler> {
  private final HomeModule module;

  private final Provider<HomeFragment> provider;

  public CheckInActionHandlerFactory(HomeModule module, Provider<HomeFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CheckInActionHandlerFactory create(HomeModule module,
      Provider<HomeFragment> provider) {
    return new CheckInActionHandlerFactory(module, provider);
  }

  public static CheckInActionHandler provideCheckInActionHandler(HomeModule instance,
      HomeFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.checkInActionHandler(fragment));
  }

  @Override
  public CheckInActionHandler get() {
    // Shares its HomeFragment input type and module with HomeFragmentFactory.
    return provideCheckInActionHandler(module, provider.get());
  }
}
