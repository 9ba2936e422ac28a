/*
 * Dagger factory that yields a BooleanStateMachine from ReserveFragmentModule.booleanStateMachine.
 * Each get() reads one Lifecycle and one CoroutineScope from the stored providers and hands them,
 * with the module, to the static provideScopedSession. Callers that already hold both values can
 * call that static method directly, without providers.
 */
package app.di2;

import app.reserve.BooleanStateMachine;

public final class ReserveFragmentStateMachineFactory implements dagger.internal.Factory<BooleanStateMachine> {
  private final ReserveFragmentModule module;

  private final javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider;

  private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider;

  public ReserveFragmentStateMachineFactory(
      ReserveFragmentModule module,
      javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ReserveFragmentStateMachineFactory create(ReserveFragmentModule module,
      javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider) {
    return new ReserveFragmentStateMachineFactory(module, lifecycleProvider, dispatcherProvider);
  }

  public static BooleanStateMachine provideScopedSession(ReserveFragmentModule instance,
      androidx.lifecycle.Lifecycle lifecycle, kotlinx.coroutines.CoroutineScope dispatcher) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.booleanStateMachine(lifecycle, dispatcher));
  }

  @Override
  public BooleanStateMachine get() {
    // Both providers are read on every call and nothing is cached, so two get() calls build two
    // machines unless the providers or the module reuse instances.
    return provideScopedSession(module, lifecycleProvider.get(), dispatcherProvider.get());
  }
}
