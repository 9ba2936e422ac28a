package app.injection;

import androidx.lifecycle.m_2;
import di.Factory;
import inject.Provider;
import kotlinx.coroutines.p0_2;

/**
 * Factory for LocationRegionMapper, the type BuyFlowActivityInjector puts into the activity's
 * locationRegionMapper field.
 */
public final class LifecycleScopedFactory4 implements Factory<LocationRegionMapper> {
  private final Provider<m_2> lifecycleProvider;

  private final Provider<p0_2> dispatcherProvider;

  public LifecycleScopedFactory4(Provider<m_2> lifecycleProvider,
      Provider<p0_2> dispatcherProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static LifecycleScopedFactory4 create(Provider<m_2> lifecycleProvider,
      Provider<p0_2> dispatcherProvider) {
    return new LifecycleScopedFactory4(lifecycleProvider, dispatcherProvider);
  }

  public static LocationRegionMapper newInstance(m_2 lifecycle,
      p0_2 dispatcher) {
    return new LocationRegionMapper(lifecycle, dispatcher);
  }

  @Override
  public LocationRegionMapper get() {
    // Lifecycle and then dispatcher, as the constructor expects; nothing is cached.
    return newInstance(lifecycleProvider.get(), dispatcherProvider.get());
  }
}
