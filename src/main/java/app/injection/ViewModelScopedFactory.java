/*
 * Dagger factory that yields a ScopedViewModel from a CoroutineScope provider and a Lifecycle
 * provider. The constructor and create only keep the two providers; get resolves both and hands
 * them to newInstance, which takes the scope first and the lifecycle second.
 */
package app.injection;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Factory for ScopedViewModel. Unlike BookGuestEventRelayFactory, the dispatcher comes first here.
 */
public final class ViewModelScopedFactory implements Factory<ScopedViewModel> {
  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public ViewModelScopedFactory(Provider<CoroutineScope> dispatcherProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ViewModelScopedFactory create(Provider<CoroutineScope> dispatcherProvider,
      Provider<Lifecycle> lifecycleProvider) {
    return new ViewModelScopedFactory(dispatcherProvider, lifecycleProvider);
  }

  public static ScopedViewModel newInstance(CoroutineScope dispatcher,
      Lifecycle lifecycle) {
    return new ScopedViewModel(dispatcher, lifecycle);
  }

  @Override
  public ScopedViewModel get() {
    // Each call asks both providers again and returns a new ScopedViewModel, scope before
    // lifecycle as newInstance expects.
    return newInstance(dispatcherProvider.get(), lifecycleProvider.get());
  }
}
