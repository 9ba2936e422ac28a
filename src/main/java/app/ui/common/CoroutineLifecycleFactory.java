package app.ui.common;

import androidx.lifecycle.m_2;
import bh.e_2;
import kh.a_2;
import kotlinx.coroutines.p0_2;

/**
 * Produces the MessageRelay that PrimaryServiceFactory and SecondaryServiceFactory take through
 * their providers; each get() here makes a new one.
 */
public final class CoroutineLifecycleFactory implements e_2<MessageRelay> {
  private final a_2<p0_2> scopeProvider;

  private final a_2<m_2> lifecycleProvider;

  public CoroutineLifecycleFactory(a_2<p0_2> scopeProvider,
      a_2<m_2> lifecycleProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static CoroutineLifecycleFactory create(a_2<p0_2> scopeProvider,
      a_2<m_2> lifecycleProvider) {
    return new CoroutineLifecycleFactory(scopeProvider, lifecycleProvider);
  }

  /**
   * Scope first, lifecycle second, matching the MessageRelay constructor.
   */
  public static MessageRelay newInstance(p0_2 scope, m_2 lifecycle) {
    return new MessageRelay(scope, lifecycle);
  }

  @Override
  public MessageRelay get() {
    return newInstance(scopeProvider.get(), lifecycleProvider.get());
  }
}
