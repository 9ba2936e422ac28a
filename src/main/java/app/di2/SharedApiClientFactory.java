/*
 * Supplies ApiClient through ApiModule.provideApiClient; every get() calls the module method again
 * by way of the static provide.
 */
package app.di2;

import api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedApiClientFactory implements Factory<ApiClient> {
  private final ApiModule module;

  public SharedApiClientFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ApiClient get() {
    return provide(module);
  }

  public static SharedApiClientFactory create(ApiModule module) {
    return new SharedApiClientFactory(module);
  }

  /**
   * A null client throws NullPointerException here instead of reaching the caller.
   */
  public static ApiClient provide(ApiModule instance) {
    // The module result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideApiClient());
  }
}
