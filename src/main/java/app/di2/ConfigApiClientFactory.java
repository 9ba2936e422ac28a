package app.di2;

import api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds an ApiClient from ConfigModule. SharedApiClientFactory and LocationSelectApiClientFactory supply the
 * same type from other modules.
 */
public final class ConfigApiClientFactory implements Factory<ApiClient> {
  private final ConfigModule module;

  public ConfigApiClientFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public ApiClient get() {
    // ConfigModule returns the ApiClient it was built with, so every call yields that one
    // instance.
    return provide(module);
  }

  public static ConfigApiClientFactory create(ConfigModule module) {
    return new ConfigApiClientFactory(module);
  }

  public static ApiClient provide(ConfigModule instance) {
    // The module result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideApiClient());
  }
}
