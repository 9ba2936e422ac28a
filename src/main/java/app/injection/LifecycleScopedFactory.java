package app.injection;

import androidx.lifecycle.m_2;
import di.Factory;
import inject.Provider;
import kotlinx.coroutines.p0_2;

/**
 * Factory for ViewModelType; each get() reads both providers again and builds a new instance.
 */
public final class LifecycleScopedFactory implements Factory<ViewModelType> {
  private final Provider<m_2> lifecycleProvider;

  private final Provider<p0_2> dispatcherProvider;

  public LifecycleScopedFactory(Provider<m_2> lifecycleProvider,
      Provider<p0_2> dispatcherProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static LifecycleScopedFactory create(Provider<m_2> lifecycleProvider,
      Provider<p0_2> dispatcherProvider) {
    return new LifecycleScopedFactory(lifecycleProvider, dispatcherProvider);
  }

  public static ViewModelType newInstance(m_2 lifecycle,
      p0_2 dispatcher) {
    return new ViewModelType(lifecycle, dispatcher);
  }

  @Override
  public ViewModelType get() {
    // Argument order must match the ViewModelType constructor: lifecycle first, then dispatcher.
    return newInstance(lifecycleProvider.get(), dispatcherProvider.get());
  }
}
