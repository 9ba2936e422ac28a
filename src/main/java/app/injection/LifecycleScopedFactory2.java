package app.injection;

import androidx.lifecycle.m_2;
import di.Factory;
import inject.Provider;
import kotlinx.coroutines.p0_2;

/**
 * Factory for Repository; the dispatcher comes before the lifecycle, matching the Repository
 * constructor.
 */
public final class LifecycleScopedFactory2 implements Factory<Repository> {
  private final Provider<p0_2> dispatcherProvider;

  private final Provider<m_2> lifecycleProvider;

  public LifecycleScopedFactory2(Provider<p0_2> dispatcherProvider,
      Provider<m_2> lifecycleProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static LifecycleScopedFactory2 create(Provider<p0_2> dispatcherProvider,
      Provider<m_2> lifecycleProvider) {
    return new LifecycleScopedFactory2(dispatcherProvider, lifecycleProvider);
  }

  public static Repository newInstance(p0_2 dispatcher,
      m_2 lifecycle) {
    return new Repository(dispatcher, lifecycle);
  }

  @Override
  public Repository get() {
    // Both providers are read again on every call, so each Repository is a new instance.
    return newInstance(dispatcherProvider.get(), lifecycleProvider.get());
  }
}
