/*
 * Dagger Factory for ApiClient that asks LocationSelectModule on each get. The module returns the
 * client given to its constructor, so every call yields that same instance.
 */
package app.di2;

import api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationSelectApiClientFactory implements Factory<ApiClient> {
  private final LocationSelectModule module;

  public LocationSelectApiClientFactory(LocationSelectModule module) {
    this.module = module;
  }

  @Override
  public ApiClient get() {
    return provide(module);
  }

  public static LocationSelectApiClientFactory create(LocationSelectModule module) {
    return new LocationSelectApiClientFactory(module);
  }

  /**
   * A null client fails here with NullPointerException.
   */
  public static ApiClient provide(LocationSelectModule instance) {
    // The module result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideApiClient());
  }
}
