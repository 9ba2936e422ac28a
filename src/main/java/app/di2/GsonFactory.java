/*
 * Supplies a Gson from DataModule.provideGson, which takes no dependencies, so the factory holds
 * only the module.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.Gson;

public final class GsonFactory implements Factory<Gson> {
  private final DataModule module;

  public GsonFactory(DataModule module) {
    this.module = module;
  }

  public static GsonFactory create(DataModule module) {
    return new GsonFactory(module);
  }

  public static Gson provide(DataModule instance) {
    // A null Gson from the module throws NullPointerException here rather than being returned.
    return Preconditions.checkNotNull(instance.provideGson());
  }

  @Override
  public Gson get() {
    return provide(module);
  }
}
