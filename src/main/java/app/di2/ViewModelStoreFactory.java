package app.di2;

import account.profile.dialog.LifecycleEventPresenter;
import androidx.lifecycle.m_2;
import binding.Factory;
import binding.Preconditions;
import kotlinx.coroutines.p0_2;
import provision.Provider;

/**
 * Builds a LifecycleEventPresenter from a p0_2 and an m_2 through ViewModelRelayModule.
 */
public final class ViewModelStoreFactory implements Factory<LifecycleEventPresenter> {
  private final ViewModelRelayModule module;

  private final Provider<p0_2> coroutineProvider;

  private final Provider<m_2> lifecycleOwner;

  public ViewModelStoreFactory(ViewModelRelayModule module, Provider<p0_2> coroutineProvider,
      Provider<m_2> lifecycleOwner) {
    this.module = module;
    this.coroutineProvider = coroutineProvider;
    this.lifecycleOwner = lifecycleOwner;
  }

  public static ViewModelStoreFactory create(ViewModelRelayModule module,
      Provider<p0_2> coroutineProvider, Provider<m_2> lifecycleOwner) {
    return new ViewModelStoreFactory(module, coroutineProvider, lifecycleOwner);
  }

  /**
   * The p0_2 comes first and the m_2 second, matching provideLifecycleEventPresenter.
   */
  public static LifecycleEventPresenter provide(ViewModelRelayModule instance, p0_2 coroutine,
      m_2 lifecycleOwner) {
    return Preconditions.checkNotNull(instance.provideLifecycleEventPresenter(coroutine, lifecycleOwner));
  }

  @Override
  public LifecycleEventPresenter get() {
    // A new presenter is requested each time, tied to the current m_2 from its provider.
    return provide(module, coroutineProvider.get(), lifecycleOwner.get());
  }
}
