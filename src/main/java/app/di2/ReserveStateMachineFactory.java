/*
 * Dagger factory for a BooleanStateMachine made by ReserveModule.provideLifecycleBinder from a
 * Lifecycle and a CoroutineScope. get() reads both providers and delegates to the static
 * provideSession, which takes ready values.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import app.reserve.BooleanStateMachine;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class ReserveStateMachineFactory implements Factory<BooleanStateMachine> {
  private final ReserveModule module;

  private final Provider<Lifecycle> lifecycleOwner;

  private final Provider<CoroutineScope> dispatcher;

  public ReserveStateMachineFactory(ReserveModule module, Provider<Lifecycle> lifecycleOwner,
      Provider<CoroutineScope> dispatcher) {
    this.module = module;
    this.lifecycleOwner = lifecycleOwner;
    this.dispatcher = dispatcher;
  }

  @Override
  public BooleanStateMachine get() {
    // Providers are read afresh on each call; nothing is cached.
    return provideSession(module, lifecycleOwner.get(), dispatcher.get());
  }

  public static ReserveStateMachineFactory create(ReserveModule module,
      Provider<Lifecycle> lifecycleOwner, Provider<CoroutineScope> dispatcher) {
    return new ReserveStateMachineFactory(module, lifecycleOwner, dispatcher);
  }

  public static BooleanStateMachine provideSession(ReserveModule instance,
      Lifecycle lifecycleOwner, CoroutineScope dispatcher) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // never reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycleBinder(lifecycleOwner, dispatcher));
  }
}
