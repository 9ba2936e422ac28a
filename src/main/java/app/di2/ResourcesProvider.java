/*
 * Dagger factory that obtains Resources from a Context through ResourcesModule, resolving the
 * Context only when get() is called and rejecting a null result.
 */
package app.di2;

import android.content.Context;
import android.content.res.Resources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResourcesProvider implements Factory<Resources> {
  private final ResourcesModule module;

  private final Provider<Context> contextProvider;

  public ResourcesProvider(ResourcesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Pulls a Context on every call and delegates to the static method.
   */
  @Override
  public Resources get() {
    return provideResources(module, contextProvider.get());
  }

  public static ResourcesProvider create(ResourcesModule module,
      Provider<Context> contextProvider) {
    return new ResourcesProvider(module, contextProvider);
  }

  /**
   * Throws NullPointerException instead of returning null if the module yields no Resources.
   */
  public static Resources provideResources(ResourcesModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideResources(context));
  }
}
