package app.di2;

import androidx.lifecycle.m_2;
import app.ui.components.SecondRelay;
import bh.Factory;
import bh.Preconditions;
import kh.Provider;
import kotlinx.coroutines.p0_2;

/**
 * Creates a SecondRelay from a dispatcher and a lifecycle owner; the flow and source factories
 * read from it.
 */
public final class ClassRepositoryFactory implements Factory<SecondRelay> {
  private final ViewModelRelayModule module;

  private final Provider<p0_2> dispatcher;

  private final Provider<m_2> lifecycleOwner;

  public ClassRepositoryFactory(ViewModelRelayModule module, Provider<p0_2> dispatcher,
      Provider<m_2> lifecycleOwner) {
    this.module = module;
    this.dispatcher = dispatcher;
    this.lifecycleOwner = lifecycleOwner;
  }

  @Override
  public SecondRelay get() {
    return provideClassRepository(module, dispatcher.get(), lifecycleOwner.get());
  }

  public static ClassRepositoryFactory create(ViewModelRelayModule module,
      Provider<p0_2> dispatcher, Provider<m_2> lifecycleOwner) {
    return new ClassRepositoryFactory(module, dispatcher, lifecycleOwner);
  }

  public static SecondRelay provideClassRepository(ViewModelRelayModule instance,
      p0_2 dispatcher, m_2 lifecycleOwner) {
    // Dispatcher precedes the lifecycle owner, as createSecondRelay expects; the relay is checked
    // with Preconditions.e.
    return Preconditions.e(instance.createSecondRelay(dispatcher, lifecycleOwner));
  }
}
