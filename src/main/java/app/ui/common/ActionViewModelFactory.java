/*
 * Builds ActionViewModel objects for Dagger. The factory keeps a provider for a coroutine scope
 * and one for a lifecycle, and get() takes one value from each and passes them to newInstance.
 * create() does the same as the constructor, and newInstance builds the model from values the
 * caller already has.
 */
package app.ui.common;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class ActionViewModelFactory implements Factory<ActionViewModel> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public ActionViewModelFactory(Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ActionViewModelFactory create(Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    return new ActionViewModelFactory(scopeProvider, lifecycleProvider);
  }

  public static ActionViewModel newInstance(CoroutineScope scope, Lifecycle lifecycle) {
    return new ActionViewModel(scope, lifecycle);
  }

  @Override
  public ActionViewModel get() {
    // Both providers are queried again on every call, so the result is new even when the providers
    // return shared objects.
    return newInstance(scopeProvider.get(), lifecycleProvider.get());
  }
}
