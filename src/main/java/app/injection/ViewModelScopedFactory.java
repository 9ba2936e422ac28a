package app.injection;

import androidx.lifecycle.m_2;
import di.Factory;
import inject.Provider;
import kotlinx.coroutines.p0_2;

/**
 * Factory for ScopedViewModel. Unlike LifecycleScopedFactory, the dispatcher comes first here.
 */
public final class ViewModelScopedFactory implements Factory<ScopedViewModel> {
  private final Provider<p0_2> dispatcherProvider;

  private final Provider<m_2> lifecycleProvider;

  public ViewModelScopedFactory(Provider<p0_2> dispatcherProvider,
      Provider<m_2> lifecycleProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ViewModelScopedFactory create(Provider<p0_2> dispatcherProvider,
      Provider<m_2> lifecycleProvider) {
    return new ViewModelScopedFactory(dispatcherProvider, lifecycleProvider);
  }

  public static ScopedViewModel newInstance(p0_2 dispatcher,
      m_2 lifecycle) {
    return new ScopedViewModel(dispatcher, lifecycle);
  }

  @Override
  public ScopedViewModel get() {
    // Dispatcher before lifecycle; swapping them would not match the constructor's parameter
    // types.
    return newInstance(dispatcherProvider.get(), lifecycleProvider.get());
  }
}
