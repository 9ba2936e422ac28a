/*
 * Supplies the analytics Service through ServiceModule.createService, which takes no inputs, so
 * the factory keeps only the module and has no providers to resolve.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.analytics.Service;

public final class ServiceProviderFactory implements Factory<Service> {
  private final ServiceModule module;

  public ServiceProviderFactory(ServiceModule module) {
    this.module = module;
  }

  /**
   * Asks the module again on every request; this factory keeps no Service of its own.
   */
  @Override
  public Service get() {
    return provideService(module);
  }

  public static ServiceProviderFactory create(ServiceModule module) {
    return new ServiceProviderFactory(module);
  }

  public static Service provideService(ServiceModule instance) {
    // Result of createService is passed through checkNotNullFromProvides before it is handed out.
    return Preconditions.checkNotNullFromProvides(instance.createService());
  }
}
