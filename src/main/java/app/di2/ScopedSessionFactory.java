package app.di2;

import app.reserve.BooleanStateMachine;

/**
 * Factory for a BooleanStateMachine from the reserve fragment module. It has the same shape as the
 * schedule-scoped one but calls a different module.
 */
public final class ScopedSessionFactory implements bh.e_2<BooleanStateMachine> {
  private final ReserveFragmentModule module;

  private final kh.a_2<androidx.lifecycle.m_2> lifecycleProvider;

  private final kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider;

  public ScopedSessionFactory(
      ReserveFragmentModule module,
      kh.a_2<androidx.lifecycle.m_2> lifecycleProvider,
      kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ScopedSessionFactory create(ReserveFragmentModule module,
      kh.a_2<androidx.lifecycle.m_2> lifecycleProvider,
      kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider) {
    return new ScopedSessionFactory(module, lifecycleProvider, dispatcherProvider);
  }

  /**
   * The lifecycle must come before the dispatcher, matching the module method signature.
   */
  public static BooleanStateMachine provideScopedSession(ReserveFragmentModule instance,
      androidx.lifecycle.m_2 lifecycle, kotlinx.coroutines.p0_2 dispatcher) {
    // The module's result is passed through bh.i_2.e before it is returned.
    return bh.i_2.e(instance.booleanStateMachine(lifecycle, dispatcher));
  }

  @Override
  public BooleanStateMachine get() {
    // Both providers are read on every get(), so each call may receive a new lifecycle and
    // dispatcher.
    return provideScopedSession(module, lifecycleProvider.get(), dispatcherProvider.get());
  }
}
