/*
 * Builds ScheduleFilterEventRelay instances for the injection graph: create keeps a Lifecycle
 * provider and a CoroutineScope provider, and newInstance passes a lifecycle and a scope, in that
 * order, to the relay's constructor.
 */
package app.injection;

import androidx.lifecycle.Lifecycle;
import app.reserve.ScheduleFilterEventRelay;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class ScheduleFilterEventRelayFactory implements Factory<ScheduleFilterEventRelay> {
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CoroutineScope> dispatcherProvider;

  public ScheduleFilterEventRelayFactory(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> dispatcherProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ScheduleFilterEventRelayFactory create(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> dispatcherProvider) {
    return new ScheduleFilterEventRelayFactory(lifecycleProvider, dispatcherProvider);
  }

  /**
   * Callers that already hold a lifecycle and scope can use this directly, without going through
   * the providers.
   */
  public static ScheduleFilterEventRelay newInstance(Lifecycle lifecycle,
      CoroutineScope dispatcher) {
    return new ScheduleFilterEventRelay(lifecycle, dispatcher);
  }

  @Override
  public ScheduleFilterEventRelay get() {
    // Both providers are read on each call, so every get returns a new relay built from their
    // current values.
    return newInstance(lifecycleProvider.get(), dispatcherProvider.get());
  }
}
