/*
 * Creates VisibilityRelay objects from a lifecycle and a coroutine scope. get() reads both
 * providers and passes the values to newInstance, which callers can also use directly.
 */
package app.ui.common;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class VisibilityRelayFactory implements Factory<VisibilityRelay> {
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public VisibilityRelayFactory(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  public static VisibilityRelayFactory create(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new VisibilityRelayFactory(lifecycleProvider, scopeProvider);
  }

  /**
   * The lifecycle comes before the scope here, unlike MessageRelayFactory, which takes the scope
   * first. The two types differ, so a swap fails to compile.
   */
  public static VisibilityRelay newInstance(Lifecycle lifecycle, CoroutineScope scope) {
    return new VisibilityRelay(lifecycle, scope);
  }

  @Override
  public VisibilityRelay get() {
    // Both providers are queried each time, so a relay's inputs depend on how those providers are
    // scoped.
    return newInstance(lifecycleProvider.get(), scopeProvider.get());
  }
}
