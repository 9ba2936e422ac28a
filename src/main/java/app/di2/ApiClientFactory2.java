package app.di2;

import api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds an ApiClient from ApiModule, with no further inputs.
 */
public final class ApiClientFactory2 implements Factory<ApiClient> {
  private final ApiModule module;

  public ApiClientFactory2(ApiModule module) {
    this.module = module;
  }

  @Override
  public ApiClient get() {
    return provide(module);
  }

  public static ApiClientFactory2 create(ApiModule module) {
    return new ApiClientFactory2(module);
  }

  public static ApiClient provide(ApiModule instance) {
    // The module result is passed through i_2.e before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideApiClient());
  }
}
