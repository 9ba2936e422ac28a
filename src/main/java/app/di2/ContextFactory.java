/*
 * Exposes a Context by asking AppModule.context to derive it from the Application supplied by the
 * provider. The result must be non-null, otherwise checkNotNullFromProvides throws
 * NullPointerException.
 */
package app.di2;

import android.app.Application;
import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory<Context> {
  private final AppModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  public ContextFactory(AppModule module, javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ContextFactory create(AppModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  public static Context provideContext(AppModule instance, Application application) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.context(application));
  }

  /**
   * Fetches the Application on each call; the factory itself holds only the module and provider
   * references set at construction.
   */
  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }
}
