package app.di2;

import bh.Factory;
import bh.Preconditions;
import kh.Provider;
import app.auth.AuthDependency;
import app.auth.AuthProvider;

/**
 * Despite its name this factory yields an AuthProvider, built from an AuthDependency by the
 * module.
 */
public final class PlanFragmentFactory implements Factory<AuthProvider> {
  private final AuthModule module;

  private final Provider<AuthDependency> source;

  public PlanFragmentFactory(AuthModule module, Provider<AuthDependency> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public AuthProvider get() {
    return provideFragment(module, source.get());
  }

  public static PlanFragmentFactory create(AuthModule module,
      Provider<AuthDependency> source) {
    return new PlanFragmentFactory(module, source);
  }

  public static AuthProvider provideFragment(AuthModule instance, AuthDependency source) {
    // Output of createAuthProvider is checked with Preconditions.e before being returned.
    return Preconditions.e(instance.createAuthProvider(source));
  }
}
