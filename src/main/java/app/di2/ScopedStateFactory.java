/*
 * Creates a FirstRelay through ViewModelRelayModule.createFirstRelay from a CoroutineScope and a
 * Lifecycle, both fetched from providers when get() runs. No instance is kept here, so whether
 * ListStateFactory and ScheduleStateFactory share one relay depends on how this factory is bound,
 * not on this class.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.ui.components.FirstRelay;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds the FirstRelay that ListStateFactory and ScheduleStateFactory take as their
 * argument.
 */
public final class ScopedStateFactory implements Factory<FirstRelay> {
  private final ViewModelRelayModule module;

  /**
   * This provider supplies the CoroutineScope, which provide passes to createFirstRelay before the
   * Lifecycle.
   */
  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public ScopedStateFactory(ViewModelRelayModule module,
      Provider<CoroutineScope> dispatcherProvider, Provider<Lifecycle> lifecycleProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public FirstRelay get() {
    // Both providers are read on every call, the scope first and then the lifecycle.
    return provide(module, dispatcherProvider.get(), lifecycleProvider.get());
  }

  public static ScopedStateFactory create(ViewModelRelayModule module,
      Provider<CoroutineScope> dispatcherProvider, Provider<Lifecycle> lifecycleProvider) {
    return new ScopedStateFactory(module, dispatcherProvider, lifecycleProvider);
  }

  public static FirstRelay provide(ViewModelRelayModule instance,
      CoroutineScope dispatcher, Lifecycle lifecycle) {
    // The module result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.createFirstRelay(dispatcher, lifecycle));
  }
}
