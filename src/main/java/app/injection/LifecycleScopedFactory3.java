package app.injection;

import androidx.lifecycle.m_2;
import di.Factory;
import inject.Provider;
import kotlinx.coroutines.p0_2;

/**
 * Factory for ScopedCoordinator; lifecycle first, then dispatcher, with a new instance on every
 * get().
 */
public final class LifecycleScopedFactory3 implements Factory<ScopedCoordinator> {
  private final Provider<m_2> lifecycleProvider;

  private final Provider<p0_2> dispatcherProvider;

  public LifecycleScopedFactory3(Provider<m_2> lifecycleProvider,
      Provider<p0_2> dispatcherProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static LifecycleScopedFactory3 create(Provider<m_2> lifecycleProvider,
      Provider<p0_2> dispatcherProvider) {
    return new LifecycleScopedFactory3(lifecycleProvider, dispatcherProvider);
  }

  public static ScopedCoordinator newInstance(m_2 lifecycle,
      p0_2 dispatcher) {
    return new ScopedCoordinator(lifecycle, dispatcher);
  }

  @Override
  public ScopedCoordinator get() {
    return newInstance(lifecycleProvider.get(), dispatcherProvider.get());
  }
}
