package app.injection;

import androidx.lifecycle.m_2;
import di.Factory;
import inject.Provider;
import kotlinx.coroutines.p0_2;

/**
 * Factory for ScheduleFilterEventRelay; get() resolves both providers on every call and makes a
 * new relay each time.
 */
public final class ScopedDependencyFactory implements Factory<ScheduleFilterEventRelay> {
  private final Provider<m_2> lifecycleProvider;

  private final Provider<p0_2> dispatcherProvider;

  public ScopedDependencyFactory(Provider<m_2> lifecycleProvider,
      Provider<p0_2> dispatcherProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ScopedDependencyFactory create(Provider<m_2> lifecycleProvider,
      Provider<p0_2> dispatcherProvider) {
    return new ScopedDependencyFactory(lifecycleProvider, dispatcherProvider);
  }

  public static ScheduleFilterEventRelay newInstance(m_2 lifecycle,
      p0_2 dispatcher) {
    return new ScheduleFilterEventRelay(lifecycle, dispatcher);
  }

  @Override
  public ScheduleFilterEventRelay get() {
    // Order is lifecycle then dispatcher, matching the relay constructor.
    return newInstance(lifecycleProvider.get(), dispatcherProvider.get());
  }
}
