package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.auth.AuthManager;
import app.auth.AuthProvider;

/**
 * Yields an AuthProvider, built from an AuthManager by the
 * module.
 */
public final class AuthProviderFactory implements Factory<AuthProvider> {
  private final AuthModule module;

  private final Provider<AuthManager> source;

  public AuthProviderFactory(AuthModule module, Provider<AuthManager> source) {
    this.module = module;
    this.source = source;
  }

  /**
   * Each get resolves the AuthManager again and asks the module for a new AuthProvider.
   */
  @Override
  public AuthProvider get() {
    return provideFragment(module, source.get());
  }

  public static AuthProviderFactory create(AuthModule module,
      Provider<AuthManager> source) {
    return new AuthProviderFactory(module, source);
  }

  /**
   * Static form for callers that already hold an AuthManager.
   */
  public static AuthProvider provideFragment(AuthModule instance, AuthManager source) {
    // Output of createAuthProvider is checked with checkNotNullFromProvides before being returned.
    return Preconditions.checkNotNullFromProvides(instance.createAuthProvider(source));
  }
}
