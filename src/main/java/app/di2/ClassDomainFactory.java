package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dashboard.ClassDataSource;
import domain.ClassDomain;
import javax.inject.Provider;

/**
 * Builds a ClassDomain from a ClassDataSource, using RecyclerViewScrollingEventRelay as the
 * module.
 */
public final class ClassDomainFactory implements Factory<ClassDomain> {
  private final RecyclerViewScrollingEventRelay module;

  private final Provider<ClassDataSource> argProvider;

  public ClassDomainFactory(RecyclerViewScrollingEventRelay module,
      Provider<ClassDataSource> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public ClassDomain get() {
    // The ClassDataSource is read from argProvider on every call.
    return provide(module, argProvider.get());
  }

  public static ClassDomainFactory create(RecyclerViewScrollingEventRelay module,
      Provider<ClassDataSource> argProvider) {
    return new ClassDomainFactory(module, argProvider);
  }

  public static ClassDomain provide(RecyclerViewScrollingEventRelay instance,
      ClassDataSource arg) {
    // The module result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDomain(arg));
  }
}
