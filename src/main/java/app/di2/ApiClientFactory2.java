package app.di2;

import api.ApiClient;
import bh.e_2;
import bh.i_2;

/**
 * Builds an ApiClient from ApiModule, with no further inputs.
 */
public final class ApiClientFactory2 implements e_2<ApiClient> {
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
    return i_2.e(instance.provideApiClient());
  }
}
