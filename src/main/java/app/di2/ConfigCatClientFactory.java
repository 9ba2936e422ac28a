package app.di2;

import android.content.res.Resources;
import bh.Factory;
import bh.Preconditions;
import com.configcat.j_2;
import kh.Provider;

/**
 * Builds a ConfigCat j_2 client from Android Resources through ConfigCatModule.
 */
public final class ConfigCatClientFactory implements Factory<j_2> {
  private final ConfigCatModule module;

  private final Provider<Resources> resources;

  public ConfigCatClientFactory(ConfigCatModule module, Provider<Resources> resources) {
    this.module = module;
    this.resources = resources;
  }

  @Override
  public j_2 get() {
    return provideConfigCatClient(module, resources.get());
  }

  public static ConfigCatClientFactory create(ConfigCatModule module,
      Provider<Resources> resources) {
    return new ConfigCatClientFactory(module, resources);
  }

  public static j_2 provideConfigCatClient(ConfigCatModule instance,
      Resources resources) {
    // The client is created again on every call unless this factory is wrapped in a scope; the
    // result is checked with Preconditions.e.
    return Preconditions.e(instance.createConfigCatClient(resources));
  }
}
