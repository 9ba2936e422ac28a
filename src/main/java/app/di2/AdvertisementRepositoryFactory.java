package app.di2;

import app.ui.components.AdvertisementRelay;
import bh.Factory;
import bh.Preconditions;
import kh.Provider;
import kotlinx.coroutines.p0_2;
import androidx.lifecycle.m_2;

/**
 * Creates a new AdvertisementRelay tied to a dispatcher and a lifecycle owner; both are resolved
 * on every get().
 */
public final class AdvertisementRepositoryFactory implements Factory<AdvertisementRelay> {
  private final ViewModelRelayModule module;

  private final Provider<p0_2> dispatcher;

  private final Provider<m_2> lifecycleOwner;

  public AdvertisementRepositoryFactory(ViewModelRelayModule module,
      Provider<p0_2> dispatcher, Provider<m_2> lifecycleOwner) {
    this.module = module;
    this.dispatcher = dispatcher;
    this.lifecycleOwner = lifecycleOwner;
  }

  @Override
  public AdvertisementRelay get() {
    return provideRepository(module, dispatcher.get(), lifecycleOwner.get());
  }

  public static AdvertisementRepositoryFactory create(ViewModelRelayModule module,
      Provider<p0_2> dispatcher, Provider<m_2> lifecycleOwner) {
    return new AdvertisementRepositoryFactory(module, dispatcher, lifecycleOwner);
  }

  public static AdvertisementRelay provideRepository(ViewModelRelayModule instance,
      p0_2 dispatcher, m_2 lifecycleOwner) {
    // Argument order, dispatcher then lifecycle owner, must match createAdvertisementRelay; the
    // result is checked with Preconditions.e.
    return Preconditions.e(instance.createAdvertisementRelay(dispatcher, lifecycleOwner));
  }
}
