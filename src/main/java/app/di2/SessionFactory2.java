package app.di2;

import androidx.lifecycle.m_2;
import app.reserve.BooleanStateMachine;
import bh.Factory;
import bh.Preconditions;
import kh.Provider;
import kotlinx.coroutines.p0_2;

/**
 * Supplies a BooleanStateMachine bound to a lifecycle owner and dispatcher through
 * provideLifecycleBinder.
 */
public final class SessionFactory2 implements Factory<BooleanStateMachine> {
  private final ReserveModule module;

  private final Provider<m_2> lifecycleOwner;

  private final Provider<p0_2> dispatcher;

  public SessionFactory2(ReserveModule module, Provider<m_2> lifecycleOwner,
      Provider<p0_2> dispatcher) {
    this.module = module;
    this.lifecycleOwner = lifecycleOwner;
    this.dispatcher = dispatcher;
  }

  @Override
  public BooleanStateMachine get() {
    return provideSession(module, lifecycleOwner.get(), dispatcher.get());
  }

  public static SessionFactory2 create(ReserveModule module,
      Provider<m_2> lifecycleOwner, Provider<p0_2> dispatcher) {
    return new SessionFactory2(module, lifecycleOwner, dispatcher);
  }

  public static BooleanStateMachine provideSession(ReserveModule instance,
      m_2 lifecycleOwner, p0_2 dispatcher) {
    // Here the lifecycle owner precedes the dispatcher, the reverse of the relay factories; keep
    // this order when editing.
    return Preconditions.e(instance.provideLifecycleBinder(lifecycleOwner, dispatcher));
  }
}
