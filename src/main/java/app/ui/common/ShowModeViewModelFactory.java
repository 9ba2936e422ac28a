/*
 * Creates ShowModeViewModel objects. get() takes a coroutine scope and then a lifecycle from the
 * stored providers and passes them to newInstance. create() mirrors the constructor, and
 * newInstance accepts values already held by the caller.
 */
package app.ui.common;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Supplies the ShowModeViewModel that QuestionSourceFactory and QuestionSinkFactory take through their
 * providers; each get() here creates a new one.
 */
public final class ShowModeViewModelFactory implements Factory<ShowModeViewModel> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public ShowModeViewModelFactory(Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ShowModeViewModelFactory create(Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    return new ShowModeViewModelFactory(scopeProvider, lifecycleProvider);
  }

  /**
   * Because the factories that build question handlers take their view model through a provider,
   * they reach this method whenever that provider is backed by this factory.
   */
  public static ShowModeViewModel newInstance(CoroutineScope scope, Lifecycle lifecycle) {
    return new ShowModeViewModel(scope, lifecycle);
  }

  @Override
  public ShowModeViewModel get() {
    // Both providers are called anew each time, so the new view model's scope and lifecycle are
    // whatever those providers currently return.
    return newInstance(scopeProvider.get(), lifecycleProvider.get());
  }
}
