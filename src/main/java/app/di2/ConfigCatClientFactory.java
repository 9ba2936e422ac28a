package app.di2;

import android.content.res.Resources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.configcat.ConfigCatClient;
import javax.inject.Provider;

/**
 * Builds a ConfigCatClient from Android Resources through ConfigCatModule.
 */
public final class ConfigCatClientFactory implements Factory<ConfigCatClient> {
  private final ConfigCatModule module;

  private final Provider<Resources> resources;

  public ConfigCatClientFactory(ConfigCatModule module, Provider<Resources> resources) {
    this.module = module;
    this.resources = resources;
  }

  @Override
  public ConfigCatClient get() {
    return provideConfigCatClient(module, resources.get());
  }

  public static ConfigCatClientFactory create(ConfigCatModule module,
      Provider<Resources> resources) {
    return new ConfigCatClientFactory(module, resources);
  }

  public static ConfigCatClient provideConfigCatClient(ConfigCatModule instance,
      Resources resources) {
    // The client is created again on every call unless this factory is wrapped in a scope; the
    // result is checked with checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createConfigCatClient(resources));
  }
}
