/*
 * Creates MessageRelay objects from a coroutine scope and a lifecycle provided on each call.
 * create() matches the constructor, and newInstance builds a relay from values already in hand.
 */
package app.ui.common;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Produces the MessageRelay that MessageSourceFactory and MessageSinkFactory take through
 * their providers; each get() here makes a new one.
 */
public final class MessageRelayFactory implements Factory<MessageRelay> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public MessageRelayFactory(Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static MessageRelayFactory create(Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    return new MessageRelayFactory(scopeProvider, lifecycleProvider);
  }

  public static MessageRelay newInstance(CoroutineScope scope, Lifecycle lifecycle) {
    return new MessageRelay(scope, lifecycle);
  }

  @Override
  public MessageRelay get() {
    // Scope then lifecycle, matching the MessageRelay constructor order. Both providers are asked
    // anew each call, so one relay's scope may differ from another's if those providers are
    // unscoped.
    return newInstance(scopeProvider.get(), lifecycleProvider.get());
  }
}
