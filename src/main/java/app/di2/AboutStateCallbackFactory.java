/*
 * Dagger factory for the AboutStateCallback. Each get takes a fragment from the provider and
 * passes it to AboutModule.provideStateCallback through the static provideSession.
 */
package app.di2;

import app.inject.AboutFragment;
import app.inject.AboutStateCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Adapts an AboutFragment into an AboutStateCallback through AboutModule.
 */
public final class AboutStateCallbackFactory implements Factory<AboutStateCallback> {
  private final AboutModule module;

  private final Provider<AboutFragment> sourceProvider;

  public AboutStateCallbackFactory(AboutModule module, Provider<AboutFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public AboutStateCallback get() {
    return provideSession(module, sourceProvider.get());
  }

  public static AboutStateCallbackFactory create(AboutModule module,
      Provider<AboutFragment> sourceProvider) {
    return new AboutStateCallbackFactory(module, sourceProvider);
  }

  public static AboutStateCallback provideSession(AboutModule instance,
      AboutFragment source) {
    // checkNotNullFromProvides throws if the module returns null, because this binding is not
    // nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideStateCallback(source));
  }
}
