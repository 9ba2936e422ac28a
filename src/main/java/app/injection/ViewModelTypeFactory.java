package app.injection;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Factory for ViewModelType; each get() reads both providers again and builds a new instance.
 */
public final class ViewModelTypeFactory implements Factory<ViewModelType> {
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CoroutineScope> dispatcherProvider;

  public ViewModelTypeFactory(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> dispatcherProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ViewModelTypeFactory create(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> dispatcherProvider) {
    return new ViewModelTypeFactory(lifecycleProvider, dispatcherProvider);
  }

  public static ViewModelType newInstance(Lifecycle lifecycle,
      CoroutineScope dispatcher) {
    return new ViewModelType(lifecycle, dispatcher);
  }

  @Override
  public ViewModelType get() {
    // Argument order must match the ViewModelType constructor: lifecycle first, then dispatcher.
    return newInstance(lifecycleProvider.get(), dispatcherProvider.get());
  }
}
