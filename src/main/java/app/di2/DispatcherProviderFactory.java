/*
 * Dagger Factory for the DispatcherProvider binding. Both get and the static provide call
 * DispatcherModule.provideDispatcherProvider, which constructs a fresh DispatcherProvider, so
 * every call returns a new instance.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.util.DispatcherProvider;

public final class DispatcherProviderFactory implements Factory<DispatcherProvider> {
  private final DispatcherModule module;

  public DispatcherProviderFactory(DispatcherModule module) {
    this.module = module;
  }

  @Override
  public DispatcherProvider get() {
    // Nothing is cached here; each get reaches the module again.
    return provide(module);
  }

  public static DispatcherProviderFactory create(DispatcherModule module) {
    return new DispatcherProviderFactory(module);
  }

  public static DispatcherProvider provide(DispatcherModule instance) {
    // The module result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDispatcherProvider());
  }
}
