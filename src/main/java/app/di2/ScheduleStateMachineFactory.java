/*
 * Supplies BooleanStateMachine instances by taking a Lifecycle and a CoroutineScope from their
 * providers and handing them to ScheduleModule.booleanStateMachine. That module method constructs
 * a new BooleanStateMachine on every call, so each get() yields a fresh machine. The machine is
 * tied to whatever lifecycle and scope the providers return at that moment.
 */
package app.di2;

import app.reserve.BooleanStateMachine;

public final class ScheduleStateMachineFactory implements dagger.internal.Factory<BooleanStateMachine> {
  private final ScheduleModule module;

  private final javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider;

  private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider;

  public ScheduleStateMachineFactory(
      ScheduleModule module,
      javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ScheduleStateMachineFactory create(ScheduleModule module,
      javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider) {
    return new ScheduleStateMachineFactory(module, lifecycleProvider, dispatcherProvider);
  }

  /**
   * Static path for callers that already hold the module and both arguments. The lifecycle goes
   * first and the scope second, matching the module method's parameter order.
   */
  public static BooleanStateMachine provideScopedViewModel(ScheduleModule instance,
      androidx.lifecycle.Lifecycle lifecycle, kotlinx.coroutines.CoroutineScope dispatcher) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.booleanStateMachine(lifecycle, dispatcher));
  }

  @Override
  public BooleanStateMachine get() {
    return provideScopedViewModel(module, lifecycleProvider.get(), dispatcherProvider.get());
  }
}
