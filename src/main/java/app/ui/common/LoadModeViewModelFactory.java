/*
 * Creates LoadModeViewModel objects by taking a lifecycle and a coroutine scope from their
 * providers and passing both to newInstance. The static newInstance skips the providers when the
 * caller already has the values.
 */
package app.ui.common;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Supplies the LoadModeViewModel that ScreenComponentFactory uses; each get() returns a new instance.
 */
public final class LoadModeViewModelFactory implements Factory<LoadModeViewModel> {
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public LoadModeViewModelFactory(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  public static LoadModeViewModelFactory create(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new LoadModeViewModelFactory(lifecycleProvider, scopeProvider);
  }

  /**
   * Unlike most factories in this package, the lifecycle comes first and the scope second. The two
   * types differ, so swapping them at a call site fails to compile.
   */
  public static LoadModeViewModel newInstance(Lifecycle lifecycle, CoroutineScope scope) {
    return new LoadModeViewModel(lifecycle, scope);
  }

  @Override
  public LoadModeViewModel get() {
    // The lifecycle provider is called before the scope provider, following the constructor's
    // order.
    return newInstance(lifecycleProvider.get(), scopeProvider.get());
  }
}
