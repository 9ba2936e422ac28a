package app.di2;

import androidx.lifecycle.m_2;
import bh.e_2;
import bh.i_2;
import components.ComponentViewModel;
import kh.a_2;
import kotlinx.coroutines.p0_2;

/**
 * Builds the ComponentViewModel that ListStateFactory and ScheduleStateFactory take as their
 * argument.
 */
public final class ScopedStateFactory implements e_2<ComponentViewModel> {
  private final ViewModelRelayModule module;

  private final a_2<p0_2> dispatcherProvider;

  private final a_2<m_2> lifecycleProvider;

  public ScopedStateFactory(ViewModelRelayModule module,
      a_2<p0_2> dispatcherProvider, a_2<m_2> lifecycleProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public ComponentViewModel get() {
    // The dispatcher is read before the lifecycle, matching the parameter order of
    // createFirstRelay. Both are read on every call.
    return provide(module, dispatcherProvider.get(), lifecycleProvider.get());
  }

  public static ScopedStateFactory create(ViewModelRelayModule module,
      a_2<p0_2> dispatcherProvider, a_2<m_2> lifecycleProvider) {
    return new ScopedStateFactory(module, dispatcherProvider, lifecycleProvider);
  }

  public static ComponentViewModel provide(ViewModelRelayModule instance,
      p0_2 dispatcher, m_2 lifecycle) {
    // The module result is passed through i_2.e before it is returned.
    return i_2.e(instance.createFirstRelay(dispatcher, lifecycle));
  }
}
