package app.injection;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Factory for BookGuestEventRelay; each get() reads both providers again and builds a new instance.
 */
public final class BookGuestEventRelayFactory implements Factory<BookGuestEventRelay> {
  private final Provider<Lifecycle> lifecycleProvider;

  /**
   * Holds the CoroutineScope that becomes the relay's second constructor argument.
   */
  private final Provider<CoroutineScope> dispatcherProvider;

  public BookGuestEventRelayFactory(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> dispatcherProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static BookGuestEventRelayFactory create(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> dispatcherProvider) {
    return new BookGuestEventRelayFactory(lifecycleProvider, dispatcherProvider);
  }

  /**
   * Builds directly from values rather than providers. Each call returns a new relay with its own
   * new unlimited channel.
   */
  public static BookGuestEventRelay newInstance(Lifecycle lifecycle,
      CoroutineScope dispatcher) {
    return new BookGuestEventRelay(lifecycle, dispatcher);
  }

  @Override
  public BookGuestEventRelay get() {
    // Argument order must match the BookGuestEventRelay constructor: lifecycle first, then dispatcher.
    return newInstance(lifecycleProvider.get(), dispatcherProvider.get());
  }
}
