package app.di2;

import api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds an ApiClient from ConfigModule. ApiClientFactory2 and ConfigProviderFactory supply the
 * same type from other modules.
 */
public final class ConfigFactory implements Factory<ApiClient> {
  private final ConfigModule module;

  public ConfigFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public ApiClient get() {
    return provide(module);
  }

  public static ConfigFactory create(ConfigModule module) {
    return new ConfigFactory(module);
  }

  public static ApiClient provide(ConfigModule instance) {
    // The module result is passed through i_2.e before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideApiClient());
  }
}
