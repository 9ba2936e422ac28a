package app.di2;

import androidx.lifecycle.LifecycleOwner;
import app.reserve.ReserveRelay;
import bh.Factory;
import bh.Preconditions;
import kh.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Creates the ReserveRelay that ReserveSourceFactory and ReserveHandlerFactory both consume.
 */
public final class ReserveRelayFactory implements Factory<ReserveRelay> {
  private final ViewModelRelayModule module;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<LifecycleOwner> ownerProvider;

  public ReserveRelayFactory(ViewModelRelayModule module, Provider<CoroutineScope> scopeProvider,
      Provider<LifecycleOwner> ownerProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.ownerProvider = ownerProvider;
  }

  public static ReserveRelayFactory create(ViewModelRelayModule module,
      Provider<CoroutineScope> scopeProvider, Provider<LifecycleOwner> ownerProvider) {
    return new ReserveRelayFactory(module, scopeProvider, ownerProvider);
  }

  /**
   * The scope comes before the owner, the reverse of ViewModelFactory; keep it matched to
   * createSeventhRelay.
   */
  public static ReserveRelay provideReserveRelay(ViewModelRelayModule instance,
      CoroutineScope scope, LifecycleOwner owner) {
    return Preconditions.checkNotNullFromProvides(instance.createSeventhRelay(scope, owner));
  }

  @Override
  public ReserveRelay get() {
    // Each call may build a new relay, so sharing across source and handler relies on the
    // provider's scoping.
    return provideReserveRelay(module, scopeProvider.get(), ownerProvider.get());
  }
}
