/*
 * Builds a SecondRelay from a CoroutineScope and a Lifecycle, each fetched from its Provider only
 * when get runs, and hands both to ViewModelRelayModule.createSecondRelay. The static create and
 * provideClassRepository let callers build the factory, or the relay itself, without going through
 * get.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import app.ui.components.SecondRelay;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class ClassRepositoryFactory implements Factory<SecondRelay> {
  private final ViewModelRelayModule module;

  private final Provider<CoroutineScope> dispatcher;

  private final Provider<Lifecycle> lifecycleOwner;

  public ClassRepositoryFactory(ViewModelRelayModule module, Provider<CoroutineScope> dispatcher,
      Provider<Lifecycle> lifecycleOwner) {
    this.module = module;
    this.dispatcher = dispatcher;
    this.lifecycleOwner = lifecycleOwner;
  }

  /**
   * The dispatcher provider is read before the lifecycle one, by Java's left-to-right argument
   * order; if either throws, createSecondRelay is never called, and nothing is cached between
   * calls.
   */
  @Override
  public SecondRelay get() {
    return provideClassRepository(module, dispatcher.get(), lifecycleOwner.get());
  }

  public static ClassRepositoryFactory create(ViewModelRelayModule module,
      Provider<CoroutineScope> dispatcher, Provider<Lifecycle> lifecycleOwner) {
    return new ClassRepositoryFactory(module, dispatcher, lifecycleOwner);
  }

  public static SecondRelay provideClassRepository(ViewModelRelayModule instance,
      CoroutineScope dispatcher, Lifecycle lifecycleOwner) {
    // Dispatcher precedes the lifecycle owner, as createSecondRelay expects; the relay is checked
    // with checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createSecondRelay(dispatcher, lifecycleOwner));
  }
}
