package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dashboard.ClassDataSource;
import domain.ClassDomain;
import javax.inject.Provider;

/**
 * Builds a ClassDomain from a ClassDataSource, using LocationModule as the
 * module.
 */
public final class ClassDomainFactory implements Factory<ClassDomain> {
  private final LocationModule module;

  /**
   * Held as a Provider so the data source is fetched only when get() runs, not when the factory is
   * built.
   */
  private final Provider<ClassDataSource> argProvider;

  public ClassDomainFactory(LocationModule module,
      Provider<ClassDataSource> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public ClassDomain get() {
    // The ClassDataSource is read from argProvider on every call.
    return provide(module, argProvider.get());
  }

  public static ClassDomainFactory create(LocationModule module,
      Provider<ClassDataSource> argProvider) {
    return new ClassDomainFactory(module, argProvider);
  }

  /**
   * If provideDomain yields null, this throws a NullPointerException instead of returning it.
   */
  public static ClassDomain provide(LocationModule instance,
      ClassDataSource arg) {
    // The module result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDomain(arg));
  }
}
