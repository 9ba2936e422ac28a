/*
 * Builds ScopedStore objects. get() takes a coroutine scope and a lifecycle from the stored
 * providers and passes them to newInstance, which can also be called directly with existing
 * values.
 */
package app.ui.common;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class ScopedStoreFactory implements Factory<ScopedStore> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public ScopedStoreFactory(Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ScopedStoreFactory create(Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    return new ScopedStoreFactory(scopeProvider, lifecycleProvider);
  }

  public static ScopedStore newInstance(CoroutineScope scope, Lifecycle lifecycle) {
    return new ScopedStore(scope, lifecycle);
  }

  @Override
  public ScopedStore get() {
    // Scope is fetched first, then lifecycle, matching the ScopedStore constructor's order.
    return newInstance(scopeProvider.get(), lifecycleProvider.get());
  }
}
