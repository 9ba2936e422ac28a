/*
 * Builds ThemePersistence through ThemeModule.provideThemePersistence from a Context and a Gson.
 * get() resolves both providers on each call and forwards to the static provideClient, which can
 * also be called directly with values in hand.
 */
package app.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.Gson;
import app.theme.ThemePersistence;
import javax.inject.Provider;

public final class ThemePersistenceFactory implements Factory<ThemePersistence> {
  private final ThemeModule module;

  private final Provider<Context> context;

  private final Provider<Gson> gson;

  public ThemePersistenceFactory(ThemeModule module, Provider<Context> context, Provider<Gson> gson) {
    this.module = module;
    this.context = context;
    this.gson = gson;
  }

  @Override
  public ThemePersistence get() {
    // Context is passed before Gson, matching the module method's parameters.
    return provideClient(module, context.get(), gson.get());
  }

  public static ThemePersistenceFactory create(ThemeModule module, Provider<Context> context,
      Provider<Gson> gson) {
    return new ThemePersistenceFactory(module, context, gson);
  }

  public static ThemePersistence provideClient(ThemeModule instance, Context context, Gson gson) {
    // The persistence object is created per call unless scoped and is checked with
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideThemePersistence(context, gson));
  }
}
