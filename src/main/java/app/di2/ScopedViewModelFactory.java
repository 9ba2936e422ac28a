package app.di2;

import app.reserve.BooleanStateMachine;

/**
 * Factory for a BooleanStateMachine built by the schedule module from a lifecycle and a
 * dispatcher.
 */
public final class ScopedViewModelFactory implements bh.e_2<BooleanStateMachine> {
  private final ScheduleModule module;

  private final kh.a_2<androidx.lifecycle.m_2> lifecycleProvider;

  private final kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider;

  public ScopedViewModelFactory(
      ScheduleModule module,
      kh.a_2<androidx.lifecycle.m_2> lifecycleProvider,
      kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ScopedViewModelFactory create(ScheduleModule module,
      kh.a_2<androidx.lifecycle.m_2> lifecycleProvider,
      kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider) {
    return new ScopedViewModelFactory(module, lifecycleProvider, dispatcherProvider);
  }

  /**
   * The arguments must follow the module signature in order: lifecycle first, then dispatcher.
   */
  public static BooleanStateMachine provideScopedViewModel(ScheduleModule instance,
      androidx.lifecycle.m_2 lifecycle, kotlinx.coroutines.p0_2 dispatcher) {
    // The module's result is passed through bh.i_2.e before it is returned.
    return bh.i_2.e(instance.booleanStateMachine(lifecycle, dispatcher));
  }

  @Override
  public BooleanStateMachine get() {
    // Each get() pulls a lifecycle and a dispatcher from their providers before asking the module.
    return provideScopedViewModel(module, lifecycleProvider.get(), dispatcherProvider.get());
  }
}
